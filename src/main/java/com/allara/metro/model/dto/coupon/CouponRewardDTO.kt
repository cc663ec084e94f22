/*
 * Holds a coupon reward's type and display value as strings.
 */
package com.allara.metro.model.dto.coupon

class CouponRewardDTO {
	var type: String? = null
	var displayValue: String? = null
}
