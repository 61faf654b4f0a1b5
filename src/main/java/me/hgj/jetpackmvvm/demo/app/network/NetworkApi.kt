package me.hgj.jetpackmvvm.demo.app.network

import com.jalvotec.systemtrailcamera.mvvm.app.network.service.DeviceService
import com.jalvotec.systemtrailcamera.mvvm.app.network.service.TransactionService
import com.jalvotec.systemtrailcamera.mvvm.app.network.service.UserService
import com.jalvotec.systemtrailwinghome.mvvm.app.network.service.SocialService
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.MyPreference
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val deviceService: DeviceService get() = NetworkApi.INSTANCE.deviceService
val transactionService: TransactionService get() = NetworkApi.INSTANCE.transactionService
val userService: UserService get() = NetworkApi.INSTANCE.userService
val socialService: SocialService get() = NetworkApi.INSTANCE.socialService

@JvmName("deviceServiceOf")
fun getDeviceService(): DeviceService = deviceService

@JvmName("transactionServiceOf")
fun getTransactionService(): TransactionService = transactionService

/**
 * Retrofit services on the server in Constant.ip. Form posts carry the signed-in user's uid and userToken
 * unless the call sets them itself.
 */
class NetworkApi {
    companion object {
        val INSTANCE: NetworkApi by lazy { NetworkApi() }
    }

    val okHttpClient: OkHttpClient by lazy {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val body = request.body()
                if (body !is FormBody) return@addInterceptor chain.proceed(request)
                val form = FormBody.Builder()
                val names = HashSet<String>()
                for (i in 0 until body.size()) {
                    names.add(body.name(i))
                    form.addEncoded(body.encodedName(i), body.encodedValue(i))
                }
                if ("uid" !in names) form.add("uid", MyPreference.getInstance().userID.toString())
                if ("userToken" !in names) form.add("userToken", MyPreference.getInstance().userToken ?: "")
                chain.proceed(request.newBuilder().method(request.method(), form.build()).build())
            }
        // the platform's trust settings (createSSLSocketFactory's context would take the TLS provider's own)
        val ssl = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
        builder.sslSocketFactory(ssl.socketFactory, tmf.trustManagers[0] as X509TrustManager)
        builder.build()
    }

    private var servicesUrl: String? = null
    private val services = HashMap<Class<*>, Any>()

    val deviceService: DeviceService get() = service(DeviceService::class.java)
    val transactionService: TransactionService get() = service(TransactionService::class.java)
    val userService: UserService get() = service(UserService::class.java)
    val socialService: SocialService get() = service(SocialService::class.java)

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(serviceClass)

    /** Drops the services, so that the next call builds them on the current Constant.ip. */
    @Synchronized
    fun resetService() {
        services.clear()
        servicesUrl = Constant.ip
    }

    @Synchronized
    private fun <T : Any> service(serviceClass: Class<T>): T {
        if (servicesUrl != Constant.ip) resetService()
        return serviceClass.cast(services.getOrPut(serviceClass) { getApi(serviceClass, Constant.ip) })
    }
}
