package me.hgj.jetpackmvvm.network.weaknetwork

import java.net.URL
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/** The okhttp 3.x form of each OkHttpWrap conversion. */
object OkHttpWrapV3 {
    fun createHttpUrl(url: String?): HttpUrl = HttpUrl.get(url.orEmpty())

    fun toUrl(httpUrl: HttpUrl?): URL = httpUrl!!.url()

    fun toResponseBody(response: Response?): ResponseBody? = response?.body()

    fun toHttpQuery(httpUrl: HttpUrl?): String? = httpUrl?.query()

    fun toEncodedPath(httpUrl: HttpUrl?): String? = httpUrl?.encodedPath()

    fun toRequestHost(httpUrl: HttpUrl?): String? = httpUrl?.host()

    fun toRequestHost(request: Request): String? = request.url().host()

    fun toResponseHost(response: Response): String? = response.request().url().host()

    fun toScheme(httpUrl: HttpUrl): String? = httpUrl.scheme()

    fun toResponseCode(response: Response): Int = response.code()

    fun toMediaType(contentType: String?): MediaType = MediaType.get(contentType.orEmpty())

    fun toRequestBody(content: String?, mediaType: MediaType?): RequestBody = RequestBody.create(mediaType, content.orEmpty())
}
