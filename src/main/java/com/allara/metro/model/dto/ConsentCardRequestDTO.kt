/*
 * Consent request pairing a card number and consent flag with name, email and opt-ins copied from
 * a ConsentCardRegisterRequestDTO.
 */
package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber

/**
 * Consent card request DTO
 */
class ConsentCardRequestDTO() {
    var cardNumber : CardNumber? = null
    var consent: Boolean = false

    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    var optInMetroCa: Boolean = false
    var optInLoyalty: Boolean = false
    var optInMetroPartner: Boolean = false

    /**
     * Constructor with card number and a dto
     */
    constructor(cardNumber: String?, consent: Boolean, dto: ConsentCardRegisterRequestDTO) : this() {
        // Wraps the string in a new CardNumber even when it is null, so cardNumber is never null
        // after this constructor.
        this.cardNumber = CardNumber().apply { value = cardNumber }
        this.consent = consent

        this.firstName = dto.firstName
        this.lastName = dto.lastName
        this.email = dto.email

        // Names differ across the two classes: optinMetro maps to optInMetroCa.
        this.optInMetroCa = dto.optinMetro
        this.optInLoyalty = dto.optinLoyalty
        this.optInMetroPartner = dto.optinMetroPartner
    }
}
