// Stand-in for play-services-maps MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f, infoU = 0.5f, infoV = 0f;
    boolean draggable;

    /**
     * A null position is stored here as given, unlike Maps MarkerOptions, which throws
     * IllegalArgumentException for a null LatLng.
     */
    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions snippet(String s) { snippet = s; return this; }
    public MarkerOptions icon(BitmapDescriptor d) { icon = d; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions infoWindowAnchor(float u, float v) { infoU = u; infoV = v; return this; }
    public MarkerOptions draggable(boolean d) { draggable = d; return this; }
}
