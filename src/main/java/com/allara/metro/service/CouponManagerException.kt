/*
 * An exception for coupon-manager failures that carries only a message.
 */
package com.allara.metro.service

class CouponManagerException(msg: String): Exception(msg)
