package app.metro.core.ui.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.allara.metro.di.ViewModelFactory
import com.allara.metro.di.inject
import javax.inject.Inject

/** A part of the home tab: injected from the graph, its view models made by the graph. */
abstract class BaseHomeFragment : Fragment() {
    /**
     * Set in onAttach; reading it before attach throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the factory exists before any view model is asked
        // for.
        context.inject(this)
        super.onAttach(context)
    }

    /**
     * By-default view model lookups go through the graph's factory; this needs the fragment
     * attached first.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}
