package com.allara.metro.model.dto

/**
 * Coupon points List DTO
 */
class CouponPointListDTO {
    /**
     * Zero when the response omits the total.
     */
    var allPersoCouponsTotalPoints: Int = 0
}
