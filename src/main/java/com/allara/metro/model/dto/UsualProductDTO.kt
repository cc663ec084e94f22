/*
 * Carries one product's fields as plain mutable properties with no logic. Numbers default to 0 and
 * active to false, so an unset value cannot be told apart from a real zero or false.
 */
package com.allara.metro.model.dto

class UsualProductDTO {
	var productId: Long = 0
	var name: String? = null
	var productFamilyId: Int = 0
	var subBrandId: Int = 0
	var subBrand: String? = null
	var brandId: Int = 0
	var brand: String? = null
	var relevance: Int = 0
	var customerCategory: String? = null
	var customerCategoryDisplayOrder: Int = 0
	var customerCategoryId: Int = 0
	var productFamilyDescription: String? = null
	var upcDerived: String? = null
	var upcProdCode: String? = null
	var type: String? = null
	var description: String? = null
	var active: Boolean = false
	var provinceCode: String? = null
	var province: String? = null
	var imageName: String? = null
	var healthScore: String? = null
}
