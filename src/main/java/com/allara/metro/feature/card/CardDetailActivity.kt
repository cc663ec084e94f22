/*
 * Shows a card detail screen with a card tab, a rewards tab and a rewards badge on the tab strip.
 * onCreate inflates the layout, finds the badge inside the tab layout, sets the title from the
 * card type and selects the second tab when the launch intent carries the rewards flag. onResume
 * then syncs the visible panel and refreshes the badge, so both are current each time the screen
 * returns to the foreground.
 */
package com.allara.metro.feature.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.allara.metro.databinding.ActivityCardDetailBinding
import app.client.main.ui.common.BaseActivity
import app.metro.core.ui.common.TabSelectedListener
import metro.mobile.R

class CardDetailActivity : BaseActivity() {

    lateinit var binding: ActivityCardDetailBinding

    lateinit var badge: TextView

    /**
     * Maps the selected tab index to panel visibility. Any index other than 0 or 1, including -1
     * when no tab is selected, leaves both panels as they were.
     */
    fun updateTabVisibility() {
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                binding.tabCard.isVisible = true
                binding.tabRewards.isVisible = false
            }
            1 -> {
                binding.tabCard.isVisible = false
                binding.tabRewards.isVisible = true
            }
        }
    }

    fun updateBadge() {
        // Card type ordinal: 0 uses the MM badge, 1 the AM badge, 2 hides the badge.
        when (viewModel().cardType().ordinal) {
            0 -> {
                // The badge shows only for a positive balance: 3 shows it and 0 hides it. Its text
                // and background are set either way.
                badge.isVisible = viewModel().rewardsBalance() > 0
                badge.text = getString(R.string.badge_string_format, viewModel().rewardsBalance())
                badge.background = ContextCompat.getDrawable(this, R.drawable.bg_badge_mm)
            }
            1 -> {
                badge.isVisible = viewModel().rewardsBalance() > 0
                badge.text = getString(R.string.badge_string_format, viewModel().rewardsBalance())
                badge.background = ContextCompat.getDrawable(this, R.drawable.bg_badge_am)
            }
            2 -> {
                badge.isVisible = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateTabVisibility()
        updateBadge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the brightness of the screen to the maximum.
        val layout = window.attributes
        layout.screenBrightness = 1f
        binding = ActivityCardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The badge sits inside the tab layout, not the root binding, so it is looked up by id.
        // The !! throws during onCreate if the layout lacks it.
        badge = binding.tabLayout.findViewById<TextView>(R.id.badge)!!
        setTitle(viewModel().cardType().cardHelpTitle)
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        // When the extra is absent, the flag reads as false and the tab layout keeps its current
        // selection.
        if (intent.getBooleanExtra("SHOW_REWARDS", false)) {
            val rewardsTab = binding.tabLayout.getTabAt(1)
            binding.tabLayout.selectTab(rewardsTab, true)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Launch this activity.
         *
         * @param activity       The activity from which you start this activity.
         * @param showRewardsTab Boolean indicating if we want to open the activity in the rewards tab.
         */
        fun start(activity: Activity, showRewardsTab: Boolean) {
            // Uses the same "SHOW_REWARDS" key that onCreate reads, and 3001 is the request code
            // returned to the caller's onActivityResult.
            val intent = Intent(activity, CardDetailActivity::class.java)
            intent.putExtra("SHOW_REWARDS", showRewardsTab)
            activity.startActivityForResult(
                intent,
                3001
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
