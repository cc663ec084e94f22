package app.metro.core.base.livedata

import androidx.lifecycle.LiveData

/** Data with the state of its loading ([LOADING], [SUCCESS] or [ERROR]); observers hear of both. */
class StateLiveData<T> : LiveData<T>() {
    /**
     * LOADING until the first update.
     */
    var state: Int = LOADING
        private set

    /** A new state for the data held. */
    fun setResult(state: Int) = update(value, state)

    fun update(data: T?, state: Int) {
        // The state is set before the value, so observers read the new state with the new data.
        this.state = state
        value = data
    }

    companion object {
        const val SUCCESS = 0
        const val LOADING = 1
        const val ERROR = 2
    }
}
