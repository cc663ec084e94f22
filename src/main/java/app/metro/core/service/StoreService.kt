package app.metro.core.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.Store
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The stores kept in the database. */
@Singleton
class StoreService @Inject constructor(private val daoSession: DaoSession) {

    /** Fails (NoSuchElementException) when the database has no such store. */
    fun findStoreById(storeId: Long): Single<Store> = Single.fromCallable {
        daoSession.storeDao.load(storeId) ?: throw NoSuchElementException("No store $storeId in the database")
    }
}
