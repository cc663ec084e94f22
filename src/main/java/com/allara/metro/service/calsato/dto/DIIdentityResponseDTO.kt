/*
 * Gson target for a reply whose "Success" flag stays false when the field is absent.
 */
package com.allara.metro.service.calsato.dto

import com.google.gson.annotations.SerializedName

class DIIdentityResponseDTO {

    @SerializedName("Success") var success: Boolean = false
}
