package com.allara.metro.service.repository

import com.allara.metro.dao.DaoSession
import com.allara.metro.dao.ProductFamilyCategoryDao
import com.allara.metro.dao.ProductFamilyDao
import com.allara.metro.model.entities.ProductFamily
import com.allara.metro.model.entities.ProductFamilyCategory
import javax.inject.Inject
import javax.inject.Singleton

/** Looks up product families and their categories for the items of the current store. */
@Singleton
class StoreContext @Inject constructor(daoSession: DaoSession) {

    @JvmField
    val categoryDao: ProductFamilyCategoryDao = daoSession.productFamilyCategoryDao

    private val productFamilyDao: ProductFamilyDao = daoSession.productFamilyDao

    /** The category flagged as default, used for items whose family or category is unknown. */
    fun getDefaultCategory(): ProductFamilyCategory? = categoryDao.queryBuilder()
        .where(ProductFamilyCategoryDao.Properties.DefaultCategory.eq(true))
        .limit(1)
        .unique()

    fun getProductFamily(productFamilyId: Long): ProductFamily? = productFamilyDao.load(productFamilyId)
}
