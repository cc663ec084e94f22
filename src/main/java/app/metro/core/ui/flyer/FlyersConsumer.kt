package app.metro.core.ui.flyer

import app.metro.core.base.livedata.StateLiveData
import com.allara.metro.feature.flyer.FlyerNavigationViewModel
import com.allara.metro.model.dto.FlippFlyerDTO
import io.reactivex.rxjava3.functions.Consumer

/** Offers the loaded flyers that suit the view model's state and selects the first of them. */
class FlyersConsumer(private val vm: FlyerNavigationViewModel) : Consumer<List<FlippFlyerDTO>> {
    /**
     * Must run on the main thread, since update sets the live data's value.
     */
    override fun accept(flyers: List<FlippFlyerDTO>) {
        val available = vm.flyersForState(flyers)
        // An empty result gives no selection, still in the success state.
        vm.selectedFlyer.update(available.firstOrNull(), StateLiveData.SUCCESS)
        vm.availableFlyers.update(available, StateLiveData.SUCCESS)
    }
}
