/*
 * Links a service id to a category id and keeps descriptions in three nullable strings.
 */
package com.allara.metro.model.dto

class StoreServiceDetailDTO {
    var metroServiceId: String? = null
    var categoryId: String? = null
    var description: String? = null
    var descriptionEn: String? = null
    var descriptionFr: String? = null
}
