package app.common.core.feature.webview.api

import com.allara.metro.feature.webview.api.dto.WebviewAuthorizationRequest
import com.allara.metro.feature.webview.api.dto.WebviewAuthorizationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's authorization of a web page for a user who is not signed in (AppModule makes it). */
interface WebviewApi {

    /** A one-time code for the page, answered with the request's nonce. */
    @POST("api/webview/authorization")
    fun getAuthorization(@Body request: WebviewAuthorizationRequest): Single<WebviewAuthorizationResponse>
}
