/*
 * Mutable, Serializable balance record; with no arguments it holds zero integral and balance,
 * package size 1000 and USD.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

data class QueryBalance(
    var integral: Int = 0,
    var integralPackageSize: Int = 1000,
    var balance: Double = 0.0,
    var currency: String = "USD"
) : Serializable
