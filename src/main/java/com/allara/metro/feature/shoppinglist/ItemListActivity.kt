/*
 * Serves as the base for list screens. onCreate lays out a recycler view fed by the subclass's
 * presenter, onPostCreate asks the subclass to load, and the loaders report back through
 * showLoading and setError.
 */
package com.allara.metro.feature.shoppinglist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.main.ui.common.BaseActivity
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.service.UserSessionData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import metro.mobile.R

/** A screen listing items through the presenter the subclass creates; it loads them once created. */
abstract class ItemListActivity : BaseActivity() {
    @Inject
    lateinit var userSessionData: UserSessionData

    /**
     * Created on first use, which happens inside onCreate below, so createAdapter runs before any
     * subclass code that follows its super.onCreate call.
     */
    val presenter: ShoppingListPresenter by lazy { createAdapter() }

    val compositeDisposable: CompositeDisposable get() = disposables

    protected abstract fun createAdapter(): ShoppingListPresenter

    abstract fun loadItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_list)
        view<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ItemListActivity)
            adapter = presenter.adapter
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate comes after the subclass's onCreate has finished, so loading sees a fully
        // set-up screen.
        loadItems()
    }

    /** Shows the error's text in place of the list; null shows the list. */
    fun setError(error: ErrorType?) {
        view<TextView>(R.id.error_message).apply {
            visibility = if (error == null) View.GONE else View.VISIBLE
            // A detailRes of 0 still shows the message view, but with no text.
            text = if (error == null || error.detailRes == 0) null else getString(error.detailRes)
        }
        view<View>(R.id.recycler_view).visibility = if (error == null) View.VISIBLE else View.GONE
    }

    fun showLoading(loading: Boolean) {
        view<View>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Throws if the layout lacks the id, rather than returning null.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!
}
