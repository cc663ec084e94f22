package core.common.app.service.api

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/** The HTTP client shared by the API clients. */
@Singleton
class ApiClientManager @Inject constructor() {
    val okHttpClient: OkHttpClient = OkHttpClient()

    val dispatcher: Dispatcher
        get() = okHttpClient.dispatcher()
}
