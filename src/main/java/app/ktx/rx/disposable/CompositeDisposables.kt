package app.ktx.rx.disposable

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps [disposable] until the container is cleared. */
fun CompositeDisposable.addDisposable(disposable: Disposable) {
    // A container already disposed disposes [disposable] at once instead of keeping it.
    add(disposable)
}
