/*
 * Base of the home showcases. onViewCreated builds the adapter from createAdapter, lays the list
 * out horizontally, and loads the items on the io scheduler, adding the subscription to
 * disposables. Items arrive on the main thread in setItems, which replaces the adapter's items and
 * calls refreshItems. An error is logged and hides the whole showcase. The adapter exists only
 * after onViewCreated, so getAdapter, setItems and refreshItems must not run before it.
 */
package core.base.app.ui.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.metro.core.ui.common.BaseFragment
import com.allara.metro.databinding.FragmentHomeShowcaseBinding
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.CouponManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * A home showcase: a title with "see all" (which opens the showcase's tab), and a horizontal list of
 * the items [loadItems] gives, shown by the adapter of [createAdapter].
 */
abstract class ShowcaseBaseFragment<T> : BaseFragment(), ShowcaseListener<T> {

    @Inject
    lateinit var apiClient: MetroApiClient

    @Inject
    lateinit var couponSource: CouponManager

    lateinit var headerBinding: FragmentHomeShowcaseBinding
        private set

    val compositeDisposable
        get() = disposables

    /**
     * Held as out T because createAdapter may return an adapter of a subtype, and getAdapter casts
     * it back so items can be added.
     */
    private var adapter: ShowcaseAdapter<out T>? = null

    fun listBinding() = headerBinding

    abstract fun createAdapter(): ShowcaseAdapter<out T>

    /** The items to show, read when the view is made. */
    protected abstract fun loadItems(): Single<out List<T>>

    /**
     * The cast throws while adapter is still null, before onViewCreated.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAdapter(): ShowcaseAdapter<T> = adapter as ShowcaseAdapter<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        headerBinding = FragmentHomeShowcaseBinding.inflate(inflater, container, false)
        return headerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = createAdapter()
        headerBinding.showcaseList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        headerBinding.showcaseList.adapter = adapter
        headerBinding.seeAll.setOnClickListener { navigateToTab() }
        // The progress view stays until refreshItems hides it, on success or error.
        headerBinding.progressView.show()
        compositeDisposable += loadItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setItems(it) }, { error ->
                Timber.tag(javaClass.simpleName).e(error)
                refreshItems(STATE_ERROR)
            })
    }

    open fun setItems(items: Collection<T>) {
        getAdapter().items.clear()
        getAdapter().items.addAll(items)
        refreshItems(STATE_LOADED)
    }

    /** Shows the adapter's items; [state] is [STATE_LOADED] or [STATE_ERROR]. */
    fun refreshItems(state: Int) {
        headerBinding.progressView.hide()
        // On error the root is gone, so the title and see-all disappear with the list.
        headerBinding.root.visibility = if (state == STATE_ERROR) View.GONE else View.VISIBLE
        getAdapter().notifyDataSetChanged()
    }

    companion object {
        const val STATE_LOADED = 1
        const val STATE_ERROR = 2
    }
}
