package com.allara.metro.service.api

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.Account
import com.allara.metro.model.entities.Store

/**
 * The store the user chose, as kept on the session's account in the database.
 */
class StoreRepository(private val daoSession: DaoSession) {

    /** The id the backend knows the chosen store by; 0 while none is chosen. */
    class SelectedStore(val id: Long)

    /**
     * 0 when there is no account or the account has no store id.
     */
    fun getSelectedStore() = SelectedStore(account()?.storeId ?: 0L)

    fun hasPreferredStore() = getPreferredStore() != null

    fun getPreferredStore(): Store? = account()?.store

    /**
     * Reads the database on every call, so nothing is cached here.
     */
    private fun account(): Account? = daoSession.accountDao.loadAll().firstOrNull()
}
