/*
 * Builds the home screen's welcome header from the injected session data. It hides the logo,
 * greeting, points line and AIR MILES line, then shows the ones that fit the session state. The
 * constructor inflates the layout, binds the four views and calls updateView once, so
 * userSessionData must already be set by then. showGreeting builds the hello line, and
 * formatNumber groups the balances by app language.
 */
package com.allara.metro.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.allara.metro.AppPreferences
import com.allara.metro.service.UserSessionData
import com.allara.metro.databinding.HomeWelcomeViewBinding
import app.common.ui.text.spans.HelloNameSpan
import app.common.ui.text.spans.IconSpan
import app.common.ui.text.spans.TextColorSpan
import app.client.core.util.SpannedTextBuilder
import lib.core.common.text.StringUtils
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import metro.mobile.R

class HomeWelcomeView : BaseWelcomeView {
    private lateinit var binding: HomeWelcomeViewBinding

    @Inject
    lateinit var userSessionData: UserSessionData

    @Inject
    lateinit var prefs: AppPreferences

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_welcome_view, this)
        binding = HomeWelcomeViewBinding(
            this,
            findRequiredView(R.id.am_miles),
            findRequiredView(R.id.logo),
            findRequiredView(R.id.metro_points),
            findRequiredView(R.id.name)
        )
        updateView()
    }

    // Looks up a view that the inflated layout must contain.
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Grouping follows the app language, not the device locale: 12345 becomes "12,345" when
     * isEnglish is true and uses space-style grouping otherwise.
     */
    fun formatNumber(number: Int) = DecimalFormat.getNumberInstance(
        if (prefs.isEnglish) Locale.CANADA
        else Locale.CANADA_FRENCH
    ).format(number)

    /**
     * Every call first hides all four views, so only the branch taken makes anything visible; an
     * ordinal outside 0..2 leaves the header empty.
     */
    fun updateView() {
        binding.logo.visibility = View.GONE
        binding.name.visibility = View.GONE
        binding.metroPoints.visibility = View.GONE
        binding.amMiles.visibility = View.GONE

        // Without a card, a logged-in user with a non-blank name gets only the greeting and
        // everyone else sees the logo; balances never show in this branch.
        if (!userSessionData.isMyMetroCardAvailable) {
            if (userSessionData.isLoggedIn && userSessionData.userName.isNotBlank()) {
                showGreeting()
            } else {
                binding.logo.visibility = View.VISIBLE
            }
            return
        }

        // Only an empty name falls back to the logo here, so a blank but non-empty name reaches
        // the payment-mode branch.
        if (userSessionData.userName.isEmpty()) {
            binding.logo.visibility = View.VISIBLE
        } else {
            // Payment modes in declaration order: points, AIR MILES, other
            when (userSessionData.modeOfPayment.ordinal) {
                0 -> {
                    showGreeting()

                    val points = userSessionData.points
                    val formattedPoints = formatNumber(points)

                    val pointsIcon = AppCompatResources.getDrawable(context, R.drawable.vc_points)!!
                    val iconSize = context.resources.getDimensionPixelSize(R.dimen.home_welcome_points_icon_size)
                    pointsIcon.setBounds(0, 0, iconSize, iconSize)

                    val tomatoRedColor = ContextCompat.getColor(context, R.color.tomato_red)
                    // The plural form is picked from the raw points while the shown figure is the
                    // grouped string: 1500 points selects the plural for 1500 and displays "1,500"
                    // in English. The "b" span is coloured tomato red and "img" holds the icon
                    // sized from the dimension resource.
                    val pointsFormatted = SpannedTextBuilder(context).apply {
                        setPlural(R.plurals.feature_points, points)
                        parameters = arrayOf<Any>(formattedPoints)
                        styles["b"] = TextColorSpan(this@HomeWelcomeView, tomatoRedColor)
                        images["img"] = IconSpan(pointsIcon)
                    }.build()

                    binding.metroPoints.visibility = View.VISIBLE
                    binding.metroPoints.text = pointsFormatted
                }
                1 -> {
                    showGreeting()
                    // Sizes are in dp and use the system display density rather than the context's
                    // resources: at density 2.0 the cash and dream icons are 40 px square and the
                    // separator is 32 by 56 px.
                    val iconSize = 20f

                    val dream = userSessionData.dream.toInt()
                    val cash = userSessionData.points
                    val isAmMilesAvailable = userSessionData.isAirMilesAvailable
                    // The line shows only when AIR MILES are available and at least one balance is
                    // positive; the text below is still built and set while it stays hidden.
                    val isAirMilesBalance = dream > 0 || cash > 0
                    binding.amMiles.visibility = if (isAmMilesAvailable && isAirMilesBalance) View.VISIBLE else View.GONE

                    val dreamFormatted = formatNumber(dream)
                    val cashFormatted = formatNumber(cash)

                    val cashIcon = AppCompatResources.getDrawable(context, R.drawable.ic_airmiles_cash_miles)!!
                    val iconSizeInPixels = iconSize * Resources.getSystem().displayMetrics.density
                    cashIcon.setBounds(0, 0, iconSizeInPixels.toInt(), iconSizeInPixels.toInt())

                    val separatorIcon = AppCompatResources.getDrawable(context, R.drawable.vc_divider_vertical)!!
                    val separatorWidthInPixels = 16f * Resources.getSystem().displayMetrics.density
                    val separatorHeightInPixels = 28f * Resources.getSystem().displayMetrics.density
                    separatorIcon.setBounds(0, 0, separatorWidthInPixels.toInt(), separatorHeightInPixels.toInt())
                    val dreamIcon = AppCompatResources.getDrawable(context, R.drawable.ic_airmiles_dream_miles)!!
                    dreamIcon.setBounds(0, 0, iconSizeInPixels.toInt(), iconSizeInPixels.toInt())

                    // The resource takes dream then cash as parameters and places the three icons
                    // at the "cash", "sep" and "dream" slots.
                    binding.amMiles.text = StringUtils.spannedText(context, R.string.home_title_bar_am_miles).apply {
                        parameters = arrayOf<Any>(dreamFormatted, cashFormatted)
                        images["cash"] = IconSpan(cashIcon)
                        images["sep"] = IconSpan(separatorIcon)
                        images["dream"] = IconSpan(dreamIcon)
                    }.build()
                }
                2 -> {
                    // This mode greets with a fixed string and shows no name or balance.
                    binding.name.visibility = View.VISIBLE
                    binding.name.text = context.getString(R.string.home_title_hello_tb)
                }
            }
        }
    }

    /**
     * The user name is the builder's parameter and the "b" span is styled with HelloNameSpan; each
     * call replaces the name view's text.
     */
    fun showGreeting() {
        binding.name.visibility = View.VISIBLE
        val name = userSessionData.userName

        binding.name.text = SpannedTextBuilder(context).apply {
            styles["b"] = HelloNameSpan(this@HomeWelcomeView)
            parameters = arrayOf<Any>(name)
            setText(R.string.home_title_hello_user)
        }.build()
    }

    companion object {
        /**
         * Zero as defStyleAttr means no theme attribute supplies default styling.
         */
        private const val DEFAULT_STYLE = 0
    }
}
