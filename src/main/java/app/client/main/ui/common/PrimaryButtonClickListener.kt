package app.client.main.ui.common

import android.view.View
import com.allara.metro.feature.store.IntroActivity

/** The intro's primary button: opens the store locator. */
class PrimaryButtonClickListener(private val activity: IntroActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The intro activity owns how the store locator is launched.
        activity.openStoreLocator()
    }
}
