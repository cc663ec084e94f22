/*
 * Shows stores on a Google map as markers through two MarkerManager instances: one for the current
 * store list and one for a single selected StoreDetail. When the map is ready, each manager is
 * created once and added to markerManagers. The held state is then redrawn, camera-move events are
 * hooked up, and the task queue is subscribed so that Runnables posted earlier run then. A camera
 * move that the app's own animation did not start switches the lock state to unlocked and tells
 * the listener. Destroying the view drops the queue subscription and replaces the queue.
 */
package com.allara.metro.feature.store

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.allara.maps.BaseMapFragment
import com.allara.maps.lock.LockState
import com.allara.maps.marker.MarkerManager
import com.allara.metro.databinding.ItemStoreInfoWindowBinding as StoreInfoWindowBinding
import com.allara.metro.model.StoreDetail
import com.allara.metro.model.entities.Store
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.UnicastSubject

class StoreMapFragment : BaseMapFragment(), GoogleMap.OnCameraMoveStartedListener {

    interface LockStateListener {
        fun onLockStateChanged(lockState: LockState)
    }

    private var initialLoadPending = true
    private var lastLatLng: LatLng? = null
    var lockStateListener: LockStateListener? = null
    /**
     * UnicastSubject buffers Runnables until its single subscriber arrives in onMapReady, so tasks
     * can be posted before the map exists.
     */
    var mapTaskQueue = UnicastSubject.create<Runnable>()
    private var disposables = CompositeDisposable()
    private var storeMarkerManager: MarkerManager<Store>? = null
    private var detailMarkerManager: MarkerManager<StoreDetail>? = null
    var selectedDetail: StoreDetail? = null

    /**
     * Keeps the last list shown, so refreshMarkers can redraw it on a later map.
     */
    private val stores = arrayListOf<Store>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsHandler(view, this))
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)

        try {
            // A RemoteException from a map call is rethrown as the unchecked
            // RuntimeRemoteException, here and in the calls below.
            map.setOnMapLoadedCallback(MapEventHandler(this))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // The null check means a repeated onMapReady on the same instance adds no second manager
        // to markerManagers.
        if (storeMarkerManager == null) {

            storeMarkerManager = object : MarkerManager<Store>(requireContext(), map) {

                override fun getInfoView(marker: Marker, item: Store): View {
                    // The info window shows only the marker's title. executePendingBindings fills
                    // the view now, before it is returned for drawing.
                    val window = StoreInfoWindowBinding.inflate(LayoutInflater.from(requireContext()))

                    val title = try {
                        marker.title
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    window.marker = title
                    window.executePendingBindings()
                    return window.root
                }

                override fun onMarkerClick(marker: Marker, item: Store): Boolean {
                    // The result depends only on whether a detail is selected, not on which store
                    // was tapped.
                    return selectedDetail != null
                }

                override fun onInfoWindowClick(marker: Marker, item: Store) {
                    // A missing init_store_locator argument counts as false, and card_number may
                    // be null.
                    StoreDetailActivity.start(
                        requireContext(), item.storeId,
                        arguments?.getBoolean("init_store_locator") ?: false,
                        arguments?.getString("card_number"))
                }
            }

            markerManagers.add(storeMarkerManager!!)
        }

        if (detailMarkerManager == null) {

            detailMarkerManager = object : MarkerManager<StoreDetail>(requireContext(), map) {

                override fun getInfoView(marker: Marker, item: StoreDetail): View {
                    val window = StoreInfoWindowBinding.inflate(LayoutInflater.from(requireContext()))

                    val title = try {
                        marker.title
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    window.marker = title
                    window.executePendingBindings()
                    return window.root
                }

                override fun onMarkerClick(marker: Marker, item: StoreDetail): Boolean {
                    return false
                }
            }
            markerManagers.add(detailMarkerManager!!)
        }
        // Redraws here because earlier showStoreMarkers or refreshMarkers calls found null
        // managers and drew nothing.
        refreshMarkers()
        try {
            map.setOnCameraMoveStartedListener(this)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Tasks queued before the map was ready (the camera move to a store) run now, later ones as they come.
        disposables += mapTaskQueue.subscribe { it.run() }
    }

    /**
     * The store list wins. Example: if stores is empty and selectedDetail is set, the detail
     * manager is cleared and gets that one item. If both are empty, nothing changes.
     */
    fun refreshMarkers() {

        if (stores.isNotEmpty()) {
            showStoreMarkers(stores)
        }
        else if (selectedDetail != null) {
            detailMarkerManager?.clearMarkers()
            selectedDetail?.let { detailMarkerManager?.addItem(it) }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {

        // Camera moves other than reason 3 (started by the app) unlock the map
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            updateLockState(LockState.UNLOCKED)
            lockStateListener?.onLockStateChanged(LockState.UNLOCKED)
        }
    }

    /**
     * Before the map is ready the task waits in the subject; afterwards it runs at once in the
     * subscriber.
     */
    fun postMapTask() {
        mapTaskQueue.onNext(MapTaskRunnable(this))
    }

    fun showStoreMarkers(storeList: List<Store>) {
        // The identity check matters when refreshMarkers passes stores itself: clearing it first
        // would empty the list being copied.
        if (storeList !== stores) stores.apply { clear(); addAll(storeList) }
        storeMarkerManager?.clearMarkers()
        // Stores with a null geolocation stay in the list but get no marker.
        storeMarkerManager?.let { manager ->
            storeList.filter { it.geolocation != null }
                .map { manager.addItem(it) }
        }

        // Showing stores always removes the detail marker, so the two kinds are never shown
        // together.
        detailMarkerManager?.clearMarkers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the queue subscription, so no later task reaches the destroyed view's map.
        disposables.clear()
        // A queue takes one subscriber: the next map gets a new one.
        mapTaskQueue = UnicastSubject.create()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // Inflating from layout XML sets this flag to false; a fragment created in code keeps it
        // true.
        initialLoadPending = false
    }
}
