package app.metro.core.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A view model whose subscriptions end with it. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear, not dispose: the container stays usable, and later additions are kept.
        compositeDisposable.clear()
    }
}
