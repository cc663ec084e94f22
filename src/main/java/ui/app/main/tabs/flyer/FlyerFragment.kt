/*
 * Lists the preferred store's flyers, each as a name and a formatted date range, through a view
 * model built with the two injected API clients. Loading starts when the fragment is first
 * created. A bus subscription reloads the flyers whenever the store selection changes, and both
 * the load and the subscription belong to the view model. The view observes availableFlyers and
 * rebuilds its rows on each emission. It shows an empty-state row when the load failed or gave no
 * flyers.
 */
package ui.app.main.tabs.flyer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.metro.core.base.livedata.StateLiveData
import app.metro.core.service.api.FlippApiClient
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateStoreSelectionChanged
import com.allara.metro.databinding.FragmentFlyerBinding
import com.allara.metro.databinding.ItemEmptyFlyerBinding
import com.allara.metro.databinding.ItemFlyerBinding
import com.allara.metro.di.inject
import com.allara.metro.feature.flyer.FlyerNavigationViewModel
import com.allara.metro.feature.navigation.NavigationFragment
import com.allara.metro.model.dto.FlippFlyerDTO
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.service.api.MetroApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/** The flyer tab: the flyers of the preferred store, reloaded when another store is chosen, or why there are none. */
class FlyerFragment : NavigationFragment() {
    @Inject
    lateinit var flippApiClient: FlippApiClient

    @Inject
    lateinit var metroApiClient: MetroApiClient

    /**
     * The factory reads the injected clients, so the view model must not be touched before
     * onAttach has injected them.
     */
    val viewModel: FlyerNavigationViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FlyerNavigationViewModel(requireActivity().application, flippApiClient, metroApiClient) as T
        }
    }

    override fun onAttach(context: Context) {
        context.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When savedInstanceState is non-null nothing is started here. A view model kept across a
        // configuration change already has its flyers and its bus subscription, and subscribing
        // again would reload twice per store change.
        if (savedInstanceState == null) {
            viewModel.loadFlyers()
            // The subscription is held by the view model's disposables, so it lasts as long as the
            // view model rather than the view.
            viewModel.compositeDisposable.add(RxBus.forEvent(StateStoreSelectionChanged::class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.loadFlyers() })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFlyerBinding.inflate(inflater, container, false)
        viewModel.availableFlyers.observe(viewLifecycleOwner) { show(binding, it) }
        return binding.root
    }

    private fun show(binding: FragmentFlyerBinding, flyers: List<FlippFlyerDTO>?) {
        // Rows are rebuilt from scratch on every emission, so earlier rows never pile up.
        binding.flyers.removeAllViews()
        val state = viewModel.availableFlyers.state
        val error = when {
            // While loading, the container stays empty and no rows are added.
            state == StateLiveData.LOADING -> return
            state == StateLiveData.ERROR -> ErrorType.FLYER_ERROR
            // An error takes priority over an empty result: state ERROR shows FLYER_ERROR, and
            // only then does a null or empty list show FLYER_EMPTY. Any flyers passed along with
            // an error are still listed under its row.
            flyers.isNullOrEmpty() -> ErrorType.FLYER_EMPTY
            else -> null
        }
        if (error != null) {
            ItemEmptyFlyerBinding.inflate(layoutInflater, binding.flyers, true).apply {
                icon.setImageResource(error.iconRes)
                text.setText(error.detailRes)
            }
        }
        flyers.orEmpty().forEach { flyer ->
            ItemFlyerBinding.inflate(layoutInflater, binding.flyers, true).apply {
                name.text = flyer.name
                dates.text = flyer.getFormattedDate(requireContext())
            }
        }
    }
}
