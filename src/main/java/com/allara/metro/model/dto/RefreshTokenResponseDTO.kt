package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber

class RefreshTokenResponseDTO {
    var firstName: String? = null
    var lastName: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var storeId: Long? = null
    /**
     * Typed with CardNumber rather than String; null until assigned.
     */
    var cardNumber: CardNumber? = null
    var loyaltyProgram: Int? = null
}
