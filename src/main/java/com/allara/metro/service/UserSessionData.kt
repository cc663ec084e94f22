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

    /**
     * Read anew on every call, so every property here follows the current session and none is
     * cached.
     */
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

    /** Signed in without a card yet: the account was just created, or its card is still to come. */
    val isNewUser: Boolean
        get() = isLoggedIn && !hasCard()

    /** Signed in with a Metro account (its card numbers are scanned with their UPC check digit). */
    val isMetroAccount: Boolean
        get() = isLoggedIn

    /**
     * False without a card or without a card medium; the match ignores case.
     */
    val isPrepaid: Boolean
        get() = currentCard()?.cardMedia.equals("PREPAID", ignoreCase = true)

    fun currentCard(): Card? = getAccount()?.card

    fun hasCard(): Boolean = currentCard() != null

    /** Signed in, so the site knows the user by the account's token. */
    fun isAuthenticated(): Boolean = isLoggedIn

    val cardNumber: String?
        get() = currentCard()?.cardNumber

    /** The program of the user's card, else the one of the user's store. */
    val fidelityProgram: FidelityProgram
        get() = FidelityProgram.findById(currentCard()?.type ?: store?.loyaltyProgram ?: 0)

    /** The program whose card and rewards the card screens show. */
    fun cardType(): FidelityProgram = fidelityProgram

    fun rewardsType(): FidelityProgram = fidelityProgram

    /**
     * All three are false without a card, whatever the store's program.
     */
    fun hasMmRewards(): Boolean = hasCard() && rewardsType() == FidelityProgram.METRO_ET_MOI

    fun hasAmRewards(): Boolean = hasCard() && rewardsType() == FidelityProgram.AIR_MILES

    fun hasTbRewards(): Boolean = hasCard() && rewardsType() == FidelityProgram.THUNDER_BUCKS

    /** The card's AIR MILES collector account is connected to the user's account. */
    val isConnected: Boolean
        get() = currentCard()?.airmilesConnected == true

    /** AIR MILES Cash Miles of the card. */
    fun airMilesBalance(): Number = currentCard()?.airMileCashBalance ?: 0

    /** What the Cash Miles are worth at the till: $10 per 95 Cash Miles. */
    val currencyBalance: Number
        get() = airMilesBalance().toInt() / CASH_MILES_PER_REWARD * REWARD_DOLLARS

    /** The rewards of the card's program: vouchers (Metro & Moi), cash miles (AIR MILES), or TB rewards. */
    fun getRewardsBalance(): Double {
        val card = currentCard() ?: return 0.0
        // Goes by the card's own type, not fidelityProgram's store fallback. The when has no else,
        // so a new program does not compile until it is added here.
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
    val voucherActivated: Boolean get() = card?.metroEtMoiVoucherConsent ?: false

    fun customerId(): Long? = getAccount()?.id

    fun storeId(): Long? = getAccount()?.storeId

    val isMyMetroCardAvailable: Boolean
        get() = hasCard()

    /** The first name the user signed in with; empty when unknown. */
    val userName: String
        get() = getAccount()?.firstName.orEmpty()

    /** The loyalty program of the card. */
    val modeOfPayment: FidelityProgram
        get() = fidelityProgram

    /** The card's points: Metro & Moi points, AIR MILES Cash miles or TB points. */
    val points: Int
        get() {
            val card = currentCard() ?: return 0
            // Same rule as getRewardsBalance. For AIR MILES the points are the Cash Miles balance.
            return when (modeOfPayment) {
                FidelityProgram.METRO_ET_MOI -> card.metroEtMoiPoints
                FidelityProgram.AIR_MILES -> card.airMileCashBalance
                FidelityProgram.THUNDER_BUCKS -> card.thunderbucksPoints
            }
        }

    /** The AIR MILES Dream miles of the card. */
    val dream: Int
        get() = currentCard()?.airMileDreamBalance ?: 0

    /** The card is connected to an AIR MILES account. */
    val isAirMilesAvailable: Boolean
        get() = currentCard()?.airmilesConnected == true

    /**
     * False until the "badge hidden" key is written.
     */
    fun isBadgeHidden(): Boolean = prefs.sharedPreferences.getBoolean("badge hidden", false)

    private companion object {
        // currencyBalance divides whole numbers: 190 Cash Miles give 2 × $10 = 20.0, and 94 give
        // 0.
        const val CASH_MILES_PER_REWARD = 95
        const val REWARD_DOLLARS = 10.0
    }
}
