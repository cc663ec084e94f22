/*
 * Holds a name and a total, defaulting to an empty string and zero.
 */
package com.allara.metro.model.dto

class PointsBalanceDTO {

    var name: String = ""

    var total: Int = 0
}
