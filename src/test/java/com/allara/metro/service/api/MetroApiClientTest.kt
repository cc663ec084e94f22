/*
 * Exercises MetroApiClient against a local BackendServer, blocking on each Rx result. The fields
 * are built in order: the server starts and publishes its URL, then come an in-memory DAO session
 * (the database name is null), the preferences, the client manager and the client. init then
 * stores account 21 with store 102 and a customer token, which the tests rely on.
 */
package com.allara.metro.service.api

import android.content.Context
import app.metro.core.service.api.FlippApiClient
import com.allara.metro.AppPreferences
import com.allara.metro.dao.DaoMaster
import com.allara.metro.model.dto.ErrorDTO
import com.allara.metro.model.dto.SearchRequestDTO
import com.allara.metro.model.entities.Account
import com.allara.metro.model.mapper.ModelMapperImpl
import core.common.app.service.api.ApiClientManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.server.BackendServer

/** The backend client against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MetroApiClientTest {

    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val context = RuntimeEnvironment.getApplication() as Context
    private val daoSession = DaoMaster(DaoMaster.DevOpenHelper(context, null).writableDb).newSession()
    private val preferences = AppPreferences(context)
    private val manager = ApiClientManager(preferences)
    private val client = MetroApiClient(manager, daoSession, ModelMapperImpl())

    init {
        daoSession.accountDao.insert(Account(21L).apply { storeId = 102L; metroToken = "token-alice" })
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun storesComeNearestFirstAndVersionIsSupported() {
        client.checkAppVersion().blockingAwait()
        // Stores come ordered by distance from the given point; subtracting 1000 from each
        // metroStoreId gives the short ids 103, 101, 102 and 104 compared here.
        assertEquals(listOf(103L, 101L, 102L, 104L), client.api.getStores(45.571, -73.751).blockingGet().map { it.metroStoreId - 1000 })
        assertEquals("Metro Centre-Ville", client.getStore(102).blockingGet().name)
    }

    @Test
    fun productFamiliesAreSearchedByText() {
        // The upper-case "LAIT" still finds the milk families, so the search is expected to ignore
        // case.
        assertEquals(listOf("Milk", "Chocolate milk", "Cheese"),
            client.searchProductFamilies(SearchRequestDTO("LAIT")).blockingGet().map { it.description })
        // Two words narrow the result to the single family 12.
        assertEquals(listOf(12L), client.searchProductFamilies(SearchRequestDTO("lait choco")).blockingGet().map { it.id })
    }

    @Test
    fun offersAndFlyersFollowTheAccountStore() {
        assertEquals(listOf("Natrel milk"), client.getPersonalOffers().blockingGet().map { it.name })
        assertEquals(3, client.getFlyerItemsForStoreCurrentWeek().blockingGet().size)
        // Stores are loaded first so that the Flipp store manager has a preferred store; the !!
        // below expects one to exist.
        client.getStores().blockingGet()
        val flipp = FlippApiClient(preferences, manager, daoSession)
        val storeCode = flipp.storeManager.getPreferredStore()!!.metroStoreId
        // Flyers are requested in French for the preferred store's metroStoreId.
        assertEquals(listOf("Circulaire de la semaine", "Circulaire de la semaine prochaine"),
            flipp.flippService.getFlyers(storeCode, "fr-CA").blockingGet().map { it.name })
    }

    @Test
    fun usualProductsNeedTheCustomerToken() {
        assertEquals(listOf(61L, 62L), client.getUsualProducts().blockingGet().map { it.productId })
        // Replacing the stored token makes the next call go out with a token the server refuses.
        daoSession.accountDao.update(daoSession.accountDao.load(21L).apply { metroToken = "expired" })
        // runCatching captures the thrown HttpException, so its status and parsed body can be
        // checked.
        val error = runCatching { client.getUsualProducts().blockingGet() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
        assertEquals("Unauthorized", ErrorDTO.getDetail(error)!!.code)
    }
}
