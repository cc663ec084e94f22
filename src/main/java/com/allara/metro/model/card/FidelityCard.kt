/*
 * Common fields for every loyalty card: card number, customer number and program type.
 */
package com.allara.metro.model.card

import com.allara.metro.model.enums.FidelityProgram

interface FidelityCard {
    var cardNumber: String
    var cardAddLogged: Boolean
    var metroCxNumber: String
    val cardType: FidelityProgram
}
