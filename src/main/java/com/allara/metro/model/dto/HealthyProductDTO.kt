/*
 * Holds one flat, mutable product record of ids, En and Fr text pairs, counts and flags, each a
 * public var with a default so it can be filled in field by field.
 */
package com.allara.metro.model.dto

class HealthyProductDTO {
    var timeStamp: Long = 0
    var active: Boolean = false
    var customerCategoryDisplayOrderEn: Int = 0
    var customerCategoryDisplayOrderFr: Int = 0
    var customerCategoryEn: String? = null
    var customerCategoryFr: String? = null
    /**
     * Numeric ids default to 0, so an unset id reads the same as an id of 0.
     */
    var customerCategoryId: Int = 0
    var note: String? = null
    var productId: Long = 0
    var productFamilyDescriptionEn: String? = null
    var productFamilyDescriptionFr: String? = null
    var productFamilyId: Int = 0
    var descriptionEn: String? = null
    var descriptionFr: String? = null
    var quantity: Int = 0
    var type: String? = null
    var strikeThrough: Boolean = false
    var province: String? = null
    var provinceCode: String? = null
    var imageNameEn: String? = null
    var imageNameFr: String? = null
    var brandEn: String? = null
    var brandFr: String? = null
    var brandId: Int = 0
    var subBrandEn: String? = null
    var subBrandFr: String? = null
    var subBrandId: Int = 0
    var upcProdCode: String? = null
    var trimMetroSAPNumber: String? = null
    var healthScore: String? = null
    var relevance: Int = 0
    /**
     * added and selected start false, like active and strikeThrough.
     */
    var added: Boolean = false
    var selected: Boolean = false
}
