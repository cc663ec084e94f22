package com.allara.metro.promo

import android.app.Activity
import com.allara.metro.model.promo.Promo

/**
 * Looks for promotions to announce while an activity is open. The app's backend offers no
 * promotion feed, so [onPromo] is never called.
 */
object PromoManagerKotlin {
    /**
     * Returns at once, without touching the activity or keeping any reference to it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun crashSafeStartPolling(activity: Activity, source: Any?, onPromo: (Promo) -> Unit) {}
}
