/*
 * Carries three nullable lists of Long ids, and each stays null until it is assigned.
 */
package com.allara.metro.model.dto

class RelatedItemResponseDTO {
    var relatedCoupons: List<Long>? = null
    var relatedHealthyProducts: List<Long>? = null
    var relatedPromotions: List<Long>? = null
}
