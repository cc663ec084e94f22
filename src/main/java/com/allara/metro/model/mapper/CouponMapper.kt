/*
 * Declares how coupon transfer objects become app models: a single coupon, a list of coupons, and
 * the display info and reward a coupon carries. Subclasses supply every conversion.
 */
package com.allara.metro.model.mapper

import com.allara.metro.model.CouponDisplayInfo
import com.allara.metro.model.CouponReward
import com.allara.metro.model.dto.coupon.CouponDTO
import com.allara.metro.model.dto.coupon.CouponDisplayInfoDTO
import com.allara.metro.model.dto.coupon.CouponRewardDTO
import com.allara.metro.model.entities.Coupon

abstract class CouponMapper {

    abstract fun toModel(dto: CouponDTO): Coupon
    abstract fun toModel(dtos: List<CouponDTO>): List<Coupon>
    abstract fun toModel(dto: CouponDisplayInfoDTO): CouponDisplayInfo
    abstract fun toModel(dto: CouponRewardDTO): CouponReward
}
