/*
 * Holds one product's flat fields plus a nullable list of ProductClassificationDTO entries.
 * Numeric ids and counts start at zero, strings start at null and active starts at false, so an
 * unset number reads the same as a real zero.
 */
package com.allara.metro.model.dto

class ScanProductDTO {
    var productId: Long = 0
    var imageName: String? = null
    var name: String? = null
    var description: String? = null
    var customerCategory: String? = null
    var customerCategoryId = 0
    var customerCategoryDisplayOrder = 0
    var brand: String? = null
    var brandId = 0
    var subBrand: String? = null
    var subBrandId = 0
    var productFamilyId = 0
    var productFamilyDescription: String? = null
    var healthScore: String? = null
    var note: String? = null
    var trimMetroSAPNumber: String? = null
    var upcProdCode: String? = null
    var upcDerived: String? = null
    var active = false
    var barcode: String? = null
    var province: String? = null
    var format: String? = null
    var type: String? = null
    var quantity = 0
    var relevance = 0
    /**
     * This stays null until it is assigned, so callers must handle null apart from an empty list.
     */
    var classifications: List<ProductClassificationDTO>? = null
}
