/*
 * Gives each coupon type constant a numeric identifier and looks constants up by it.
 */
package com.allara.metro.model.enums

/**
 * Representation of a coupon type.
 */
enum class CouponType(val identifier: Int) {

    NONE(0),
    MASS(1),
    PERSO(2),
    INSPIRATION(3),
    MQM(4),
    BCM(5),
    SPECIAL(7),
    SEE_ALL_COUPONS(666),
    ;

    companion object {
        @JvmStatic
        fun forIdentifier(identifier: Int): CouponType? {
            // Unknown identifiers, such as 6, return null.
            return values().find { couponType -> couponType.identifier == identifier }
        }
    }
}
