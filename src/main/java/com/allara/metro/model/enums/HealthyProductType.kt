/*
 * Maps a product's health score string to a rating with an icon and a label. findByScore matches
 * "02" to GOOD and "01" to BETTER. Any other score, including null, falls back to GOOD.
 */
package com.allara.metro.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import metro.mobile.R

enum class HealthyProductType(val id: Int,
                              val score: String,
                              @DrawableRes val iconRes: Int,
                              @StringRes val nameRes: Int){

    GOOD(0, "02", R.drawable.vc_good_choice, R.string.shopping_list_healthy_good),
    BETTER(1, "01", R.drawable.vc_better_choice, R.string.shopping_list_healthy_better);

    companion object {
        @JvmStatic
        fun findByScore(score: String?): HealthyProductType = values().find{ it.score == score } ?: GOOD
    }
}
