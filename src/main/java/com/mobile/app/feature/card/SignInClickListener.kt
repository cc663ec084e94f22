package com.mobile.app.feature.card

import android.view.View
import com.allara.metro.feature.card.CardDetailRewardFragment

/** Opens the AIR MILES sign-in; its result (request 7001) reloads the account. */
class SignInClickListener(private val fragment: CardDetailRewardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The authenticated web view is written on another branch; wired once it is in the build.
    }
}
