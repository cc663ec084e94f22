package com.allara.metro.service.api

import com.allara.metro.dao.DaoSession
import com.allara.metro.dao.StoreServiceOfferedDao
import com.allara.metro.model.RelatedItems
import com.allara.metro.model.StoreDetail
import app.grocery.core.service.api.card.CardNumber
import com.allara.metro.model.dto.AccountInfoDTO
import com.allara.metro.model.dto.CardValidationRequestDTO
import com.allara.metro.model.dto.GetVouchersRequestDTO
import com.allara.metro.model.dto.LinkCardRequestDTO
import com.allara.metro.model.dto.RelatedItemRequestDTO
import com.allara.metro.model.dto.SearchRequestDTO
import com.allara.metro.model.dto.SearchedProductFamilyDTO
import com.allara.metro.model.dto.SetStoreRequestDTO
import com.allara.metro.model.dto.StoreDTO
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.entities.Store
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.entities.Voucher
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.mapper.ModelMapper
import core.common.app.service.api.ApiClientManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's backend: the Retrofit [api] plus the calls that map answers to entities, for the
 * account's chosen store, and keep the lists the app reads offline in the database.
 */
@Singleton
class MetroApiClient @Inject constructor(apiClientManager: ApiClientManager,
                                         private val daoSession: DaoSession,
                                         private val mapper: ModelMapper) {

    val api: MetroApi = apiClientManager.create(MetroApi::class.java)
    /**
     * Reads the account from the database on each call, so the store id follows a change of store.
     */
    val storeRepository = StoreRepository(daoSession)

    /**
     * Evaluated on each use; it is 0 while no store is chosen, and that 0 goes to the server as it
     * is.
     */
    private val storeId get() = storeRepository.getSelectedStore().id

    /** Fails when the server no longer supports this app version. */
    fun checkAppVersion(): Completable = api.getVersionInfo().flatMapCompletable { info ->
        if (info.requiresUpdate(APP_VERSION)) {
            // The error carries the server's latest version, so the caller can show it.
            Completable.error(IllegalStateException("App version $APP_VERSION must be updated to ${info.latestApplicationVersion}"))
        } else {
            Completable.complete()
        }
    }

    /**
     * Stores are kept with insertOrReplace in one transaction; stores missing from the answer stay
     * in the database.
     */
    fun getStores(): Single<List<Store>> = api.getStores()
        .map { stores -> stores.map(mapper::toModel).also { daoSession.storeDao.insertOrReplaceInTx(it) } }

    /** The store, with the details that name its services kept in the database first. */
    fun getStore(storeId: Long): Single<StoreDetail> = api.getStore(storeId)
        .zipWith(api.getStoreServiceDetails(storeId)) { store, details ->
            mapper.toStoreServiceDetails(details)?.let { daoSession.storeServiceDetailDao.insertOrReplaceInTx(it) }
            // Both requests must succeed or nothing is stored. The store is saved before
            // toStoreDetail because that call reads the services back from the database.
            mapper.toStoreDetail(save(store))
        }

    /** Makes the store the customer's store on the server; fails for an unknown or closed store. */
    fun setStore(storeId: Long): Single<Store> =
        api.setStore(daoSession.accountDao.loadAll().firstOrNull()?.metroToken?.let { "Bearer $it" }, SetStoreRequestDTO(storeId))
            .map(::save)

    /** Keeps the store and its services in the database, where toStoreDetail reads the services. */
    private fun save(dto: StoreDTO): Store = mapper.toModel(dto).also { store ->
        daoSession.storeDao.insertOrReplace(store)
        // Drops the store's old services first, so a service the server no longer lists does not
        // remain.
        daoSession.storeServiceOfferedDao.queryBuilder().where(StoreServiceOfferedDao.Properties.StoreId.eq(store.storeId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        // A null service list leaves the store with no services at all.
        daoSession.storeServiceOfferedDao.insertOrReplaceInTx(dto.storeServices.orEmpty().map(mapper::toModel))
    }

    /**
     * Families missing from the answer stay in the database.
     */
    fun updateProductFamilies(): Completable = api.getProductFamilies()
        .doOnSuccess { families -> daoSession.productFamilyDao.insertOrReplaceInTx(families.map(mapper::toModel)) }
        .ignoreElement()

    fun getHealthProducts(): Single<List<HealthyProduct>> = api.getHealthyProducts()
        .map { products -> products.map(mapper::toModel).also { daoSession.healthyProductDao.insertOrReplaceInTx(it) } }

    fun searchProductFamilies(request: SearchRequestDTO): Single<List<SearchedProductFamilyDTO>> =
        api.searchProductFamilies(request)

    /**
     * Uses the selected store, 0 while none is chosen.
     */
    fun getPersonalOffers(): Single<List<PersonalOffer>> = api.getPersonalOffers(storeId)
        .map { offers -> offers.map(mapper::toModel) }

    fun getFlyerItemsForStoreCurrentWeek(): Single<List<FlyerItem>> = api.getCurrentFlyer(storeId)
        .map { flyer -> flyer.items.map(mapper::toModel) }

    /** The server gives ids: promotions come from this week's flyer, the rest from the database. */
    fun getRelatedItems(family: UserProductFamily): Single<RelatedItems> {
        val request = RelatedItemRequestDTO().apply {
            storeId = this@MetroApiClient.storeId
            // Null when the family has no product family, for example one the user typed.
            metroProductFamilyId = family.productFamily?.metroProductFamilyId?.toLong()
        }
        // The flyer is fetched only after the related ids arrive; either failing fails the whole
        // call.
        return api.getRelatedItems(request).flatMap { related ->
            getFlyerItemsForStoreCurrentWeek().map { flyerItems ->
                RelatedItems().apply {
                    // A related promotion not in this week's flyer is dropped.
                    promotions = flyerItems.filter { it.promotionId in related.relatedPromotions.orEmpty() }
                    // Healthy products and coupons come only from the database; an item never
                    // stored is missing here even when the server names it.
                    healthyProducts = daoSession.healthyProductDao.loadAll()
                        .filter { it.productId in related.relatedHealthyProducts.orEmpty() }
                    coupons = daoSession.couponDao.loadAll().filter { it.id in related.relatedCoupons.orEmpty() }
                }
            }
        }
    }

    /** The signed-in customer's usual products. */
    fun getUsualProducts(): Single<List<UsualProduct>> =
        api.getUsualProducts(authorization)
            .map { products -> products.map(mapper::toModel) }

    /** The signed-in customer's token, as the Authorization header of the customer's calls. */
    val authorization: String?
        get() = daoSession.accountDao.loadAll().firstOrNull()?.metroToken?.let { "Bearer $it" }

    /** Links the card [number] of [program] to the signed-in customer, once the backend knows it is valid. */
    fun linkCard(program: FidelityProgram, number: String): Completable {
        // Only the digits are kept: "6 1234-5678" becomes "612345678".
        val cardNumber = CardNumber().apply { value = number.filter(Char::isDigit) }
        val validation = CardValidationRequestDTO().also {
            it.loyaltyProgram = program.id
            it.cardNumber = cardNumber
        }
        // Validates first and links only a valid card; an invalid one fails with
        // InvalidCardException, and the link is never sent.
        return api.validateCard(validation).flatMapCompletable { answer ->
            if (!answer.valid) Completable.error(InvalidCardException())
            else api.linkCard(authorization, LinkCardRequestDTO().also { it.cardNumber = cardNumber }).ignoreElement()
        }
    }

    fun getAccountInfo(): Single<AccountInfoDTO> = api.getAccountInfo(authorization)

    /**
     * A null voucher list gives an empty list.
     */
    fun getVouchers(postalCode: String): Single<List<Voucher>> =
        api.getVouchers(authorization, GetVouchersRequestDTO(postalCode))
            .map { answer -> answer.vouchers.orEmpty().map(mapper::toModel) }

    /** The card number is not one of a card of the program. */
    class InvalidCardException : Exception("Invalid card number")

    companion object {
        /**
         * The version checkAppVersion judges; it is a constant, not read from the build.
         */
        private const val APP_VERSION = "2.2.14"
    }
}
