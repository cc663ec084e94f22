package app.metro.core.feature.dashboard.gauge

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.allara.metro.ui.LoyaltyPointProgressPanel
import metro.mobile.R

/**
 * A dashboard gauge around a [LoyaltyPointProgressPanel] (id `loyalty_point_progress_panel`): the
 * steps its subclass plays as the gauge comes into view.
 */
abstract class BaseGaugeLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on every call; a layout without the panel makes every step do nothing.
     */
    private val panel: LoyaltyPointProgressPanel?
        get() = findViewById(R.id.loyalty_point_progress_panel)

    /** The gauge's values are ready: the fill plays now if [visible], else it waits for [playFilling]. */
    open fun playWhenReady(visible: Boolean) {
        // Does nothing without a panel: the panel is neither marked ready nor given a pending
        // fill.
        val panel = panel ?: return
        panel.ready = true
        // Marks one fill to play, consumed by the next successful playFilling.
        panel.hasPendingUpdate = true
        if (visible) playFilling()
    }

    /** Plays the waiting fill, once the values are ready. */
    open fun playFilling() {
        val panel = panel ?: return
        // Plays at most once per playWhenReady; when the panel is not ready to animate, the fill
        // stays pending for a later call.
        if (panel.hasPendingUpdate && panel.isReadyToAnimate()) {
            panel.hasPendingUpdate = false
            panel.animateProgress()
        }
    }

    open fun playRecordBroken() {
        panel?.recordBreakingAnimationView?.playAnimation()
    }

    /** Stops every layer and waits for new values. */
    open fun reset() {
        // Without a panel, the listener is not told either.
        val panel = panel ?: return
        panel.ready = false
        panel.hasPendingUpdate = false
        panel.balanceAnimationView.cancelAnimation()
        panel.fillingAnimationView.cancelAnimation()
        panel.recordBreakingAnimationView.cancelAnimation()
        // Told only after every layer has been cancelled.
        panel.listener?.onReset()
    }
}
