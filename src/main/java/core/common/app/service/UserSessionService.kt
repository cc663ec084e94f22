package core.common.app.service

import com.allara.metro.dao.AccountDao
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.dto.RefreshTokenResponseDTO
import core.common.app.lifecycle.AppLifecycleListener
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Singleton

/** The user's session: the stored account and its tokens. */
@Singleton
class UserSessionService @Inject constructor(daoSession: DaoSession) : AppLifecycleListener {
    val accountDao: AccountDao = daoSession.accountDao

    val sessionHolder = SessionHolder

    /** Keeps the tokens of a refreshed session on the account. */
    fun onSessionRefreshFromApi(response: RefreshTokenResponseDTO): Completable = Completable.fromAction {
        sessionHolder.account?.let {
            it.metroToken = response.accessToken
            it.metroRefreshToken = response.refreshToken
            accountDao.insertOrReplace(it)
        }
    }
}
