/*
 * Puts OkHttp URL, request, response, media-type and body operations behind one object, so callers
 * avoid version-specific API. Every accessor except createByteCountBufferedSink forwards directly
 * to OkHttpWrapV3. Only that sink factory consults isV4, which is computed once, lazily, from the
 * okHttpVersion string.
 */
package me.hgj.jetpackmvvm.network.weaknetwork

import java.net.URL

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.BufferedSink
import okio.Sink

/**
 *desc   : 兼容okhttp 3.x 和 4.x
 */
object OkHttpWrap {
    /**
     * The hard-coded version string read by isV4Delegate; "3.4.1" starts with "3.", so isV4
     * resolves to false.
     */
    val okHttpVersion = "3.4.1"

    /**
     * Any version that does not start with "4." maps to false, including unknown prefixes; because
     * the delegate is lazy, the string is only checked on the first read of isV4.
     */
    private val isV4Delegate = lazy { if(okHttpVersion.startsWith("4.")) true else if (okHttpVersion.startsWith("3.")) false else false }
    private val isV4 : Boolean by isV4Delegate

    fun createHttpUrl(url :String?) : HttpUrl {
           return OkHttpWrapV3.createHttpUrl(url)
    }

    fun toUrl(httpUrl : HttpUrl?) : URL{
           return OkHttpWrapV3.toUrl(httpUrl)
    }

    fun toResponseBody(response: Response?): ResponseBody? {
        return OkHttpWrapV3.toResponseBody(response)
    }

    fun toHttpQuery(httpUrl: HttpUrl?): String? {
        return OkHttpWrapV3.toHttpQuery(httpUrl)

    }

    fun toEncodedPath(httpUrl: HttpUrl?): String? {
        return OkHttpWrapV3.toEncodedPath(httpUrl)
    }

    fun toRequestHost(httpUrl: HttpUrl?): String? {
        return OkHttpWrapV3.toRequestHost(httpUrl)

    }

    fun toRequestHost(request: Request): String? {
        return OkHttpWrapV3.toRequestHost(request)

    }

    fun toResponseHost(response: Response): String? {
        return OkHttpWrapV3.toResponseHost(response)
    }

    fun toScheme(httpUrl: HttpUrl): String? {
        return OkHttpWrapV3.toScheme(httpUrl)

    }

    fun toResponseCode(response: Response): Int {
        return OkHttpWrapV3.toResponseCode(response)
    }

    fun toMediaType(contentType: String?): MediaType {
        return OkHttpWrapV3.toMediaType(contentType)
    }

    fun toRequestBody(content: String?, mediaType: MediaType?): RequestBody {

        return OkHttpWrapV3.toRequestBody(content, mediaType)
    }

    fun createByteCountBufferedSink(sink: Sink, byteCount: Long): BufferedSink {
        // With okHttpVersion "3.4.1", this returns a ByteCountBufferedSinkV3 wrapping sink with
        // the given byteCount.
        return if (isV4) {
            ByteCountBufferedSinkV4(sink, byteCount)
        } else {
            ByteCountBufferedSinkV3(sink, byteCount)
        }
    }

}
