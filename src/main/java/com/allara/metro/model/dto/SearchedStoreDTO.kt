/*
 * Wraps one integer store id, which starts at zero.
 */
package com.allara.metro.model.dto

class SearchedStoreDTO {
    var storeId = 0
}
