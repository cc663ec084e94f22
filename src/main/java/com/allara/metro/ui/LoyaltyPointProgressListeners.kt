package com.allara.metro.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/** Shows each step of the balance count-up in the panel's counter. */
class BalanceUpdateListener(private val panel: LoyaltyPointProgressPanel) : ValueAnimator.AnimatorUpdateListener {
    /**
     * animatedValue is shown as is: an int animator shows whole numbers, a float one would show
     * decimals.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        panel.currentBalance.text = animation.animatedValue.toString()
    }
}

/**
 * Ends the fill of the progress bar: the filling layer stops, the reward shows, fireworks play when the
 * balance reached the top ([ratio] of 1 or more), and the panel's listener hears it finished.
 */
class ProgressAnimatorListener(private val panel: LoyaltyPointProgressPanel, private val ratio: Float) :
    AnimatorListenerAdapter() {
    /**
     * The fill loops until stopped here; the reward appears only once the bar is full. onFinished
     * runs last, after every view change.
     */
    override fun onAnimationEnd(animation: Animator) {
        panel.fillingAnimationView.cancelAnimation()
        panel.rewardCash.visibility = View.VISIBLE
        // A ratio of 1 or more means the balance reached the top.
        if (ratio >= 1f) {
            panel.recordBreakingAnimationView.playAnimation()
        }
        panel.listener?.onFinished()
    }
}

/** Puts a loaded Lottie animation into its view. */
class LottieLoadListener(private val view: LottieAnimationView) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        view.setComposition(result)
    }
}
