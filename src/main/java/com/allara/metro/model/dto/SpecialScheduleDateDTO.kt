/*
 * Holds one date's hours as nullable strings, and its two flags start false.
 */
package com.allara.metro.model.dto

class SpecialScheduleDateDTO {
    var date: String? = null
    var openDay = false
    var hourFrom: String? = null
    var hourTo: String? = null
    var special = false
}
