/*
 * Shows the intro screen with two buttons, starts a background app-version check and keeps two
 * dialog-insight receivers registered from creation until destruction. A card number that arrives
 * with the launch intent, or with a later one through onNewIntent, is kept on the activity's own
 * intent so that openStoreLocator can pass it on to StoreSelectorActivity. Whenever any activity
 * result comes back, a logged-in session moves on to NavigationActivity and closes this screen;
 * otherwise the store locator is opened again.
 */
package com.allara.metro.feature.store

import android.content.Intent
import android.os.Bundle
import core.tracking.analytics.events.ScreenEvent as PageView
import core.common.app.service.AnalyticsService as Tracker
import app.client.main.core.TrackingEvent
import com.allara.metro.service.UserSessionData
import com.allara.metro.service.api.MetroApiClient as ApiClient
import com.allara.metro.data.receiver.CalsaToDismissReceiver as DialogInsightDismissReceiver
import com.allara.metro.data.receiver.CalsaToNotificationReceiver as DialogInsightNotificationReceiver
import com.allara.metro.databinding.ActivityIntroBinding
import app.client.main.ui.common.BaseActivity
import app.client.main.ui.common.PrimaryButtonClickListener
import app.client.main.ui.common.SecondaryButtonClickListener
import com.allara.metro.feature.navigation.NavigationActivity
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class IntroActivity : BaseActivity() {

    lateinit var binding: ActivityIntroBinding

    @Inject
    lateinit var apiClient: ApiClient
    @Inject
    lateinit var userSessionData: UserSessionData

    @Inject
    lateinit var calsaToNotificationReceiver: DialogInsightNotificationReceiver
    @Inject
    lateinit var calsaToDismissReceiver: DialogInsightDismissReceiver

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun openStoreLocator() {
        Tracker.track(TrackingEvent.OPEN_STORE_LOCATOR)

        // This reads the activity's own intent, which onNewIntent keeps updated. The local val
        // intent below shadows it, so this read must stay before that declaration.
        val cardNumber = intent.getStringExtra("card_number")
        val intent = Intent(this, StoreSelectorActivity::class.java)
        intent.putExtra("init_store_locator", true)
        // A null or empty card number is left off, so StoreSelectorActivity then receives no
        // card_number extra at all.
        if (!cardNumber.isNullOrEmpty()) {
            intent.putExtra("card_number", cardNumber)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request and result codes are ignored, and only the session state decides the next
        // screen.
        if (userSessionData.isLoggedIn) {
            startActivity(Intent(this, NavigationActivity::class.java))
            finish()
        } else {
            openStoreLocator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.primaryButton.setOnClickListener(PrimaryButtonClickListener(this))
        binding.secondaryButton.setOnClickListener(SecondaryButtonClickListener(this))

        // Check before all if app is up to date.
        disposables += apiClient.checkAppVersion()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { ex -> Timber.tag(javaClass.simpleName).e(ex) })


        // enregistrer les récepteurs sur les insights depuis les dialogues.
        DialogInsightNotificationReceiver.register(this, calsaToNotificationReceiver)
        DialogInsightDismissReceiver.register(this, calsaToDismissReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each receiver is unregistered with the same injected instance that onCreate registered,
        // so the two calls stay paired.
        DialogInsightNotificationReceiver.unregister(this, calsaToNotificationReceiver)
        DialogInsightDismissReceiver.unregister(this, calsaToDismissReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This overwrites the stored card number even when the new intent has none, so a later
        // openStoreLocator then adds no card number.
        getIntent().putExtra("card_number", intent.getStringExtra("card_number"))
    }

    override fun onResume() {
        super.onResume()
        PageView.INTRO.send(IntroActivity::class.java)
    }
}
