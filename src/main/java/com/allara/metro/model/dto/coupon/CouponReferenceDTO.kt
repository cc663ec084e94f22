/*
 * Holds just the two coupon id fields, both nullable.
 */
package com.allara.metro.model.dto.coupon

class CouponReferenceDTO {
	var metroCouponId: String? = null
	var xcCouponId: String? = null
}
