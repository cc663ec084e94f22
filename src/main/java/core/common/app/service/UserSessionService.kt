package core.common.app.service

import com.allara.metro.dao.AccountDao
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.dto.RefreshTokenResponseDTO
import com.allara.metro.model.entities.Card
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.service.api.MetroApiClient
import dagger.Lazy
import core.common.app.lifecycle.AppLifecycleListener
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Singleton

/** The user's session: the stored account and its tokens. */
@Singleton
class UserSessionService @Inject constructor(
    private val daoSession: DaoSession,
    private val metroApiClient: Lazy<MetroApiClient>
) : AppLifecycleListener {
    /**
     * Taken from the session once, when this service is made.
     */
    val accountDao: AccountDao = daoSession.accountDao

    /**
     * The shared object itself, so changes to its account are seen app-wide.
     */
    val sessionHolder = SessionHolder

    /** Keeps a refreshed session on the account: its tokens, the user's name, store and card. */
    fun onSessionRefreshFromApi(response: RefreshTokenResponseDTO): Completable = Completable.fromAction {
        // With no account, nothing is stored and the Completable still completes.
        sessionHolder.account?.let {
            it.metroToken = response.accessToken
            it.metroRefreshToken = response.refreshToken
            // A field the response leaves null keeps its stored value.
            response.firstName?.let(it::setFirstName)
            response.lastName?.let(it::setLastName)
            response.storeId?.let(it::setStoreId)
            // A card is written only when the response has a number. An existing card is updated
            // in place, and its program changes only when one is given.
            response.cardNumber?.value?.let { number ->
                it.card = (it.card ?: Card()).apply {
                    cardNumber = number
                    response.loyaltyProgram?.let { type = it }
                }.also(daoSession.cardDao::insertOrReplace)
            }
            accountDao.insertOrReplace(it)
        }
    }

    /** Ends the signed-in session: the account keeps its id and store, and loses its tokens and card. */
    fun logout() {
        // The account row stays, so its id and store survive. Only the link to the card is
        // dropped; the card row is left.
        sessionHolder.account?.let {
            it.metroToken = null
            it.metroRefreshToken = null
            it.card = null
            accountDao.insertOrReplace(it)
        }
    }

    /**
     * Reloads the signed-in customer's card from the backend into the session's account: its number,
     * program and balances, and for AIR MILES the collector account once it is connected.
     */
    fun updateAcccountInfo(): Completable = metroApiClient.get().getAccountInfo().flatMapCompletable { info ->
        val account = sessionHolder.account ?: return@flatMapCompletable Completable.complete()
        // Reusing the account's card keeps the fields not set below.
        val card = account.card ?: Card()
        card.type = info.loyaltyProgram
        // A missing number or media is stored as an empty string, never null.
        card.cardNumber = info.cardNumber?.value.orEmpty()
        card.cardMedia = info.cardMedia.orEmpty()
        card.isCardLinkedToAccount = true
        card.airmilesConnected = info.airMilesConnected
        // Points and rewards go to the current program's own fields. The other program's balances
        // keep their values.
        when (FidelityProgram.findById(info.loyaltyProgram)) {
            FidelityProgram.METRO_ET_MOI -> {
                card.metroEtMoiPoints = info.points
                card.metroEtMoiVoucher = info.rewards
            }
            FidelityProgram.THUNDER_BUCKS -> {
                card.thunderbucksPoints = info.points
                card.thunderbucksRewards = info.rewards
            }
            FidelityProgram.AIR_MILES -> Unit
        }
        // AIR MILES details are fetched only for an AIR MILES card whose collector account is
        // connected.
        val airMiles = if (card.type == FidelityProgram.AIR_MILES.id && info.airMilesConnected) {
            metroApiClient.get().api.getAirMilesInfo(metroApiClient.get().authorization)
                .doOnSuccess { card.updateAirMilesInfo(it) }.ignoreElement()
        } else {
            Completable.complete()
        }
        // Nothing is stored unless the AIR MILES call succeeds or is skipped.
        airMiles.andThen(Completable.fromAction {
            daoSession.cardDao.insertOrReplace(card)
            account.card = card
            accountDao.update(account)
        })
    }
}
