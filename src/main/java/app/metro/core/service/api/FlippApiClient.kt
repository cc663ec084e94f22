/*
 * Gathers what a flyer request needs: a store repository over the database, the language setting
 * and a Retrofit service made by the API client manager. The service only declares the GET call
 * with its store code and locale queries. Picking the store and turning the language into a locale
 * string is left to the callers.
 */
package app.metro.core.service.api

import com.allara.metro.AppPreferences
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.dto.FlippFlyerDTO
import com.allara.metro.service.api.StoreRepository
import core.common.app.service.api.ApiClientManager
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The flyer service (Flipp): the flyers of the preferred store in the app's language.
 */
@Singleton
class FlippApiClient @Inject constructor(preferences: AppPreferences,
                                         apiClientManager: ApiClientManager,
                                         daoSession: DaoSession) {

    val storeManager = StoreRepository(daoSession)
    val localeManager = LocaleManager(preferences)
    /**
     * Created once, with the singleton. Each getFlyers call returns a Single that sends the
     * request when subscribed.
     */
    val flippService: FlippService = apiClientManager.create(FlippService::class.java)

    class LocaleManager(private val preferences: AppPreferences) {
        fun isEnglish() = preferences.isEnglish
    }

    interface FlippService {
        /** [storeId] is the store's metroStoreId; [locale] "en-CA" or "fr-CA". */
        @GET("flipp/flyers")
        fun getFlyers(@Query("store_code") storeId: Int, @Query("locale") locale: String): Single<List<FlippFlyerDTO>>
    }
}
