/*
 * Groups ProductClassificationDTO entries with a productId and format.
 */
package com.allara.metro.model.dto

import com.allara.metro.model.ProductClassification
import com.allara.metro.model.mapper.ModelMapper

class ProductClassificationsDTO {
    var classifications: List<ProductClassificationDTO>? = null
    var productId: Long? = null
    var format: String? = null
}

/**
 * Drops entries whose name or iconPath is null or blank, then maps the rest; a null list returns
 * null.
 */
fun ProductClassificationsDTO.toClassifications(mapper: ModelMapper): List<ProductClassification>? {
    return this.classifications?.filterNot { it.name.isNullOrBlank() || it.iconPath.isNullOrBlank() }?.map { mapper.toModel(it) }
}
