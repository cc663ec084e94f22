package app.client.main.ui.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.di.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** An activity injected from the app's graph, whose subscriptions end with it. */
abstract class BaseActivity : AppCompatActivity() {
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
