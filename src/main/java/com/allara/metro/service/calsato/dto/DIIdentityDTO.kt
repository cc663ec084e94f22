/*
 * A Gson payload that pairs a token and a guid with an authentication key, an application id and a
 * project id taken from DialogInsightConfig. It also carries a contact map holding only the
 * Firebase instance id. idProject has no SerializedName annotation, so it serializes under its own
 * name.
 */
package com.allara.metro.service.calsato.dto

import com.app.core.DialogInsightConfig
import com.google.gson.annotations.SerializedName

class DIIdentityDTO(firebaseInstanceId: String?, token: String?, guid: String?) {

    @SerializedName(value = "Token") val token: String? = token
    @SerializedName(value = "Guid") val guid: String? = guid

    @SerializedName(value = "AuthKey") val authKey: Map<String, Any> = mapOf(
        "idKey" to DialogInsightConfig.idKey.value as Int,
        "Key" to DialogInsightConfig.keyValue.value as String
    )
    @SerializedName(value = "ApplicationId") val applicationId = DialogInsightConfig.applicationId.value as String
    val idProject = DialogInsightConfig.idProject.value as Int
    @SerializedName(value = "Contact") val contact: Map<String, String?> = mapOf(
        "f_FirebaseID" to firebaseInstanceId
    )
}
