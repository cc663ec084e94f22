/*
 * Shows the user's promo cards in a side-peeking pager with a subtitle, both chosen from the
 * session's fidelityProgram, plus two add-card buttons. onCreateView inflates binding and installs
 * a PromoCardAdapter. refreshContent and updateVisibility read from binding and the pager adapter,
 * so they must only be called after onCreateView; before that, the lateinit binding throws.
 */
package com.allara.metro.feature.promocard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.metro.core.ui.common.BaseFragment
import com.allara.metro.databinding.FragmentPromoCardBinding
import com.allara.metro.service.UserSessionData
import com.allara.metro.util.ContextUtils
import com.allara.metro.util.showNeighbourPages
import javax.inject.Inject
import metro.mobile.R

class PromoCardFragment : BaseFragment() {
    @Inject
    lateinit var userSessionData: UserSessionData
    lateinit var binding: FragmentPromoCardBinding
    var onDataChangedListener: (() -> Unit)? = null

    /**
     * Re-reads fidelityProgram on each call and swaps the cards into the existing adapter. The
     * cast assumes the adapter set in onCreateView is still the pager's adapter.
     */
    fun refreshContent() {
        binding.pagerSubtitle.text = getString(PromoCard.titleResource(userSessionData.fidelityProgram))
        val adapter = binding.pager.adapter as PromoCardAdapter
        adapter.replace(PromoCard.cardsFor(this.userSessionData.fidelityProgram))
        adapter.notifyDataSetChanged()
    }

    fun updateVisibility() {
        // GONE rather than INVISIBLE, so an anonymous user's fragment takes up no layout space.
        binding.root.visibility = if (userSessionData.isAnonymous) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromoCardBinding.inflate(inflater)

        // The lambda reads onDataChangedListener each time the adapter calls it, so a listener
        // assigned after the view is created is still reached.
        binding.pager.adapter = PromoCardAdapter({ onDataChangedListener?.invoke() }, userSessionData.fidelityProgram)

        binding.pager.showNeighbourPages(
            ContextUtils.pagerPadding(requireContext()),
            resources.getDimensionPixelSize(R.dimen.promo_card_side_padding),
            resources.getDimensionPixelSize(R.dimen.promo_card_side_padding)
        )

        binding.pagerSubtitle.text = getString(PromoCard.titleResource(userSessionData.fidelityProgram))

        binding.addCardIcon.setOnClickListener(AddCardIconClickListener(this))
        binding.addCard.setOnClickListener(AddCardClickListener(this))

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
