package core.common.app.service.api

import com.allara.metro.AppPreferences
import core.common.app.AppConfig
import core.common.app.service.SessionHolder
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client shared by the API clients; MetroApplication cancels its pending calls through
 * [dispatcher] when the app is paused.
 */
@Singleton
class ApiClientManager @Inject constructor(private val preferences: AppPreferences) {

    /**
     * One client for every service, so the one dispatcher can cancel all their calls. The language
     * is read on each request, so a change applies without a new client.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        // The server answers in the language the app is set to.
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Accept-Language", preferences.language).build())
        }
        .build()

    val dispatcher: Dispatcher
        get() = okHttpClient.dispatcher()

    /** Headers sent with every page the authenticated web view loads: the language and the signed-in account's token. */
    val webviewAdditionalHeaders: MutableMap<String, String>
        get() = mutableMapOf("Accept-Language" to preferences.language).apply {
            // With no account or no token, the Authorization header is left out.
            SessionHolder.account?.metroToken?.let { put("Authorization", "Bearer $it") }
        }

    /** A Retrofit service of [service] at [AppConfig.apiBaseUrl], read when the service is made. */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(AppConfig.apiBaseUrl.trimEnd('/') + "/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .build()
        .create(service)
}
