package app.metro.core.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.service.api.StoreRepository
import javax.inject.Inject
import javax.inject.Singleton

/** The stores of the app; [storeManager] knows the one the user chose. */
@Singleton
class StoreService @Inject constructor(daoSession: DaoSession) {
    val storeManager = StoreRepository(daoSession)
}
