/*
 * Sets up a product list screen. onCreate inflates the layout and attaches the presenter's adapter
 * to the list. onPostCreate then calls the subclass's loadProducts, so loading starts after the
 * view exists. The subclass reports its progress back through showLoading and setError.
 */
package app.shared.core.feature.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.main.ui.common.BaseActivity
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.databinding.ActivityProductListBinding
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.service.UserSessionData
import javax.inject.Inject

/** A list of products under the promo card, through the presenter the subclass creates; loaded once created. */
abstract class BaseProductListActivity : BaseActivity() {
    @Inject
    lateinit var userSessionData: UserSessionData

    lateinit var binding: ActivityProductListBinding

    /**
     * Created on first read, which happens in onCreate, so createPresenter can rely only on what
     * exists by then.
     */
    val adapter: ShoppingListPresenter by lazy { createPresenter() }

    abstract fun createPresenter(): ShoppingListPresenter

    abstract fun loadProducts()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.contentView.layoutManager = LinearLayoutManager(this)
        binding.contentView.adapter = adapter.adapter
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadProducts()
    }

    /** Shows the error's text over the list; null hides it. */
    fun setError(error: ErrorType?) {
        binding.errorMessage.visibility = if (error == null) View.GONE else View.VISIBLE
        // An error whose detailRes is 0 still shows the message view, but with no text.
        binding.errorMessage.text = if (error == null || error.detailRes == 0) null else getString(error.detailRes)
    }

    fun showLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
