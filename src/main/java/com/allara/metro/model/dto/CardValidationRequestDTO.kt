/*
 * Card validation request; loyaltyProgram defaults to the FidelityProgram.METRO_ET_MOI id.
 */
package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber
import com.allara.metro.model.enums.FidelityProgram

class CardValidationRequestDTO {
    /**
     * Fidelity program Id
     */
    var loyaltyProgram: Int = FidelityProgram.METRO_ET_MOI.id
    var cardNumber : CardNumber = CardNumber()
}
