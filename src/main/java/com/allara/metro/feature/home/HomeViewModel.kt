/*
 * Holds home-screen state about the store and the user's relation to it. At construction it
 * subscribes to StatePersonalOffersUpdated events on RxBus, handled on the main thread by
 * PersonalOffersConsumer and PersonalOffersErrorConsumer. updateRangeAction derives
 * rangeActionType from the repository's range check, storeChanged and whether a store is selected.
 * onStoreLeft clears the selection and recomputes that value. hasFlags tests one bitmask against
 * another.
 */
package com.allara.metro.feature.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.metro.core.base.BaseViewModel
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StatePersonalOffersUpdated
import com.allara.metro.service.repository.StoreContext
import app.metro.core.ui.home.PersonalOffersConsumer
import app.metro.core.ui.home.PersonalOffersErrorConsumer
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.StoreInRangeActionType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class HomeViewModel @Inject constructor(application: Application,
                    private val repository: StoreContext) : BaseViewModel(application) {
    // properties
    private var storeChanged = false
    var refreshFlag = 0

    // live data
    val loading = MutableLiveData<Boolean>()

    val store = MutableLiveData<Store>()
    val storeTitle = MutableLiveData<String>()
    val fidelityProgram = MutableLiveData<FidelityProgram>()

    val selectedStore = MutableLiveData<Store>()
    val rangeActionType = MutableLiveData<StoreInRangeActionType>()

    init {

        val disposable = RxBus.forEvent(StatePersonalOffersUpdated::class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PersonalOffersConsumer(this),
                PersonalOffersErrorConsumer(this))

        compositeDisposable.add(disposable)
    }

    fun onStoreLeft(store: Store) {
        // Clearing the selection first makes the recomputed action see no selected store.
        selectedStore.setValue(null)

        updateRangeAction()
    }

    fun updateRangeAction() {
        // The third argument is always false here, and the fourth is true only while selectedStore
        // holds a value.
        rangeActionType.setValue(StoreInRangeActionType.find(repository.isInRange(),
            storeChanged,
            false,
            selectedStore.value != null))
    }

    /**
     * True when every bit of composite is also set in flags: flags 0b0110 with composite 0b0100
     * gives 0b0110, so true, while composite 0b1000 gives 0b1110, so false; a composite of 0 is
     * always true.
     */
    fun hasFlags(flags: Int, composite: Int): Boolean = (composite or flags) == flags
}
