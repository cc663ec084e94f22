package app.common.core.data.api

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.dto.RefreshTokenRequestDTO
import com.allara.metro.model.dto.RefreshTokenResponseDTO
import com.allara.metro.service.api.MetroApiClient
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Backend calls made with the signed-in account's tokens.
 */
@Singleton
class MetroAuthenticatedApiClient @Inject constructor(private val metroApiClient: MetroApiClient,
                                                      private val daoSession: DaoSession) {

    /** New tokens for the account's current ones; the caller stores them on the session. */
    fun refreshToken(): Single<RefreshTokenResponseDTO> = Single.defer {
        // defer reads the account on each subscription, so a retry sends the tokens stored at that
        // moment. Only the first stored account is used.
        val account = daoSession.accountDao.loadAll().firstOrNull()
        metroApiClient.api.refreshToken(RefreshTokenRequestDTO().apply {
            accessToken = account?.metroToken.orEmpty()
            refreshToken = account?.metroRefreshToken.orEmpty()
        })
    }
}
