/*
 * Classifies shopping list entries by a unique id and by a syncId that several types can share,
 * plus optional small icon, large icon and text resources. findById and findBySyncId both fall
 * back to NONE.
 */
package com.allara.metro.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import metro.mobile.R

/**
 * syncId is not unique. GOOD_CHOICE and BETTER_CHOICE share 5, the three flyer types share 3, and
 * the three personal-offer types share 8.
 */
enum class ShoppingListItemType(val id: Int,
                                val syncId: Int,
                                @DrawableRes val iconRes: Int = 0,
                                @DrawableRes val largeIconRes: Int = 0,
                                @StringRes val textRes: Int = 0
                                ){

    NONE(0, 0),
    COUPON(1, 1, R.drawable.vc_ellipse_coupon),
    USUAL(2, 2, R.drawable.vc_ellipse_usual),
    CURRENT_FLYER(3, 3, R.drawable.vc_promo),
    PRODUCT_FAMILY(4, 4),
    GOOD_CHOICE(5, 5, R.drawable.vc_good_choice, R.drawable.vc_good_choice_large, R.string.shopping_list_healthy_good),
    BETTER_CHOICE(6, 5, R.drawable.vc_better_choice, R.drawable.vc_better_choice_large, R.string.shopping_list_healthy_better),
    CUSTOM_TEXT(7, 6),
    SCAN(8, 7, R.drawable.vc_skyscan),
    NEXT_FLYER(9, 3, R.drawable.vc_next_promo),
    EXPIRED_FLYER(10, 3),
    PERSONAL_OFFERS(11, 8, R.drawable.vc_promo),
    NEXT_PERSONAL_OFFERS(12, 8, R.drawable.vc_next_promo),
    EXPIRED_PERSONAL_OFFERS(13, 8);

    companion object {
        fun findById(id: Int): ShoppingListItemType = values().find { it.id == id } ?: ShoppingListItemType.NONE
        /**
         * Returns the first declared match, so syncId 3 gives CURRENT_FLYER and syncId 5 gives
         * GOOD_CHOICE. A syncId alone never leads back to the later variants.
         */
        fun findBySyncId(id: Int): ShoppingListItemType = values().find { it.syncId == id } ?: ShoppingListItemType.NONE
    }
}
