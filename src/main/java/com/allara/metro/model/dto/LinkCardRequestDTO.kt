/*
 * Pairs an optional CardNumber with an optinLoyalty flag that defaults to false.
 */
package com.allara.metro.model.dto

import app.grocery.core.service.api.card.CardNumber

class LinkCardRequestDTO {
    var cardNumber: CardNumber? = null
    var optinLoyalty: Boolean = false
}
