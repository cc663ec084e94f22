/*
 * Holds the flyer screen's state and loads flyers for the preferred store into live data that the
 * view observes. Assigning state calls clearFlyers, which resets the selected and available
 * flyers. flyersForState then shapes a fetched list according to that state. loadFlyers resets
 * both results and picks either an empty Single or a remote request. Results and errors reach
 * FlyersConsumer and ErrorConsumer on the main thread, and the subscription is kept in
 * compositeDisposable from BaseViewModel.
 */
package com.allara.metro.feature.flyer

import android.app.Application
import app.metro.core.base.BaseViewModel
import app.metro.core.base.livedata.EventLiveData
import app.metro.core.base.livedata.StateLiveData
import app.metro.core.service.api.FlippApiClient
import com.allara.metro.service.api.MetroApiClient
import app.metro.core.ui.flyer.ErrorConsumer
import app.metro.core.ui.flyer.FlyerNavigation.FlyerState
import app.metro.core.ui.flyer.FlyerPage
import app.metro.core.ui.flyer.FlyersConsumer
import com.allara.metro.model.dto.FlippFlyerDTO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Both API clients come from the caller; flippApiClient supplies the store manager, locale manager
 * and flyer service that loadFlyers reads.
 */
class FlyerNavigationViewModel(application: Application,
                               private val flippApiClient: FlippApiClient,
                               private val metroApiClient: MetroApiClient) : BaseViewModel(application) {

    // properties
    var state: FlyerState = FlyerState.NORMAL
        set(newValue) {
            // update state
            field = newValue
            // clear current flyers
            clearFlyers()
        }

    // live data
    val availableFlyers = StateLiveData<List<FlippFlyerDTO>>()
    val selectedFlyer = StateLiveData<FlippFlyerDTO>()
    val flyerPages = StateLiveData<List<FlyerPage>>()
    val loadingState = EventLiveData<Boolean>()

    init {
        // same state as at the start of loadFlyers()
        selectedFlyer.setResult(1)
    }

    /**
     * Returns a filtered list of flyers according to the current FlyerState and the provided list of flyers.
     */
    fun flyersForState(flyers: List<FlippFlyerDTO>): List<FlippFlyerDTO> {
        // The result depends only on the current state; for example, with three flyers NORMAL
        // returns all three, ITEMS_ON_SALE returns none and NOT_AVAILABLE returns only the first.
        return when (state) {
            FlyerState.NORMAL -> flyers
            // Callers must avoid this state here, because it throws IllegalStateException for any
            // input, including an empty list.
            FlyerState.NEXT_WEEK_GROCERY -> throw IllegalStateException()
            FlyerState.ITEMS_ON_SALE -> listOf()
            // An empty input gives an empty list rather than null.
            FlyerState.NOT_AVAILABLE -> flyers.firstOrNull()?.let { listOf(it) } ?: listOf()
            // Each flyer is added four times and the copies are then ordered by validFrom; with A
            // valid before B the result is A, A, A, A, B, B, B, B.
            FlyerState.INDETERMINATE -> ArrayList<FlippFlyerDTO>().apply {
                addAll(flyers)
                addAll(flyers)
                addAll(flyers)
                addAll(flyers)
            }.sortedBy { it.validFrom }
        }
    }

    /**
     * Fetches flyers for the preferred store
     */
    fun loadFlyers() {
        // load available flyers
        availableFlyers.setResult(1)
        selectedFlyer.setResult(1)
        // check if customer has a preferred store, if they do, load it
        val observer = if (flippApiClient.storeManager.hasPreferredStore().not()) {
            Single.just(emptyList<FlippFlyerDTO>())
        } else {
            val store = flippApiClient.storeManager.getPreferredStore()
            // A null preferred store, or a null metroStoreId, falls back to store id 0.
            val storeId = store?.metroStoreId ?: 0
            // Any locale that is not English requests the French Canadian flyers.
            val flyerLocale = if (flippApiClient.localeManager.isEnglish()) "en-CA" else "fr-CA"
            flippApiClient.flippService.getFlyers(storeId, flyerLocale)
        }

        // The request runs on the io scheduler and delivers on the main thread; retry(3)
        // resubscribes up to three times after an error, issuing the request again each time,
        // before ErrorConsumer receives the error.
        val disposable = observer
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(FlyersConsumer(this), ErrorConsumer(this))

        // Adding to compositeDisposable ties the request to this view model's other subscriptions,
        // so they are disposed together.
        compositeDisposable.add(disposable)
    }

    /**
     * The state setter calls this, so every state change empties both the selected and the
     * available flyers.
     */
    fun clearFlyers() {
        selectedFlyer.update(null, 1)
        availableFlyers.update(null, 1)
    }


}
