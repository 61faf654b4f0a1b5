/*
 * Builds a TLS SSLContext seeded with a fresh SecureRandom and returns its socket factory. If
 * setup throws, it prints the stack trace and returns null.
 */
package me.hgj.jetpackmvvm.network

import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

fun createSSLSocketFactory(): SSLSocketFactory? {
    var sslsoketfactory: SSLSocketFactory? = null
    try {
        var sc = SSLContext.getInstance("TLS")
        // null trust managers: use the platform's default certificate validation
        sc.init(null, null, SecureRandom())
        sslsoketfactory = sc.getSocketFactory()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return sslsoketfactory
}
