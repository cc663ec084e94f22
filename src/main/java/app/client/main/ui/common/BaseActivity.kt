package app.client.main.ui.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.di.inject
import com.allara.metro.util.SnackBarBuilder
import core.common.app.service.locale.LocaleContextWrapper
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * An activity injected from the app's graph, in the app's language, whose subscriptions end with it; it shows the
 * pending snack bar.
 */
abstract class BaseActivity : AppCompatActivity() {
    val disposables = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before anything reads resources, so every string of the activity comes
        // in the app's language.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, which restores fragments that may read injected
        // fields.
        inject(this)
        super.onCreate(savedInstanceState)
    }

    /** Shows the snack bar the previous screen left in the preferences, if any. */
    override fun onResume() {
        super.onResume()
        SnackBarBuilder.showPending(this)
    }

    override fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }
}
