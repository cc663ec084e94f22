package app.client.main.ui.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.di.inject
import com.allara.metro.util.SnackBarBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** An activity injected from the app's graph, whose subscriptions end with it; it shows the pending snack bar. */
abstract class BaseActivity : AppCompatActivity() {
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(this)
        super.onCreate(savedInstanceState)
    }

    /** Shows the snack bar the previous screen left in the preferences, if any. */
    override fun onResume() {
        super.onResume()
        SnackBarBuilder.showPending(this)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
