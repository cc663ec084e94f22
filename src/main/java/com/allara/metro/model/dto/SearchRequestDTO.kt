/*
 * Keywords must be given at construction, while the sort and paging fields are optional and start
 * null.
 */
package com.allara.metro.model.dto

class SearchRequestDTO(var keywords: String) {
    var sortProperty: String? = null
    var sortOrder: String? = null
    var offset: Int? = null
    var nbResultsPerPage: Int? = null
    var pageNb: Int? = null
}
