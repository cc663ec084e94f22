package app.metro.core.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Live data for one-shot events: each value set reaches the observers once, not again on resubscription. */
class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * One flag for all observers: the first one called clears it, so the others skip that value.
     */
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A value set before this observer subscribed still reaches it once, if no other observer
        // took it.
        super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }
    }

    override fun setValue(value: T?) {
        // Set before super, which delivers synchronously to active observers.
        pending = true
        super.setValue(value)
    }
}
