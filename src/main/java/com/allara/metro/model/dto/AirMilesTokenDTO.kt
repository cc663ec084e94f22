/*
 * Token payload; only type has an explicit JSON key, and the others map by field name.
 */
package com.allara.metro.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Air miles token dto
 */
class AirMilesTokenDTO {

    @SerializedName("token_type")
    var type: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: String? = null
    var id: Long? = null
}
