/*
 * Ties one service id to a store, with its own nullable ScheduleDTO and its own phone and fax
 * strings.
 */
package com.allara.metro.model.dto

class StoreServiceOfferedDTO {
    var storeServiceOfferedId: Long = 0
    var metroServiceId: String? = null
    var storeId: Long = 0
    var schedule: ScheduleDTO? = null
    var phone: String? = null
    var fax: String? = null
}
