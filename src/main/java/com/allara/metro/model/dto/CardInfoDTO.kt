/*
 * Reports whether a card is linked to the account and its type.
 */
package com.allara.metro.model.dto

class CardInfoDTO {
    var cardLinkedToAccount: Boolean = false
    var cardType: String? = null
}
