/*
 * Defines a shopping-list entry that Android can pass between components as a Parcelable. It holds
 * the quantity, note, free text, timestamp and collection state, and it resolves its name, image
 * URL and category against a context and an optional store.
 */
package com.allara.metro.model.interfaces

import android.content.Context
import android.os.Parcelable

import com.allara.metro.service.repository.StoreContext

import com.allara.metro.model.entities.ProductFamilyCategory
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.ShoppingListItemType

interface ShoppingListItem : Parcelable {

    var quantity: Int
    var note: String?
    var freeText: String?
    var timeStamp: Long
    var collected: Boolean
    var addedToList: Boolean

    val itemId: Int
    val itemType: ShoppingListItemType

    fun getName(context: Context, store: Store?): CharSequence

    fun getFullImageUrl(context: Context): String

    fun getCategory(context: Context, storeContext: StoreContext?): ProductFamilyCategory

    fun setTimeStamp()
}
