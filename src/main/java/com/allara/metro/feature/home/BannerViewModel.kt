/*
 * Loads home banners for the selected store and drives their auto-advance timer. bannerObservable
 * wraps the banner request in a CachedObservable. loadBanners subscribes to it on io and publishes
 * the filtered list, or the error, on the main thread. A StateStoreSelectionChanged event on RxBus
 * calls loadBanners again. scheduleRefresh keeps one pending four-second timer whose tick goes to
 * AutoScrollConsumer; the fragment restarts it whenever scrolling stops.
 */
package com.allara.metro.feature.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.metro.core.base.BaseViewModel
import app.metro.core.base.livedata.EventLiveData
import app.metro.core.service.StoreService
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateStoreSelectionChanged
import app.metro.core.ui.home.AutoScrollConsumer
import app.metro.core.util.rx.CachedObservable
import com.allara.metro.model.dto.BannerDTO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BannerViewModel @Inject constructor(application: Application,
                                          private val metroApiClient: MetroApiClient,
                                          private val storeService: StoreService) : BaseViewModel(application) {
    val banners: MutableLiveData<List<BannerDTO>> = MutableLiveData()
    /**
     * Reset to null on each success, so a previous failure is cleared once banners load.
     */
    val error = MutableLiveData<Throwable>()
    val bannerObservable: CachedObservable<List<BannerDTO>>
    val nextBannerEvent = EventLiveData<Boolean>()

    /**
     * Kept outside compositeDisposable so that scheduleRefresh can dispose only the previous
     * timer; onCleared disposes it separately.
     */
    private var refreshSubscription: Disposable? = null

    init {
        // The selected store id is read each time this lambda runs, not when the view model is
        // built.
        bannerObservable = CachedObservable<List<BannerDTO>> {
            metroApiClient.api.getBanners(metroApiClient.storeRepository.getSelectedStore().id).toObservable()
        }
        // The first auto-advance timer starts as soon as the view model exists, before any banners
        // have loaded.
        scheduleRefresh()

        // Bus errors are only logged; after an error this subscription ends, and later store
        // changes no longer reload banners.
        val disposable = RxBus.forEvent(StateStoreSelectionChanged::class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadBanners() },
                { throwable -> Timber.tag(javaClass.simpleName).e(throwable) })

        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Disposes the bus and load subscriptions and then the timer, which is not held in
        // compositeDisposable.
        compositeDisposable.dispose()
        refreshSubscription?.dispose()
    }

    fun loadBanners() {
        val disposable = bannerObservable.toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ banners ->
                    error.value = null
                    // Drops banners whose effective media for the store is null or blank; for
                    // example, five banners with one blank media leave four.
                    this.banners.value = banners.filter { it.getEffectiveMedia(storeService).isNullOrBlank().not() }
                },
                        { e -> error.value = e })

        compositeDisposable.add(disposable)
    }

    fun scheduleRefresh() {
        // Cancelling the pending timer first means repeated calls restart the countdown instead of
        // stacking ticks; calls at 0 s and 3 s give a single tick at 7 s.
        refreshSubscription?.dispose()
        // single tick after 4 seconds
        refreshSubscription = Observable.timer(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AutoScrollConsumer(this))
    }
}
