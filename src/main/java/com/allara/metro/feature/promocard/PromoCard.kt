/*
 * Lists the promo carousel pages, each tied to one loyalty program and a text, with a title per
 * program; cardsFor picks one program's pages in declaration order.
 */
package com.allara.metro.feature.promocard

import androidx.annotation.StringRes
import com.allara.metro.model.enums.FidelityProgram
import metro.mobile.R

/** One page of the promo carousel: what joining the program gives. */
enum class PromoCard(val program: FidelityProgram, @StringRes val text: Int) {
    MM_POINTS(FidelityProgram.METRO_ET_MOI, R.string.promo_card_mm_points),
    MM_VOUCHERS(FidelityProgram.METRO_ET_MOI, R.string.promo_card_mm_vouchers),
    AM_MILES(FidelityProgram.AIR_MILES, R.string.promo_card_am_miles),
    AM_CASH(FidelityProgram.AIR_MILES, R.string.promo_card_am_cash),
    TB_POINTS(FidelityProgram.THUNDER_BUCKS, R.string.promo_card_tb_points),
    TB_REWARDS(FidelityProgram.THUNDER_BUCKS, R.string.promo_card_tb_rewards);

    companion object {
        @StringRes
        fun titleResource(program: FidelityProgram): Int = when (program) {
            FidelityProgram.METRO_ET_MOI -> R.string.promo_card_title_mm
            FidelityProgram.AIR_MILES -> R.string.promo_card_title_am
            FidelityProgram.THUNDER_BUCKS -> R.string.promo_card_title_tb
        }

        /**
         * For example, AIR_MILES gives [AM_MILES, AM_CASH]; reordering the constants reorders the
         * pages.
         */
        fun cardsFor(program: FidelityProgram): List<PromoCard> = values().filter { it.program == program }
    }
}
