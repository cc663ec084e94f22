package core.common.app.service

import com.allara.metro.dao.AccountDao
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.dto.RefreshTokenResponseDTO
import com.allara.metro.model.entities.Card
import core.common.app.lifecycle.AppLifecycleListener
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Singleton

/** The user's session: the stored account and its tokens. */
@Singleton
class UserSessionService @Inject constructor(private val daoSession: DaoSession) : AppLifecycleListener {
    val accountDao: AccountDao = daoSession.accountDao

    val sessionHolder = SessionHolder

    /** Keeps a refreshed session on the account: its tokens, the user's name, store and card. */
    fun onSessionRefreshFromApi(response: RefreshTokenResponseDTO): Completable = Completable.fromAction {
        sessionHolder.account?.let {
            it.metroToken = response.accessToken
            it.metroRefreshToken = response.refreshToken
            response.firstName?.let(it::setFirstName)
            response.lastName?.let(it::setLastName)
            response.storeId?.let(it::setStoreId)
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
        sessionHolder.account?.let {
            it.metroToken = null
            it.metroRefreshToken = null
            it.card = null
            accountDao.insertOrReplace(it)
        }
    }
}
