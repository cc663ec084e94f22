package com.allara.metro.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.ProductFamily
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.model.interfaces.ShoppingListItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.greendao.DaoException

/** The user's shopping list, kept in the database: each item's "added" flag, and the families added by name. */
@Singleton
class ShoppingListItemService @Inject constructor(private val daoSession: DaoSession) {

    /** Puts the item on the list, or takes it off, and stores it. */
    fun update(item: ShoppingListItem, added: Boolean): Completable = Completable.fromAction {
        // Runs only when the Completable is subscribed. The flag and timestamp are set before the
        // write so the stored row carries them.
        item.addedToList = added
        item.setTimeStamp()
        daoSession.insertOrReplace(item)
    }

    /** Whether the stored item is on the list; an item never stored is not. */
    fun isOnShoppingList(item: ShoppingListItem): Single<Boolean> = Single.fromCallable {
        try {
            // Overwrites the item's fields from its row; the DaoException thrown for an item
            // without one is taken as not on the list.
            daoSession.refresh(item)
            item.addedToList
        } catch (e: DaoException) {
            false
        }
    }

    fun addUserProductFamily(productFamily: ProductFamily, note: String?): Completable = Completable.fromAction {
        daoSession.userProductFamilyDao.insert(UserProductFamily(productFamily.productFamilyId, null, note))
    }

    /** A family typed by the user: its description stands for it. */
    fun addUserProductFamily(description: String, note: String?): Completable = Completable.fromAction {
        daoSession.userProductFamilyDao.insert(UserProductFamily(description, note))
    }
}
