package app.metro.core.ui.home

import com.allara.metro.feature.home.HomeViewModel
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** The personal-offer events failed: logged, and the home is no longer loading. */
class PersonalOffersErrorConsumer(private val vm: HomeViewModel) : Consumer<Throwable> {
    /**
     * Loading also ends on failure, so the home does not wait forever.
     */
    override fun accept(error: Throwable) {
        Timber.tag(HomeViewModel::class.java.simpleName).e(error)
        vm.loading.value = false
    }
}
