package com.allara.metro.feature.webview.api.dto

import android.util.Base64
import app.grocery.core.service.api.card.CardNumber
import java.security.MessageDigest
import java.util.UUID

/**
 * Asks the backend to authorize a web page for the user's card and store. The backend answers with
 * [nonce] and a one-time code; the page is then loaded with the code and [verificationCode], which
 * only this app knows: the request carries its hash, [verificationChallenge].
 */
class WebviewAuthorizationRequest {
    var cardNumber: CardNumber? = null
    var storeId: Long? = null
    var loyaltyProgram: Int? = null

    /**
     * A fresh random UUID for each request.
     */
    val nonce: String = UUID.randomUUID().toString()

    /**
     * The field is JVM transient, so a serializer that honors transient, as Gson does, leaves the
     * code out of the request; only its hash is sent.
     */
    @Transient
    val verificationCode: String = UUID.randomUUID().toString()

    /** SHA-256 of [verificationCode], in URL-safe Base64 without padding. */
    val verificationChallenge: String = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(verificationCode.toByteArray()),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
