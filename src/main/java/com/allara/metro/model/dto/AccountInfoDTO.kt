package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber

/**
 * The signed-in customer's card as the backend keeps it: its number and program, and the points and
 * rewards of Metro & Moi or Thunder Bucks (AIR MILES balances come with [AirMilesInfoDTO]).
 */
class AccountInfoDTO {
    var cardNumber: CardNumber? = null
    /**
     * The numbers stay 0 and airMilesConnected false unless the answer sets them.
     */
    var loyaltyProgram: Int = 0
    var cardMedia: String? = null
    var points: Int = 0
    var rewards: Double = 0.0
    var airMilesConnected: Boolean = false
}
