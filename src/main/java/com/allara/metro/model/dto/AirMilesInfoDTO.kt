/*
 * Gson-mapped loyalty member record with balances, tier, names, member id and card number, each
 * bound by its @SerializedName key.
 */
package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber
import com.google.gson.annotations.SerializedName

/**
 * Air miles info DTO
 */
class AirMilesInfoDTO {

    /**
     * Balances default to 0 and cardNumber to an empty CardNumber when the key is missing.
     */
    @SerializedName("dreamBalance")
    var dreamBalance: Int = 0
    @SerializedName("memberId")
    var memberId: String? = null
    @SerializedName("tier")
    var tier: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
    @SerializedName("cashBalance")
    var cashBalance: Int = 0
    @SerializedName("firstName")
    var firstName: String? = null
    @SerializedName("cardNumber")
    var cardNumber : CardNumber = CardNumber()

}
