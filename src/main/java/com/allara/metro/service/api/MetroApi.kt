package com.allara.metro.service.api

import com.allara.metro.model.dto.AccountInfoDTO
import com.allara.metro.model.dto.AirMilesInfoDTO
import com.allara.metro.model.dto.CardInfoDTO
import com.allara.metro.model.dto.CardValidationRequestDTO
import com.allara.metro.model.dto.CardValidationResponseDTO
import com.allara.metro.model.dto.BannerDTO
import com.allara.metro.model.dto.FlyerDTO
import com.allara.metro.model.dto.GetVouchersRequestDTO
import com.allara.metro.model.dto.LinkCardRequestDTO
import com.allara.metro.model.dto.VoucherResponseDTO
import com.allara.metro.model.dto.coupon.CouponDTO
import com.allara.metro.model.dto.HealthyProductDTO
import com.allara.metro.model.dto.MetroVersionInfoDTO
import com.allara.metro.model.dto.ProductFamilyDTO
import com.allara.metro.model.dto.PromotionDTO
import com.allara.metro.model.dto.RefreshTokenRequestDTO
import com.allara.metro.model.dto.RefreshTokenResponseDTO
import com.allara.metro.model.dto.RelatedItemRequestDTO
import com.allara.metro.model.dto.RelatedItemResponseDTO
import com.allara.metro.model.dto.SearchRequestDTO
import com.allara.metro.model.dto.SearchedProductFamilyDTO
import com.allara.metro.model.dto.SetStoreRequestDTO
import com.allara.metro.model.dto.StoreDTO
import com.allara.metro.model.dto.StoreServiceDetailDTO
import com.allara.metro.model.dto.UsualProductDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's backend (REST, JSON). Paths are relative to AppConfig.apiBaseUrl.
 */
interface MetroApi {

    /**
     * MetroApiClient.checkAppVersion compares this answer with its own version.
     */
    @GET("api/version")
    fun getVersionInfo(): Single<MetroVersionInfoDTO>

    /** Active stores; nearest first when a point is given. */
    @GET("api/stores")
    fun getStores(@Query("latitude") latitude: Double? = null,
                  @Query("longitude") longitude: Double? = null): Single<List<StoreDTO>>

    @GET("api/stores/{storeId}")
    fun getStore(@Path("storeId") storeId: Long): Single<StoreDTO>

    /** The details (category, names) of the services the store offers. */
    @GET("api/stores/{storeId}/services")
    fun getStoreServiceDetails(@Path("storeId") storeId: Long): Single<MutableList<StoreServiceDetailDTO>>

    /** Makes the store the signed-in customer's store (for anyone: checks it is open); answers with the store. */
    @POST("api/customer/store")
    fun setStore(@Header("Authorization") authorization: String?, @Body request: SetStoreRequestDTO): Single<StoreDTO>

    /**
     * MetroApiClient passes the selected store here, which is 0 while none is chosen.
     */
    @GET("api/stores/{storeId}/promotions")
    fun getPersonalOffers(@Path("storeId") storeId: Long): Single<List<PromotionDTO>>

    @GET("api/stores/{storeId}/banners")
    fun getBanners(@Path("storeId") storeId: Long): Single<List<BannerDTO>>

    @GET("api/stores/{storeId}/coupons")
    fun getCoupons(@Path("storeId") storeId: Long): Single<List<CouponDTO>>

    /** The store's flyer of the current week. */
    @GET("api/stores/{storeId}/flyer")
    fun getCurrentFlyer(@Path("storeId") storeId: Long): Single<FlyerDTO>

    /**
     * The full catalogue. The client stores it with insertOrReplace, so families missing from the
     * answer stay in the database.
     */
    @GET("api/productfamilies")
    fun getProductFamilies(): Single<List<ProductFamilyDTO>>

    /**
     * The client returns these answers as they are, without mapping or storing them.
     */
    @POST("api/productfamilies/search")
    fun searchProductFamilies(@Body request: SearchRequestDTO): Single<List<SearchedProductFamilyDTO>>

    /**
     * Stored like the families, so products missing from the answer remain.
     */
    @GET("api/healthyproducts")
    fun getHealthyProducts(): Single<List<HealthyProductDTO>>

    /**
     * Answers only ids; the client resolves them against the flyer and the database.
     */
    @POST("api/relateditems")
    fun getRelatedItems(@Body request: RelatedItemRequestDTO): Single<RelatedItemResponseDTO>

    /**
     * Retrofit leaves out a header whose value is null, so without a token these customer calls go
     * out without authorization.
     */
    @GET("api/customer/usualproducts")
    fun getUsualProducts(@Header("Authorization") authorization: String?): Single<List<UsualProductDTO>>

    /**
     * Sent without an Authorization header.
     */
    @POST("api/token/refresh")
    fun refreshToken(@Body request: RefreshTokenRequestDTO): Single<RefreshTokenResponseDTO>

    /** Whether a card number belongs to a card of the program. */
    @POST("api/cards/validation")
    fun validateCard(@Body request: CardValidationRequestDTO): Single<CardValidationResponseDTO>

    /** Links the card to the signed-in customer. */
    @POST("api/customer/card")
    fun linkCard(@Header("Authorization") authorization: String?, @Body request: LinkCardRequestDTO): Single<CardInfoDTO>

    /**
     * Answers the card as the backend keeps it; see AccountInfoDTO.
     */
    @GET("api/customer/account")
    fun getAccountInfo(@Header("Authorization") authorization: String?): Single<AccountInfoDTO>

    /** The Metro & Moi vouchers of the customer's card. */
    @POST("api/customer/vouchers")
    fun getVouchers(@Header("Authorization") authorization: String?, @Body request: GetVouchersRequestDTO): Single<VoucherResponseDTO>

    /** The AIR MILES collector account connected to the customer's card. */
    @GET("api/customer/airmiles")
    fun getAirMilesInfo(@Header("Authorization") authorization: String?): Single<AirMilesInfoDTO>

    /** The AIR MILES coupon offered to the customer: none or one. */
    @GET("api/customer/airmiles/coupons")
    fun getAirMilesCoupons(@Header("Authorization") authorization: String?): Single<List<CouponDTO>>
}
