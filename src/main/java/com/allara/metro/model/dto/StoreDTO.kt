/*
 * Holds a store's contact, address and coordinate fields, and nests a ScheduleDTO for weekly hours
 * and an array of StoreServiceOfferedDTO. Numbers start at zero and flags start false.
 */
package com.allara.metro.model.dto

class StoreDTO {
    var storeId = 0
    var metroStoreId: Long = 0
    var active = false
    var name: String? = null
    var open24H = false
    var storePhone: String? = null
    var storeFax: String? = null
    var civicAddress: String? = null
    var city: String? = null
    var province: String? = null
    var postalCode: String? = null
    var loyaltyProgram = 0
    var latitude = 0.0
    var longitude = 0.0
    var street: String? = null
    var inEcommerce = false
    var parkingAvailable = false
    var bannerId = 0
    var weeklySchedule: ScheduleDTO? = null
    var storeServices: Array<StoreServiceOfferedDTO>? = null
}
