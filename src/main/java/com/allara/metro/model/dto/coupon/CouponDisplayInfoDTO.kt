/*
 * Holds a coupon's English and French tags and a color.
 */
package com.allara.metro.model.dto.coupon

class CouponDisplayInfoDTO {
	var tagEn: String? = null
	var tagFr: String? = null
	var color: String? = null
}
