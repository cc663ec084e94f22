/*
 * Mutable holder for one flyer promotion with no behaviour of its own. Prices stay as strings,
 * dates and product ids may be null, and numeric fields default to zero when absent from the data.
 */
package com.allara.metro.model.dto

import java.util.Date

class FlyerItemDTO {
    var loyalty: Int = 0
    var eflyerItemId: Int = 0
    var flyerRunId: Int = 0
    var promotionOrder: Int = 0
    var promotionId: Long = 0
    var shortDescription: String? = null
    var longDescription: String? = null
    var price: String? = null
    var priceSavings: String? = null
    var priceUnit: String? = null
    var promotionImageUrl: String? = null
    var promotionThumbnailUrl: String? = null
    var promotionStartDate: Date? = null
    var promotionEndDate: Date? = null
    var bonusValue: Int = 0
    var pageNumber: Int = 0
    var familyProductIds: List<Int>? = null
    var quantity: Int = 0
    var quantityForBonus: Int = 0
    var note: String? = null
    var datesDifferentFromFlyer: Boolean = false
    var leftTime: Int = 0
}
