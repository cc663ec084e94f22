package com.allara.metro.service

import com.allara.metro.AppPreferences
import com.allara.metro.model.entities.Account
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
import core.common.app.service.SessionHolder
import javax.inject.Inject
import javax.inject.Singleton

/** What the screens read about the signed-in user: the session's account, its card and store. */
@Singleton
class UserSessionData @Inject constructor(private val prefs: AppPreferences) {

    fun getAccount(): Account? = SessionHolder.account

    /** Signed in: the account holds a token from the sign-in pages. */
    val isLoggedIn: Boolean
        get() = getAccount()?.metroToken != null

    /** A card without an account: a card holder who has not signed in. */
    val isAnonymous: Boolean
        get() = !isLoggedIn && hasCard()

    /** The session's account, as the screens bind it. */
    val userData: Account?
        get() = getAccount()

    /** The language flag: true shows the English texts, false the French ones. */
    val flag: Boolean
        get() = prefs.isEnglish

    fun currentCard(): Card? = getAccount()?.card

    fun hasCard(): Boolean = currentCard() != null

    /** Signed in, so the site knows the user by the account's token. */
    fun isAuthenticated(): Boolean = isLoggedIn

    val cardNumber: String?
        get() = currentCard()?.cardNumber

    /** The rewards of the card's program: vouchers (Metro & Moi), cash miles (AIR MILES), or TB rewards. */
    fun getRewardsBalance(): Double {
        val card = currentCard() ?: return 0.0
        return when (FidelityProgram.findById(card.type)) {
            FidelityProgram.METRO_ET_MOI -> card.metroEtMoiVoucher
            FidelityProgram.AIR_MILES -> card.airMileCashBalance.toDouble()
            FidelityProgram.THUNDER_BUCKS -> card.thunderbucksRewards
        }
    }

    val firstName: String? get() = getAccount()?.firstName
    val lastName: String? get() = getAccount()?.lastName
    val email: String? get() = getAccount()?.email
    val store: Store? get() = getAccount()?.store
    val card: Card? get() = currentCard()
    val cardLinked: Boolean get() = card?.isCardLinkedToAccount ?: false
    val fidelityProgram: FidelityProgram get() = card?.cardType ?: FidelityProgram.METRO_ET_MOI
    val voucherActivated: Boolean get() = card?.metroEtMoiVoucherConsent ?: false

    fun isBadgeHidden(): Boolean = prefs.sharedPreferences.getBoolean("badge hidden", false)
}
