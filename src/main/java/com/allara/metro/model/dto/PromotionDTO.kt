/*
 * Holds one promotion as Gson maps it from JSON. Properties marked with @field:SerializedName take
 * their values from differently named keys, and the rest match keys by their own names. Numeric
 * fields typed as nullable stay null when their key is missing, while the non-null primitives keep
 * 0 or false.
 */
package com.allara.metro.model.dto

import com.google.gson.annotations.SerializedName

class PromotionDTO {

    /**
     * Gson maps the JSON key productPromotionId here, so a payload that uses promotionId would
     * leave this at 0.
     */
    @field:SerializedName("productPromotionId")
    var promotionId: Long = 0

    @field:SerializedName("activeProduct")
    var isActive: Boolean = false

    var productId: Long = 0

    var productFamilyId: Long = 0

    @field:SerializedName("imageName")
    var smallImageUrl: String? = null

    @field:SerializedName("imageNameBiggest")
    var largeImageUrl: String? = null

    var name: String? = null

    var productFamilyDescription: String? = null

    var description: String? = null

    var relevance: Double = 0.0

    var quantityForPrice1: Int? = null

    var price1: Double? = null

    var formattedPrice1: String? = null

    var quantityForPrice2: Int? = null

    var price2: Double? = null

    var formattedPrice2: String? = null

    var startDate: String? = null

    var endDate: String? = null

    var brand: String? = null

    var brandId: Int = 0

    var subBrand: String? = null

    var subBrandId: String? = null

    var customerCategory: String? = null

    var customerCategoryId: Int = 0

    var trimMetroSAPNumber: String? = null

    var priceUnit: String? = null

    var upcDerived: String? = null

    var freeQuantity: Int? = null

    var freePaidQuantity: Int? = null

    var freeTriggerGlobalAmount: Double? = null

    var formattedFreeTriggerGlobalAmount: String? = null

    var pointValue: Int? = null

    var pointTriggerQuantity: Int? = null
}
