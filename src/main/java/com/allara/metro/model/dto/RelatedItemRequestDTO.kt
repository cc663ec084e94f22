/*
 * Holds a store id and a product family id; both start at zero, not null.
 */
package com.allara.metro.model.dto

class RelatedItemRequestDTO {
    var storeId: Long? = 0L
    var metroProductFamilyId: Long? = 0L
}
