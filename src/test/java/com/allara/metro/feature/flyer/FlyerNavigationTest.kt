/*
 * Runs FlyerFragment in a bare FragmentActivity against BackendServer, after loading the store
 * list and setting the account's preferred store. Each check sets the view model's FlyerState,
 * calls loadFlyers, waits while availableFlyers is LOADING, then reads the texts under the
 * fragment's view. One test checks flyer names per state in French; the other checks a store
 * change posted on RxBus, an empty result and the error shown once the server is stopped.
 */
package com.allara.metro.feature.flyer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.metro.core.base.livedata.StateLiveData
import app.metro.core.ui.flyer.FlyerNavigation.FlyerState
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateStoreSelectionChanged
import com.allara.metro.model.mapper.ModelMapperImpl
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.SessionHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import ui.app.main.tabs.flyer.FlyerFragment

/** The flyer tab against the stand-in flyer service, for the account's preferred store. */
@RunWith(RobolectricTestRunner::class)
class FlyerNavigationTest {
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    /**
     * Set by open() and read by every helper, so open() must run first in each test.
     */
    private lateinit var fragment: FlyerFragment

    @After
    fun tearDown() = server.stop()

    private fun open(language: String) {
        // commit() writes the language synchronously, before the fragment is created.
        app.prefs.sharedPreferences.edit().putString("language", language).commit()
        val daoSession = app.userSessionService.accountDao.session as DaoSession
        // Fetches the stores with the app's own client to completion before the account's storeId
        // is set to 102.
        MetroApiClient(app.apiClientManager, daoSession, ModelMapperImpl()).getStores().blockingGet()
        app.userSessionService.accountDao.update(SessionHolder.account!!.apply { storeId = 102L })
        fragment = FlyerFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment starts its first load on its own, so open() only waits for it.
        await()
    }

    /**
     * Polls up to 500 times 10 ms apart, idling the main looper, until the list leaves LOADING. If
     * it never does, it returns quietly and the assertions that follow fail.
     */
    private fun await() {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.viewModel.availableFlyers.state != StateLiveData.LOADING) return
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of every TextView under v, depth first, in child order.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun reload(state: FlyerState): List<String> {
        fragment.viewModel.state = state
        fragment.viewModel.loadFlyers()
        await()
        // Keeps the texts at even positions, so a list of [name, date, name, date] yields the two
        // names.
        return texts(fragment.requireView()).filterIndexed { i, _ -> i % 2 == 0 }
    }

    @Test
    fun preferredStoreFlyersLoadInTheAppLanguageAndAreFilteredPerState() {
        open("fr")
        // In NORMAL the preferred store has this week's and next week's flyer, and the first
        // becomes the selected one.
        assertEquals(listOf("Circulaire de la semaine", "Circulaire de la semaine prochaine"), reload(FlyerState.NORMAL))
        assertEquals("Circulaire de la semaine", fragment.viewModel.selectedFlyer.value!!.name)
        assertEquals(listOf("Circulaire de la semaine"), reload(FlyerState.NOT_AVAILABLE))
        // INDETERMINATE yields 8 texts at even positions.
        assertEquals(8, reload(FlyerState.INDETERMINATE).size)
    }

    @Test
    fun noFlyerOrAnErrorIsShownAsSuch() {
        open("en")
        assertEquals(listOf("Weekly flyer", "Next week's flyer"), reload(FlyerState.NORMAL))
        // The account moves to store 104, and posting StateStoreSelectionChanged makes the
        // fragment reload without a call to loadFlyers.
        app.userSessionService.accountDao.update(SessionHolder.account!!.apply { storeId = 104L })
        RxBus.post(StateStoreSelectionChanged)
        await()
        assertEquals(listOf("Ontario flyer"), texts(fragment.requireView()).filterIndexed { i, _ -> i % 2 == 0 })
        assertEquals(listOf("No flyer is available at the moment."), reload(FlyerState.ITEMS_ON_SALE))
        // With the server stopped the next load fails: the state becomes ERROR and the error
        // message is the only text in the view.
        server.stop()
        fragment.viewModel.loadFlyers()
        await()
        assertEquals(StateLiveData.ERROR, fragment.viewModel.availableFlyers.state)
        assertEquals(listOf("Unable to load the flyer."), texts(fragment.requireView()))
    }
}
