/*
 * Feeds a ViewPager one page per promo card. It inflates each page when asked and removes it when
 * the pager lets it go; the page view itself is the key the pager tracks.
 */
package com.allara.metro.feature.promocard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.allara.metro.model.enums.FidelityProgram
import metro.mobile.R

/** The promo cards of [program]; a tap on one calls [onDataChanged] (the host offers to add a card). */
class PromoCardAdapter(private val onDataChanged: () -> Unit, private val program: FidelityProgram) : PagerAdapter() {
    private var cards: List<PromoCard> = PromoCard.cardsFor(program)

    fun replace(cards: List<PromoCard>) {
        this.cards = cards
    }

    override fun getCount() = cards.size

    /**
     * This works because instantiateItem returns the inflated page as its key.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = cards[position]
        return LayoutInflater.from(container.context).inflate(R.layout.item_promo_card, container, false).apply {
            findViewById<ImageView>(R.id.logo)?.setImageResource(card.program.logo)
            findViewById<TextView>(R.id.text)?.setText(card.text)
            // Every page forwards taps to the same callback, whatever card it shows.
            setOnClickListener { onDataChanged() }
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone on a data change, so all pages are
     * rebuilt from the current list.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
