package app.metro.core.ui.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.allara.metro.di.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A fragment injected from the app's graph, whose subscriptions end with its view. */
abstract class BaseFragment : Fragment() {
    val disposables = CompositeDisposable()

    /**
     * Injected before super.onAttach, so the fields are set before anything the base class runs on
     * attach.
     */
    override fun onAttach(context: Context) {
        context.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view and create a new one; clear keeps the container usable
        // for that view.
        disposables.clear()
        super.onDestroyView()
    }
}
