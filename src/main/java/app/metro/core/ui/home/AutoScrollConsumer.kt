package app.metro.core.ui.home

import com.allara.metro.feature.home.BannerViewModel
import io.reactivex.rxjava3.functions.Consumer

/** A tick of the banner timer: asks for the next banner. */
class AutoScrollConsumer(private val vm: BannerViewModel) : Consumer<Long> {
    /**
     * The tick number is not used; each tick asks for one move.
     */
    override fun accept(tick: Long) {
        vm.nextBannerEvent.value = true
    }
}
