/*
 * Carries one coupon's fields with no logic, nesting display info and reward objects. Every field
 * is nullable, so a missing flag reads as null rather than false.
 */
package com.allara.metro.model.dto.coupon

import java.util.Date

class CouponDTO {
	var shortDescription: String? = null
	var fullDescription: String? = null
	var couponType: Int? = null
	var burned: Boolean? = null
	var points: Int? = null
	var legalNote: String? = null
	var combinedCoupons: Int? = null
	var clippable: Boolean? = null
	var unclippable: Boolean? = null
	var free: Boolean? = null
	var special: Boolean? = null
	var barcode: String? = null
	var metroStoreIds: List<Int>? = null
	var modalityText1: String? = null
	var modalityText2: String? = null
	var modalityText3: String? = null
	/**
	 * Display and validity periods are separate Date pairs; the end-to-display date and hour below
	 * are kept as strings.
	 */
	var displayStartDate: Date? = null
	var displayEndDate: Date? = null
	var dateEndToDisplay: String? = null
	var hourEndToDisplay: String? = null
	var validityStartDate: Date? = null
	var validityEndDate: Date? = null
	var imageName: String? = null
	var headerImage: String? = null
	var dateOfUse: String? = null
	/**
	 * The same two coupon ids that CouponReferenceDTO holds on its own.
	 */
	var metroCouponId: String? = null
	var xcCouponId: String? = null
	var unclipDeactivated: Boolean? = null
	var limitReached: Boolean? = null
	var couponWithClipLimit: Boolean? = null
	var id: Long? = null
	var money: String? = null
	var couponDisplayInfo: CouponDisplayInfoDTO? = null
	var couponReward: CouponRewardDTO? = null
}
