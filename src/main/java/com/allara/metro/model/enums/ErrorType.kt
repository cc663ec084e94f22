/*
 * Describes each error or empty state that screens can show as a set of resource ids: an optional
 * icon, a detail text and an optional retry button label, all keyed by a numeric id. findById
 * turns a stored or passed id back into a constant by scanning the constants in declaration order,
 * and returns ERROR when nothing matches.
 */
package com.allara.metro.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import metro.mobile.R

/**
 * A field left at 0 means no resource is given. isHasButton is true exactly on the constants that
 * also set buttonRes, and every constant leaves titleRes at 0.
 */
enum class ErrorType(
    val id: Int,
    @DrawableRes val iconRes: Int = 0,
    val titleRes: Int = 0,
    @StringRes val detailRes: Int = 0,
    val isHasButton: Boolean = false,
    val buttonRes: Int = 0) {

    ERROR(0, detailRes = R.string.error_generic, isHasButton = true, buttonRes = R.string.error_retry),
    NO_NETWORK(1, detailRes = R.string.error_no_network, isHasButton = true, buttonRes = R.string.error_retry),
    STORE_LIST_EMPTY(2, detailRes = R.string.store_search_empty),
    BANNER_NO_NETWORK(3,R.drawable.vc_error, detailRes = R.string.error_no_data),

    FLYER_NO_NETWORK(4,R.drawable.vc_snackbar_network, detailRes =  R.string.error_no_network),
    FLYER_EMPTY(5, R.drawable.vc_ellipse_flyer_grey, detailRes =  R.string.flyer_empty_text),
    FLYER_ERROR(6, R.drawable.vc_ellipse_flyer_large_error, detailRes =  R.string.flyer_error_text),

    COUPON_NO_NETWORK(8, R.drawable.vc_ellipse_coupon_large_error, detailRes = R.string.error_no_data),
    COUPON_ERROR(9, R.drawable.vc_ellipse_coupon_large_error, detailRes = R.string.error_no_data),

    /**
     * SHOPPING_LIST_EMPTY and FLYERS_LIST_EMPTY share id 10, so findById(10) returns
     * SHOPPING_LIST_EMPTY, the first one declared.
     */
    SHOPPING_LIST_EMPTY(10, R.drawable.vc_ellipse_list_grey, detailRes = R.string.shopping_list_empty),
    FLYERS_LIST_EMPTY(10, R.drawable.vc_ellipse_flyer_grey, detailRes = R.string.flyer_empty_text),

    SHOPPING_LIST_USUAL_ERROR(11, detailRes = R.string.error_generic, isHasButton = true, buttonRes = R.string.error_retry),
    SHOPPING_LIST_COUPON_ERROR(12, detailRes = R.string.error_generic, isHasButton = true, buttonRes = R.string.error_retry),
    SHOPPING_LIST_FLYER_ERROR(13, detailRes = R.string.error_generic, isHasButton = true, buttonRes = R.string.error_retry),
    SHOPPING_LIST_RELATED_NO_NETWORK(14, R.drawable.vc_error, detailRes = R.string.error_no_data),
    SHOPPING_LIST_RELATED_ERROR(15, R.drawable.vc_error, detailRes = R.string.error_no_data),
    SHOPPING_LIST_RELATED_EMPTY(16, R.drawable.vc_error, detailRes = R.string.error_no_data),

    VOUCHER_VERIFY_ERROR(17, detailRes = R.string.voucher_verify_error_text, isHasButton = true, buttonRes = R.string.error_retry),

    SHOWCASE_EMPTY_USUAL_PRODUCT(19, R.drawable.vc_ellipse_usual_large_grey, detailRes = R.string.shopping_list_no_favorite),
    SHOWCASE_USUAL_PRODUCT_NO_NETWORK(20, R.drawable.vc_ellipse_usual_large_grey, detailRes = R.string.shopping_list_no_favorite);

    companion object {
        /**
         * The scan is linear and stops at the first match. An id with no constant, such as 7 or
         * 18, returns ERROR rather than null.
         */
        fun findById(id: Int): ErrorType {
            ErrorType.values().forEach {
                if(it.id == id) return it
            }
            return ErrorType.ERROR
        }
    }
}
