/*
 * Serializable class with no properties, so its instances carry no data.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

class DeviceGroupVOSX:Serializable
