/*
 * Shows one store's details. onCreate starts two loads of the same store id, one through
 * StoreService mapped by ModelMapper and one through the API client, and each result that arrives
 * runs onStoreLoaded on the main thread. onStoreLoaded sends a page-view path, updates the map
 * fragment, binds the store and enables the floating button. It also rebuilds the pager callback
 * and tab mediator, dropping those of any earlier call. The loaded store is kept in storeDetail so
 * that onLocationChanged can bind a haversine distance against it. Location is requested in
 * onStart and paused in onStop, and activity and permission results are forwarded to the location
 * provider.
 */
package com.allara.metro.feature.store

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import core.tracking.analytics.events.ScreenEvent as PageView
import app.metro.core.service.StoreService
import core.common.app.service.AnalyticsService as Tracker
import app.client.main.core.TrackingEvent
import core.common.app.service.UserSessionService
import com.allara.metro.service.api.MetroApiClient as ApiClient
import app.core.common.data.location.LocationFetcher as LocationChangeListener
import com.allara.metro.databinding.ActivityStoreDetailBinding
import app.client.main.ui.common.BaseLocationActivity
import app.client.main.ui.common.CallButtonClickListener
import app.client.main.ui.common.DirectionsButtonClickListener
import app.client.main.ui.common.FloatingButtonClickListener
import app.client.main.ui.common.MapLocationTask
import app.client.main.ui.common.PageViewRunnable
import app.client.main.ui.common.StoreDetailInsetsListener
import app.client.main.ui.common.StoreDetailPagerAdapter
import app.client.main.ui.common.StoreTabConfigurationStrategy
import com.allara.metro.model.StoreDetail
import com.allara.metro.model.mapper.ModelMapper
import com.allara.metro.service.provider.LocationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import metro.mobile.R
import timber.log.Timber
import util.path.text.PathSegments
import javax.inject.Inject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class StoreDetailActivity : BaseLocationActivity(), LocationChangeListener {

    lateinit var binding: ActivityStoreDetailBinding

    /**
     * This is kept so that a second onStoreLoaded can unregister the first call's callback before
     * registering a new one.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var tabLayoutMediator: TabLayoutMediator? = null

    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var storeService: StoreService
    @Inject lateinit var userSessionService: UserSessionService
    @Inject lateinit var modelMapper: ModelMapper
    /**
     * The provider is created on first use, with this activity as the listener that receives
     * onLocationChanged.
     */
    val locationProvider by lazy { LocationProvider(applicationContext, this) }

    /**
     * This stays null until the first load arrives, and onLocationChanged does nothing while it is
     * null.
     */
    var storeDetail: StoreDetail? = null

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Puts store_id and init_store_detail on the intent, and adds the card number only when it
         * is non-null and non-empty.
         */
        fun start(context: Context, storeId: Long, initStoreDetail: Boolean, cardNumber: String?) {
            val intent = Intent(context, StoreDetailActivity::class.java)
            intent.putExtra("store_id", storeId)
            intent.putExtra("init_store_detail", initStoreDetail)
            if (!cardNumber.isNullOrEmpty()) {
                intent.putExtra("card_number", cardNumber)
            }
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded for every request code, and the location manager decides which of
        // them concern it.
        locationProvider.locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStoreDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setSupportActionBar(binding.toolbar)

        binding.callButton.setOnClickListener(CallButtonClickListener(this))
        binding.directionsButton.setOnClickListener(DirectionsButtonClickListener(this))
        binding.floatingButton.setOnClickListener(FloatingButtonClickListener(this))
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, StoreDetailInsetsListener(this))

        // OR-ing keeps whatever flags the decor view already has and only adds the
        // fullscreen-layout flag.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // A missing extra gives store id 0, which is still passed to both loads.
        val storeId = intent.getLongExtra("store_id", 0L)
        disposables += storeService.findStoreById(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onStoreLoaded(modelMapper.toStoreDetail(it))
                }, { ex ->
                    Timber.tag(StoreDetailActivity::class.simpleName).e(ex)
                })

        // Both loads deliver on the main thread only after onCreate returns. This disable
        // therefore always runs before either onStoreLoaded re-enables the button.
        binding.floatingButton.isEnabled = false

        disposables += apiClient.getStore(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ store ->
                    onStoreLoaded(store)
                }, {
                    Timber.tag(javaClass.simpleName).e(it)
                })
    }

    fun onStoreLoaded(store: StoreDetail) {

        val initStoreDetail = intent.getBooleanExtra("init_store_detail", false)

        // init tracking details magasin ciblé
        val storePath = PathSegments.store(store.name, store.storeId)
        // When init_store_detail is true, the path is
        // /android/installation-app/selection-magasin/localisateur/detail/ followed by the store
        // segment. When it is false or missing, the path is /android/localisateur/detail/ followed
        // by the same segment.
        val storeTrackingPath =
                if (initStoreDetail) "/android/installation-app/selection-magasin/localisateur/detail/$storePath"
                else "/android/localisateur/detail/$storePath"

        PageView(storeTrackingPath)
                .send(StoreDetailActivity::class.java)

        (supportFragmentManager.findFragmentByTag("DetailMapFragment") as StoreMapFragment?)?.apply {
            // This block only runs when a fragment tagged DetailMapFragment exists. A store
            // without geolocation still becomes the selected detail and refreshes the markers, but
            // queues no map task.
            selectedDetail = store
            store.geolocation?.let { mapTaskQueue.onNext(MapLocationTask(this, it)) }
            refreshMarkers()
        }

        storeDetail = store
        binding.setStore(store)

        // Enable floating button after loading detail store
        binding.floatingButton.isEnabled = true

        // set up Tab layout
        val adapter = StoreDetailPagerAdapter(store)

        // A new adapter on each call replaces the pages built from any earlier store.
        binding.viewPager.adapter = adapter

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // When a scroll settles, the current page is handled again as if it were just
                    // selected. This posts the runnable for the page that ends up shown.
                    ViewPager2.SCROLL_STATE_IDLE -> onPageSelected(binding.viewPager.currentItem)
                }
            }

            override fun onPageSelected(position: Int) {
                val recyclerView = adapter.recyclerView
                // This is null when the adapter has no recycler view yet, has no layout manager,
                // or has not laid out the page at this position. In those cases nothing is posted.
                val pagerView = if (recyclerView?.layoutManager != null) recyclerView.layoutManager!!.findViewByPosition(position) else null

                pagerView?.post(PageViewRunnable(pagerView, this@StoreDetailActivity))
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Like the page callback, the mediator of a previous load is dropped first.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, StoreTabConfigurationStrategy).apply { attach() }
    }

    override fun onLocationChanged(location: Location?) {
        storeDetail?.let { storeDetail ->
            location?.let { myLocation ->
                val myLatLng = LatLng(myLocation.latitude, myLocation.longitude)
                val storeLatLng = storeDetail.geolocation
                // Great-circle (haversine) distance on the earth's mean radius, in kilometres
                val fromLat = Math.toRadians(myLatLng.latitude)
                val fromLng = Math.toRadians(myLatLng.longitude)
                val toLat = Math.toRadians(storeLatLng.latitude)
                // The sign of this longitude difference does not matter, because it is only used
                // squared through its half-angle sine.
                val deltaLng = fromLng - Math.toRadians(storeLatLng.longitude)
                val sinHalfLat = sin((fromLat - toLat) * 0.5)
                val sinHalfLng = sin(deltaLng * 0.5)
                val distance = asin(sqrt(cos(toLat) * (cos(fromLat) * (sinHalfLng * sinHalfLng)) + sinHalfLat * sinHalfLat)) * 2 * 6.371009E06 / 1000

                binding.setDistance(
                        when {
                            // For example, 1500 km is shown as 999.0 through distance_format, and
                            // 12.3 km also goes to distance_format. A distance of 5.0 km, like
                            // anything under 9.95, goes to distance_format_decimal.
                            distance >= 999 -> getString(R.string.distance_format, 999.0)
                            distance >= 9.95 -> getString(R.string.distance_format, distance)
                            else -> getString(R.string.distance_format_decimal, distance)
                        }
                )
            }
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        locationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked, for any request code. An empty grantResults array, as
        // for a cancelled request, gives null and is tracked as denied.
        when (grantResults.getOrNull(0)) {
            PackageManager.PERMISSION_GRANTED -> Tracker.track(TrackingEvent.LOCATION_PERMISSION_GRANTED)
            else -> Tracker.track(TrackingEvent.LOCATION_PERMISSION_DENIED)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start asks for location again, and this is paired with the pause in onStop.
        locationProvider.requestLocation()
    }

    override fun onStop() {
        super.onStop()

        locationProvider.locationManager.onPause()
    }
}
