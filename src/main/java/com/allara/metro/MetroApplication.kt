/*
 * Sets up the process: it forces a Canadian English or French locale from the saved "language"
 * preference, configures logging, RxJava schedulers and AppDynamics instrumentation, and loads the
 * session account. In onCreate it also moves the stored app version forward and stamps it as
 * "2.2.14". It then registers a process-wide lifecycle observer that passes start, resume, pause,
 * stop and destroy events to six injected services. The observer also ties Crashlytics report
 * sending and API dispatch to the resume and pause cycle. The injected fields must be filled
 * before onCreate reads them; a lateinit field read too early throws.
 */
package com.allara.metro

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.allara.metro.model.entities.Account
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.Instrumentation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import core.common.app.AppConfig
import core.common.app.BaseApplication
import core.common.app.lifecycle.AppLifecycleListener
import core.common.app.logging.AppLogTree
import core.common.app.service.AnalyticsService
import core.common.app.service.CouponManager
import core.common.app.service.NearbyStoreFinder
import core.common.app.service.UserPropertiesProvider
import core.common.app.service.UserSessionService
import com.allara.metro.data.VoucherManager
import core.common.app.service.api.ApiClientManager
import core.common.app.service.insight.DialogInsightService
import core.common.app.service.locale.LocaleContextWrapper
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.toCompletable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class MetroApplication : BaseApplication(), LifecycleObserver {
    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var apiClientManager: ApiClientManager

    @Inject
    lateinit var couponManager: CouponManager

    /**
     * Gets the same lifecycle callbacks as the other five services in the components list.
     */
    @Inject
    lateinit var calsaToService: DialogInsightService

    @Inject
    lateinit var nearbyStoreFinder: NearbyStoreFinder

    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Holds work started in onResume; onPause clears it, which disposes any Crashlytics send still
     * running.
     */
    val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var userSessionService: UserSessionService

    @Inject
    lateinit var voucherManager: VoucherManager

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    /**
     * Picks the language from the "language" preference. If none is saved, it uses "en" when the
     * JVM default language is English and "fr" otherwise, always with region CA. Example: a device
     * set to de_DE with no saved preference gets fr_CA. Locale.setDefault changes the JVM default
     * as a side effect, so a later call without a saved preference sees French and stays "fr".
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val pref = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        val language = pref.getString(
            "language",
            if (Locale.getDefault().language == "en") "en" else "fr"
        )!!
        val locale = Locale(language, "CA")
        Locale.setDefault(locale)
        // Works on a copy so the caller's Configuration is not mutated.
        val configuration = Configuration(overrideConfiguration)
        // setLocales and LocaleList only exist from API 24, so older releases fall back to the
        // single-locale setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            configuration.setLocale(locale)
        }

        return super.createConfigurationContext(configuration)
    }

    /**
     * Reapplies the same preference-derived locale as createConfigurationContext, so a system
     * locale change cannot override the app's chosen language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val pref = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        val language = pref.getString(
            "language",
            if (Locale.getDefault().language == "en") "en" else "fr"
        )!!
        val locale = Locale(language, "CA")
        Locale.setDefault(locale)
        val configuration = Configuration(newConfig)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            configuration.setLocale(locale)
        }
        super.onConfigurationChanged(configuration)
    }

    override fun onCreate() {
        super.onCreate()

        // Removes any trees planted earlier so log lines are not emitted twice if setup runs
        // again.
        Timber.uprootAll()
        Timber.plant(AppLogTree())

        AndroidThreeTen.init(this)

        // Main thread scheduler that posts asynchronous messages
        val asyncMainThreadScheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)
        // Must be installed before anything first touches AndroidSchedulers.mainThread(), because
        // the handler is only consulted at that first initialisation.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { asyncMainThreadScheduler }
        // Errors that RxJava cannot deliver are printed instead of reaching the default handler,
        // which would crash the thread.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }

        val adkey = AppConfig.appDynamicsKey
        val config = AgentConfiguration.builder()
            .withAppKey(adkey)
            .withContext(applicationContext)
            .withJSAgentInjectionEnabled(false)
            .withJSAgentAjaxEnabled(false)
            .withScreenshotsEnabled(false)
            .withAutoInstrument(true)
            .withInteractionCaptureMode(0)
            .withCollectorURL("https://col.eum-appdynamics.com/")
            .withScreenshotURL("https://image.eum-appdynamics.com/")
            .withLoggingLevel(android.util.Log.DEBUG)
            .build()
        Instrumentation.start(config)

        val accountId = 21L
        // Reuses the stored account with id 21 or creates a fresh one. insertOrReplace then
        // persists it either way, so the holder and the DAO refer to the same record.
        val account = userSessionService.accountDao.load(accountId) as Account? ?: Account(accountId)
        userSessionService.accountDao.insertOrReplace(account)
        userSessionService.sessionHolder.account = account

        AnalyticsService.initialize(UserPropertiesProvider)

        // A missing key reads as "0.0.0", which the chain below treats as the oldest install.
        var lastVersionUpdated = prefs.sharedPreferences.getString("last app version", "0.0.0")!!

        // Step the stored version forward one release at a time
        if (lastVersionUpdated != "2.2.14") {
            if (lastVersionUpdated == "0.0.0") {
                lastVersionUpdated = "2.2.0"
            }
            if (lastVersionUpdated == "2.2.0") {
                lastVersionUpdated = "2.2.1"
            }
            if (lastVersionUpdated == "2.2.1") {
                lastVersionUpdated = "2.2.2"
            }
            if (lastVersionUpdated == "2.2.2") {
                lastVersionUpdated = "2.2.3"
            }
            if (lastVersionUpdated == "2.2.3") {
                lastVersionUpdated = "2.2.4"
            }
            if (lastVersionUpdated == "2.2.4") {
                lastVersionUpdated = "2.2.5"
            }
            if (lastVersionUpdated == "2.2.5") {
                lastVersionUpdated = "2.2.6"
            }
            if (lastVersionUpdated == "2.2.6") {
                lastVersionUpdated = "2.2.7"
            }
            if (lastVersionUpdated == "2.2.7") {
                lastVersionUpdated = "2.2.8"
            }
            if (lastVersionUpdated == "2.2.8") {
                lastVersionUpdated = "2.2.9"
            }
            if (lastVersionUpdated == "2.2.9") {
                lastVersionUpdated = "2.2.10"
            }
            if (lastVersionUpdated == "2.2.10") {
                lastVersionUpdated = "2.2.11"
            }
            if (lastVersionUpdated == "2.2.11") {
                lastVersionUpdated = "2.2.12"
            }
            if (lastVersionUpdated == "2.2.12") {
                prefs.storedTimestamp().set(defaultState.toLong())
            }
            prefs.setVersionChecked(false)
        }

        // Runs on every launch, not only after an upgrade. commit writes synchronously, so the new
        // version is stored before the app continues.
        val editor = prefs.sharedPreferences.edit()
        editor.putString("last app version", "2.2.14")
        editor.commit()

        // Every lifecycle event below is delivered to these services in this list order.
        val components = listOf<AppLifecycleListener>(
            userSessionService,
            nearbyStoreFinder,
            voucherManager,
            couponManager,
            calsaToService,
            analyticsService
        )

        // Follows the whole process rather than a single activity, so resume and pause here mean
        // the app as a whole entering or leaving the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                Timber.tag(
                    MetroApplication::class.simpleName
                ).d("onResume() invoked")
                components.forEach {
                    it.onAppResume()
                }
                // Sending unsent Crashlytics reports can block, so it runs on the io scheduler.
                // The log line is written only when the send completes.
                val disposable =
                    { FirebaseCrashlytics.getInstance().sendUnsentReports() }
                        .toCompletable()
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            FirebaseCrashlytics.getInstance().log("Firebase configured")
                        }
                compositeDisposable += disposable
            }

            override fun onDestroy(owner: LifecycleOwner) {
                components.forEach {
                    it.onAppDestroy()
                }
            }

            override fun onCreate(owner: LifecycleOwner) {
                Timber.tag(
                    MetroApplication::class.simpleName
                ).d("onCreate() invoked")
            }

            override fun onPause(owner: LifecycleOwner) {
                Timber.tag(
                    MetroApplication::class.simpleName
                ).d("onPause() invoked")
                val editor =
                    AppPreferences.getInstance(this@MetroApplication).sharedPreferences.edit()
                // apply writes asynchronously, which avoids blocking the main thread during the
                // pause transition.
                editor.putBoolean("menu state", true)
                editor.apply()
                components.forEach {
                    it.onAppPause()
                }
                // Clearing keeps the container reusable for the next onResume; dispose would
                // reject later additions.
                compositeDisposable.clear()
                // Cancels every API request still in flight so no call outlives the foreground
                // session.
                apiClientManager.dispatcher.cancelAll()
            }

            override fun onStart(owner: LifecycleOwner) {
                Timber.tag(
                    MetroApplication::class.simpleName
                ).d("onStart() invoked")
                components.forEach {
                    it.onAppStart()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                Timber.tag(
                    MetroApplication::class.simpleName
                ).d("onStop() invoked")
                components.forEach {
                    it.onAppStop()
                }
            }
        })
    }

    companion object {
        /**
         * Value written to the stored timestamp when the upgrade chain passes through 2.2.12.
         */
        const val defaultState = 0
    }
}
