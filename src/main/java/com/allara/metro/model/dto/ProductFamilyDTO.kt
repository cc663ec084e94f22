/*
 * Holds product family ids, a popularity value and optional En and Fr descriptions, all mutable.
 */
package com.allara.metro.model.dto

class ProductFamilyDTO {
    var popularity: Int = 0
    var customerCategoryId: Long = 0
    var productFamilyId: Long = 0
    var metroProductFamilyId: Int = 0
    var descriptionFr: String? = null
    var descriptionEn: String? = null
}
