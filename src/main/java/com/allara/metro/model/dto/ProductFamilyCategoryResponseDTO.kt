/*
 * Holds a category id, two display orders, an optional description and a defaultCategory flag, all
 * mutable.
 */
package com.allara.metro.model.dto

class ProductFamilyCategoryResponseDTO {

    var customerCategoryId: Int = 0

    var displayOrderQc: Int = 0

    var displayOrderOn: Int = 0

    var description: String? = null

    var defaultCategory: Boolean = false
}
