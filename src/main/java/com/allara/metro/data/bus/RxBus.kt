package com.allara.metro.data.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.reflect.KClass

/** App-wide events: a sender posts, every subscriber to that event's class receives it. */
object RxBus {
    /**
     * Serialized so post may be called from several threads at once; a PublishSubject gives late
     * subscribers no earlier events.
     */
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        events.onNext(event)
    }

    fun <T : Any> forEvent(eventClass: KClass<T>): Observable<T> = events.ofType(eventClass.java)
}
