package ui.view.ext

import android.view.View
import metro.mobile.R

/**
 * Raises the view to [elevation] while it scales from [fromScale] to [toScale], after [startDelay]
 * ms and over [duration] ms (0: at once).
 */
fun View.animateElevation(elevation: Float, fromScale: Float, toScale: Float, startDelay: Int, duration: Int) {
    // The scale is set first, so the animation always starts from fromScale whatever the view was
    // left at.
    scaleX = fromScale
    scaleY = fromScale
    animate().translationZ(elevation).scaleX(toScale).scaleY(toScale)
        .setStartDelay(startDelay.toLong()).setDuration(duration.toLong()).start()
}

/** Fades the view in the first time only; later calls leave it shown. [onEnd] runs once it is shown. */
fun View.neverAgainHideAnimation(onEnd: () -> Unit) {
    // The tag lives on this view instance, so a new view fades in again.
    if (getTag(R.id.shown_once) == true) {
        onEnd()
        return
    }
    setTag(R.id.shown_once, true)
    alpha = 0f
    visibility = View.VISIBLE
    // withEndAction runs only if the fade ends normally; a cancelled fade skips onEnd.
    animate().alpha(1f).withEndAction(onEnd).start()
}
