package app.metro.core.ui.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.allara.metro.di.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A fragment injected from the app's graph, whose subscriptions end with its view. */
abstract class BaseFragment : Fragment() {
    val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.inject(this)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
