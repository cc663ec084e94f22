/*
 * Drives a loyalty progress gauge in which a Lottie bar fills in proportion to balance over
 * maxValue. At the same time, a ValueAnimator counts the number up from zero over the same span.
 * The constructor binds the child views and starts loading three Lottie compositions, picking the
 * fireworks one by app language. Setting balance or maxValue starts animateProgress once both hold
 * real values and ready is true; setting ready alone starts nothing. Once animationStarted is set,
 * further animateProgress calls return early.
 */
package com.allara.metro.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.allara.metro.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import java.util.concurrent.atomic.AtomicBoolean
import metro.mobile.R

class LoyaltyPointProgressPanel : ConstraintLayout {
    val balanceAnimationView: LottieAnimationView
    val recordBreakingAnimationView: LottieAnimationView
    val fillingAnimationView: LottieAnimationView
    val currentBalance: TextView
    val firstRank: TextView
    val secondRank: TextView
    val thirdRank: TextView
    val fourthRank: TextView
    val rewardCashValue: TextView
    val rewardCashGuideline: View
    val rewardCash: Group
    private var animatorListener: Animator.AnimatorListener? = null

    /**
     * Both setters store the value before checking readiness, so if ready is already true,
     * assigning maxValue and then balance starts the animation on the second assignment.
     */
    var balance = INVALID_BALANCE
        set(newValue) {
            field = newValue
            if (isReadyToAnimate()) {
                animateProgress()
            }
        }

    var maxValue = INVALID_BALANCE
        set(newValue) {
            field = newValue
            if (isReadyToAnimate()) {
                animateProgress()
            }
        }
    /**
     * Holds the values from the last non-null setRanking call.
     */
    private var ranking: Array<Int> = arrayOf()

    private var animationStarted = AtomicBoolean(false)
    var hasPendingUpdate = false
    var ready = false

    var listener: ProgressListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        val child = inflate(context, R.layout.layout_loyalty_point_progress_panel, this)
        balanceAnimationView = child.findViewById<LottieAnimationView>(R.id.ui_loyalty_point_progress_panel_balance_animation_view)!!
        recordBreakingAnimationView = child.findViewById<LottieAnimationView>(R.id.ui_loyalty_point_progress_panel_record_breaking_animation_view)!!
        fillingAnimationView = child.findViewById<LottieAnimationView>(R.id.ui_loyalty_point_progress_panel_filling_animation_view)!!
        currentBalance = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_current_balance)!!
        firstRank = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_first_rank)!!
        secondRank = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_second_rank)!!
        thirdRank = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_third_rank)!!
        fourthRank = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_fourth_rank)!!
        rewardCashGuideline = child.findViewById<View>(R.id.ui_loyalty_point_progress_panel_reward_cash_guideline)!!
        rewardCashValue = child.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_reward_cash_value)!!
        rewardCash = child.findViewById<Group>(R.id.ui_loyalty_point_progress_panel_reward_cash)!!

        loadLottieAnimation(balanceAnimationView, R.raw.lottie_balance)
        val prefs = AppPreferences.getInstance(context)
        loadLottieAnimation(
            recordBreakingAnimationView,
            if (prefs.isEnglish) R.raw.lottie_fireworks_en else R.raw.lottie_fireworks_fr
        )

        loadLottieAnimation(fillingAnimationView, R.raw.lottie_filling)
    }

    /**
     * Null leaves the labels unchanged. Each value goes into the rewards cash format as a Double,
     * so 25 is passed as 25.0, and the private overload fills exactly the first four labels.
     */
    fun setRanking(ranking: Array<Int>?) {
        ranking ?: return

        val stringResource = R.string.rewards_cash_string_format
        this.ranking = ranking
        setRanking(ranking.map { String.format(context.getString(stringResource), it.toDouble()) }.toTypedArray())
    }

    fun animateProgress(balance: Int = this.balance, maxValue: Int = this.maxValue) {
        // A zero maxValue gives ratio 0 instead of dividing by zero; the ratio uses the arguments
        // while the guard below checks the properties.
        val ratio = if (maxValue != 0) {
            balance.toFloat() / maxValue
        } else {
            0f
        }

        // Returns if a run already began or if neither property has been set; one set property is
        // enough to pass.
        if (animationStarted.get() || (this.balance == INVALID_BALANCE && this.maxValue == INVALID_BALANCE)) return
        animationStarted.set(true)

        // The reward cash group is made invisible but keeps its layout space while the run plays.
        rewardCash.visibility = View.INVISIBLE


        fillingAnimationView.apply {
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }


        // Ratios above 1 are capped so the bar stops at END_FRAME; ratio 0.5 gives (0.5 ×
        // 118).toInt() + 7 = 66.
        val lastFrame = (ratio.coerceAtMost(1f) * (END_FRAME - START_FRAME)).toInt() + START_FRAME
        balanceAnimationView.setMinFrame(START_FRAME)
        balanceAnimationView.setMaxFrame(lastFrame)
        // The old listener is removed before a new one is attached, so only one
        // ProgressAnimatorListener, holding the current ratio, is on the view.
        balanceAnimationView.removeAnimatorListener(animatorListener)
        animatorListener = ProgressAnimatorListener(this, ratio)
        balanceAnimationView.addAnimatorListener(animatorListener!!)
        balanceAnimationView.playAnimation()

        // Animate the tick up of the balance number at exactly the same time as the lottie life bar
        val duration = ((lastFrame - START_FRAME) * 0.0432f * 1000).toLong()
        // Duration scales with frames played: for lastFrame 66, (66 − 7) × 0.0432 × 1000 gives
        // about 2548 ms. The count runs from 0 to the balance property, not the balance argument.
        ValueAnimator().apply {
            setObjectValues(0, this@LoyaltyPointProgressPanel.balance)
            addUpdateListener(BalanceUpdateListener(this@LoyaltyPointProgressPanel))
            setDuration(duration)
            start()
        }
    }

    private fun setRanking(ranking: Array<String>) {
        firstRank.text = ranking[0]
        secondRank.text = ranking[1]
        thirdRank.text = ranking[2]
        fourthRank.text = ranking[3]
    }

    /**
     * ready is set only by callers; while it is false, neither setter animates.
     */
    fun isReadyToAnimate() = maxValue != INVALID_BALANCE && balance != INVALID_BALANCE && ready

    /**
     * Loading runs asynchronously, and the composition reaches the view through LottieLoadListener
     * when it finishes.
     */
    fun loadLottieAnimation(animationView: LottieAnimationView, @RawRes rawRes: Int) {
        LottieCompositionFactory.fromRawRes(context, rawRes).addListener(LottieLoadListener(animationView))
    }

    companion object {
        private const val DEFAULT_STYLE = 0

        private const val START_FRAME = 7
        private const val END_FRAME = 125

        /**
         * Sentinel meaning "not set yet"; balance and maxValue both start at it.
         */
        private const val INVALID_BALANCE = -755
    }

    interface ProgressListener {
        fun onFinished()

        fun onReset()
    }
}
