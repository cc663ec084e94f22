/*
 * Holds a category id with a general description plus English and French variants.
 */
package com.allara.metro.model.dto

class StoreServiceCategoryDTO {
    var categoryId: String? = null
    var description: String? = null
    var descriptionEn: String? = null
    var descriptionFr: String? = null
}
