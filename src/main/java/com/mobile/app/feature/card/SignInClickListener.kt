/*
 * Opens the authenticated web view on the login URL when the sign-in link is tapped, with no
 * redirection afterwards.
 */
package com.mobile.app.feature.card

import android.content.Intent
import android.view.View
import app.common.core.feature.Redirection
import com.allara.metro.feature.card.CardDetailRewardFragment
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.feature.webview.addRedirection
import com.allara.metro.feature.webview.dto.AuthenticatedUrl

/** Opens the sign-in page; its result (request 7001) reloads the account and its AIR MILES balance. */
class SignInClickListener(private val fragment: CardDetailRewardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val signIn = Intent(fragment.requireContext(), AuthenticatedWebViewActivity::class.java)
            .putExtra("URL", AuthenticatedUrl.LOGIN)
        // The activity is started from the fragment, not its activity, so the result comes back to
        // this fragment's onActivityResult with request code 7001.
        fragment.startActivityForResult(signIn.addRedirection(Redirection.NONE), 7001)
    }
}
