package app.metro.core.util.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * One run of [source] shared by everyone who subscribes while it runs. The source is built at
 * subscription, and a subscription after the run has ended builds it again, so it reads the state
 * of that moment (e.g. the store then selected) and never answers from an older run.
 */
class CachedObservable<T : Any>(source: () -> Observable<T>) {
    /**
     * share() runs the source for the first subscriber and stops it when the last one leaves. A
     * subscriber arriving mid-run gets only what follows.
     */
    private val shared: Observable<T> = Observable.defer(source).share()

    /**
     * Ends at the first item. A source that completes empty fails with NoSuchElementException.
     */
    fun toSingle(): Single<T> = shared.firstOrError()
}
