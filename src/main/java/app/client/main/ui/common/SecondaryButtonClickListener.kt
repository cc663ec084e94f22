package app.client.main.ui.common

import android.content.Intent
import android.view.View
import com.allara.metro.feature.store.IntroActivity
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.feature.webview.dto.AuthenticatedUrl

/** The intro's secondary button: opens the sign-in page, whose result IntroActivity acts on. */
class SecondaryButtonClickListener(private val activity: IntroActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The sign-in result comes back to IntroActivity's onActivityResult, with
        // IntroActivity.DEFAULT_VALUE as the request code.
        val intent = Intent(activity, AuthenticatedWebViewActivity::class.java).putExtra("URL", AuthenticatedUrl.LOGIN)
        activity.startActivityForResult(intent, IntroActivity.DEFAULT_VALUE)
    }
}
