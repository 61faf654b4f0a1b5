/*
 * Immutable record of a plan's name, price, currency symbol and start and expiry times.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class FreePlanNotiBean(val expireTime: Long,
                            val planName: String,
                            val symbol: String,
                            val price: Double,
                            val startTime: Long)
