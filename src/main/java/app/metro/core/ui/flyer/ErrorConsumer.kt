package app.metro.core.ui.flyer

import app.metro.core.base.livedata.StateLiveData
import com.allara.metro.feature.flyer.FlyerNavigationViewModel
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Puts the flyers in the error state when they could not be loaded. */
class ErrorConsumer(private val vm: FlyerNavigationViewModel) : Consumer<Throwable> {
    /**
     * Both values are emptied, so nothing from an earlier load stays on screen.
     */
    override fun accept(error: Throwable) {
        Timber.tag("Flyers").w(error)
        // Updated before the list, so observers of the list see the selection already in the error
        // state.
        vm.selectedFlyer.update(null, StateLiveData.ERROR)
        vm.availableFlyers.update(null, StateLiveData.ERROR)
    }
}
