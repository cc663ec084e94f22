package app.shared.core.feature.list

import android.app.Activity
import android.view.View

/** A tap on the offline screen loads it again. */
class NetworkRetryListener(private val activity: Activity) : View.OnClickListener {
    /**
     * Recreating reruns the whole screen setup, including the load.
     */
    override fun onClick(view: View) {
        activity.recreate()
    }
}
