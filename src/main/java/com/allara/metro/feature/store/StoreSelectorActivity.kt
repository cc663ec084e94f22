package com.allara.metro.feature.store

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.main.ui.common.BaseActivity
import com.allara.metro.dao.DaoSession
import com.allara.metro.databinding.FragmentStoreListBinding
import com.allara.metro.databinding.ItemStoreBinding
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.model.entities.Store
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.SessionHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R

/**
 * The store locator: the stores on a map (a tap on a store's info window opens its detail) and in a
 * list; the store tapped in the list becomes the account's store and the selector returns RESULT_OK
 * to the screen that opened it, or, during first setup, opens the navigation screen.
 */
class StoreSelectorActivity : BaseActivity() {

    @Inject
    lateinit var metroApiClient: MetroApiClient

    @Inject
    lateinit var daoSession: DaoSession

    private val adapter = StoreAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_selector)
        // After a recreate the fragment manager restores the map fragment, and a new one is added
        // only when none exists.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as StoreMapFragment?
            ?: StoreMapFragment().also {
                // The map passes the locator's extras on to the store detail it opens.
                it.arguments = intent.extras
                // commitNow adds the fragment at once, so it is attached before the stores arrive
                // and showStoreMarkers is called.
                supportFragmentManager.beginTransaction().add(R.id.map, it).commitNow()
            }
        val binding = FragmentStoreListBinding.inflate(layoutInflater)
        findViewById<ViewGroup>(R.id.list)!!.addView(binding.root)
        binding.storeList.layoutManager = LinearLayoutManager(this)
        binding.storeList.adapter = adapter

        // Stores come from the server, or from the database when it can't be reached.
        disposables += metroApiClient.getStores()
            .onErrorReturn { daoSession.storeDao.loadAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stores ->
                adapter.stores = stores
                // The list and the map show the same stores from a single load.
                mapFragment.showStoreMarkers(stores)
            }
    }

    fun selectStore(store: Store) {
        // With no account in the session nothing is saved, but the screen still finishes.
        SessionHolder.account?.let {
            it.store = store
            // The account is persisted with its new store.
            daoSession.accountDao.insertOrReplace(it)
        }
        // During first setup the selection leads on to the navigation screen; otherwise it returns.
        if (intent.getBooleanExtra("init_store_locator", false)) NavigationActivity.startAfterSetup(this, intent.getStringExtra("card_number"))
        else setResult(Activity.RESULT_OK)
        // Finishes in both branches, so the selector never stays under the navigation screen.
        finish()
    }

    private inner class StoreAdapter : RecyclerView.Adapter<StoreAdapter.Holder>() {
        var stores: List<Store> = emptyList()
            set(value) {
                // Any new list redraws every row.
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(val binding: ItemStoreBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = stores.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val store = stores[position]
            holder.binding.setStore(store)
            // Binding runs now rather than on the next frame, so a recycled row never shows the
            // previous store.
            holder.binding.executePendingBindings()
            // The click captures the store bound here, not a position.
            holder.binding.root.setOnClickListener { selectStore(store) }
        }
    }
}
