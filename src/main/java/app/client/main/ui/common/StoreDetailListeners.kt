package app.client.main.ui.common

import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateStoreSelectionChanged
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.allara.maps.lock.LockState
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.feature.store.StoreDetailActivity
import com.allara.metro.feature.store.StoreMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import core.tracking.analytics.events.ScreenEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import metro.mobile.R
import timber.log.Timber
import util.path.text.PathSegments

/** Dials the store. */
class CallButtonClickListener(private val activity: StoreDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing until the store detail has loaded, or when the store has no phone.
        val phone = activity.storeDetail?.storePhone ?: return
        // ACTION_DIAL opens the dialer with the number filled in, and needs no call permission.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}

/** Opens a maps app on the store's position. */
class DirectionsButtonClickListener(private val activity: StoreDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val store = activity.storeDetail ?: return
        val position = "${store.latitude},${store.longitude}"
        // For example, 45.5,-73.6 gives geo:45.5,-73.6?q=45.5,-73.6(Name), a pin labelled with the
        // store. The name is encoded so spaces and ampersands keep the URI whole.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$position?q=$position(${Uri.encode(store.name.orEmpty())})")))
    }
}

/**
 * Makes the store the user's store (server and session account), then closes the screen with RESULT_OK, or,
 * during first setup, opens the navigation screen.
 */
class FloatingButtonClickListener(private val activity: StoreDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val store = activity.storeDetail ?: return
        // Disabled during the request so a second tap cannot send it again. It is re-enabled only
        // on failure, since success finishes the screen.
        v.isEnabled = false
        activity.disposables += activity.apiClient.setStore(store.storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.userSessionService.run {
                    // The local account changes only after the server accepts. With no signed-in
                    // account, nothing is stored locally.
                    sessionHolder.account?.let { account -> account.storeId = store.storeId; accountDao.update(account) }
                }
                // The home reloads the banners of the new store.
                RxBus.post(StateStoreSelectionChanged)
                // init_store_detail marks first setup. The card number is passed on, or null when
                // the extra is absent.
                if (activity.intent.getBooleanExtra("init_store_detail", false))
                    NavigationActivity.startAfterSetup(activity, activity.intent.getStringExtra("card_number"))
                else activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }, {
                // A failure is only logged; the user can tap again.
                Timber.tag(StoreDetailActivity::class.simpleName).e(it)
                v.isEnabled = true
            })
    }
}

/** Pads the toolbar below the status bar, which the screen draws under. */
class StoreDetailInsetsListener(private val activity: StoreDetailActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads by the status bar height only. The insets then go on to the view's default
        // handling.
        activity.binding.toolbar.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}

/** Sends the page view of the tab whose page is [pagerView] (tagged with its name by StoreDetailPagerAdapter). */
class PageViewRunnable(private val pagerView: View, private val activity: StoreDetailActivity) : Runnable {
    override fun run() {
        val store = activity.storeDetail ?: return
        // The tag comes from onBindViewHolder; on an unbound page the path ends in "null".
        ScreenEvent("/android/localisateur/detail/${PathSegments.store(store.name, store.storeId)}/${pagerView.tag}")
            .send(StoreDetailActivity::class.java)
    }
}

/** Names the tabs of StoreDetailPagerAdapter's pages. */
object StoreTabConfigurationStrategy : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Indexed by page position, in the same order as the adapter's pages and PAGE_NAMES. A
     * position of 3 or more throws.
     */
    private val titles = intArrayOf(R.string.store_detail_hours, R.string.store_detail_services, R.string.store_detail_pharmacy)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(titles[position])
    }
}

/** Centres the map on [target] and locks it there until the user moves it. */
class MapLocationTask(private val fragment: StoreMapFragment, private val target: LatLng) : Runnable {
    override fun run() {
        // Zoom 15 is about street level. While the map is null the camera does not move, yet the
        // lock is still set.
        fragment.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15f))
        fragment.updateLockState(LockState.LOCKED)
    }
}
