/*
 * Holds the markers one call added and the position chosen for that camera.
 */
package com.jalvotec.systemtrailwinghome.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerOptionsWrapper(var list: List<Marker>, var sydeny: LatLng?)
