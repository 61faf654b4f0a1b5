// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.network.AppException: a request failure (code + message).
package me.hgj.jetpackmvvm.network

class AppException(
    var errCode: Int,
    error: String?,
    var errorLog: String? = error,
    val throwable: Throwable? = null
) : Exception(error, throwable) {
    var errorMsg: String = error ?: ""
}
