package app.metro.core.ui.home

import com.allara.metro.data.bus.StatePersonalOffersUpdated
import com.allara.metro.feature.home.HomeViewModel
import io.reactivex.rxjava3.functions.Consumer

/** The personal offers were loaded again: the home is no longer loading and its in-store banner is checked again. */
class PersonalOffersConsumer(private val vm: HomeViewModel) : Consumer<StatePersonalOffersUpdated> {
    /**
     * Loading ends before the banner check, so the check sees the home as loaded.
     */
    override fun accept(event: StatePersonalOffersUpdated) {
        vm.loading.value = false
        vm.updateRangeAction()
    }
}
