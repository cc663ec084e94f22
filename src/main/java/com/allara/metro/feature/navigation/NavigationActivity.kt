/*
 * Hosts the app's bottom-bar screens by keeping one fragment per NavigationItem in the fragment
 * manager and switching between them: the current one is detached and the target is attached or
 * created. Tab clicks, the floating card button, back presses, RxBus StateChangeTab events,
 * activity results and deep-link or notification section ids all lead into showItem. showItem also
 * recolors the status bar and refreshes the profile tooltip, card button and badge. onCreate and
 * onNewIntent record a pending section from the intent, and onResume opens it, or a notification
 * section, through openSection, so sections open only once the activity is resumed.
 */
package com.allara.metro.feature.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.allara.metro.data.VoucherManager
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.data.bus.StateRewardsUpdated
import com.allara.metro.data.receiver.CalsaToDismissReceiver
import com.allara.metro.data.receiver.CalsaToNotificationReceiver
import com.allara.metro.databinding.ActivityNavigationBinding as NavigationBinding
import app.common.core.feature.Redirection as AddCardRedirect
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.dashboard.DashboardFragment
import com.allara.metro.model.dto.MetroVersionInfoDTO
import com.allara.metro.model.enums.AppSectionType
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.promo.Promo
import com.allara.metro.ui.setOnClickListeners
import com.allara.metro.promo.PromoManagerKotlin
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R
import timber.log.Timber

/**
 * Main host Activity of the app. Handles bottom bar navigation
 */
class NavigationActivity : BaseNavigationActivity() {

    /**
     * Inflated in onCreate before anything calls showItem; showItem and updateFloatingButton read
     * it, so they cannot run earlier.
     */
    private lateinit var binding: NavigationBinding

    /**
     * Null until the first showItem; onTabClicked compares against it to ignore a re-tap, and
     * onSaveInstanceState stores it for recreation.
     */
    private var currentItem: NavigationItem? = null
    /**
     * The fragment found or created for currentItem; back handling and the add-card branch of
     * openSection read it.
     */
    private var currentFragment: NavigationFragment? = null

    @Inject
    lateinit var metroApiClient: MetroApiClient

    @set:Inject
    lateinit var voucherManager: VoucherManager

    @Inject
    lateinit var calsaToNotificationReceiver: CalsaToNotificationReceiver

    @Inject
    lateinit var calsaToDismissReceiver: CalsaToDismissReceiver

    /**
     * Set from the deep-link extra in onCreate and onNewIntent, opened in onResume, and cleared
     * only when it is actually opened there.
     */
    private var pendingSection: AppSectionType? = null

    /**
     * Several ordinals share one destination, for example 0 and 9 both open FLYER; an ordinal with
     * no case does nothing, and extras is a fresh bundle that only the flag-setting branches fill.
     */
    private fun openSection(section: AppSectionType) {
        val extras = Bundle()
        // Cases follow the declaration order of AppSectionType
        when (section.ordinal) {
            // navigateTo passes the activity intent's extras as arguments, while the flag branches
            // below pass their own bundle.
            0, 9 -> navigateTo(NavigationItem.FLYER)
            1, 10 -> navigateTo(NavigationItem.COUPON)
            2, 11 -> navigateTo(NavigationItem.LIST)
            3, 7, 13, 14 -> showItem(NavigationItem.DASHBOARD, DashboardFragment.defaultArguments())
            // For a logged-in user without a card, and only while a fragment is shown, the
            // add-card screen starts. A user with a card gets the dashboard's card tab. Any other
            // case, such as logged in with no card and no current fragment, does nothing.
            4, 15 -> {
                if (currentFragment != null && accountManager.isLoggedIn && !accountManager.hasCard()) {
                    currentFragment?.let {
                        // Comes from the activity's own intent, which startAfterSetup fills and
                        // onNewIntent copies into.
                        val cardNumber = intent.getStringExtra("card_number")
                        val redirectCardLink = AddCardRedirect.HOME
                        val addCardRedirectEnum = AddCardRedirect.NONE

                        // Started with request code 6001, which onActivityResult
                        // checks together with the returned "init_add_card" flag.
                        startActivityForResult(
                            Intent(it.requireContext(), AddCardActivity::class.java).apply {
                                putExtra(
                                    "init_add_card", false
                                )

                                // A null or empty number adds no "card_number" key at all.
                                if (!cardNumber.isNullOrEmpty()) {
                                    putExtra("card_number", cardNumber)
                                }

                                putExtra("redirect_on_link", redirectCardLink)
                                putExtra("redirect_on_create", addCardRedirectEnum)

                            }, 6001
                        )
                    }
                } else if (accountManager.hasCard()) {
                    // The dashboard fragment gets this flag as its arguments, the same flag the
                    // floating card button sends.
                    extras.putBoolean("CARD_DETAIL_CARD_TAB", true)
                    showItem(NavigationItem.DASHBOARD, extras)
                }
            }
            5 -> {
                extras.putBoolean("OPEN_EDIT_ADDRESS", true)
                showItem(NavigationItem.DASHBOARD, extras)
            }
            6 -> {
                extras.putBoolean("OPEN_MANAGE_ACCOUNT", true)
                showItem(NavigationItem.DASHBOARD, extras)
            }
            8 -> navigateTo(NavigationItem.HOME)
            12 -> navigateTo(NavigationItem.DASHBOARD)
            else -> {
            }
        }
    }

    /**
     * Builds one transaction that detaches the old fragment, attaches or adds the new one, and
     * commits it. If the old fragment refuses the switch, the early return happens before
     * currentItem changes and before any commit, so nothing moves.
     */
    private fun showItem(item: NavigationItem, extras: Bundle?) {
        val fragmentManager = supportFragmentManager

        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)

        // detach old fragment
        currentItem?.let { it ->
            val oldFragment = findFragment(it.tag) as NavigationFragment?

            oldFragment?.run {
                // Do not switch fragment in the middle of an action in that fragment
                if (!canSwitchTab()) return

                // Detaching keeps the fragment in the manager under its tag, so the next visit
                // re-attaches it instead of creating it again.
                transaction.detach(this)
                // onTabHidden runs only once the transaction has actually executed, not when it is
                // scheduled.
                transaction.runOnCommit { onTabHidden() }
            }
        }

        // Set before the binding and updateFloatingButton calls below because both read
        // currentItem.
        currentItem = item

        binding.setActiveItem(item)

        // Only HOME and DASHBOARD pass true, so only they call extend(); visibility itself is
        // decided from currentItem.
        updateFloatingButton(item == NavigationItem.HOME || item == NavigationItem.DASHBOARD)

        if (item == NavigationItem.HOME) {
            // change color status bar
            val newColor = ContextCompat.getColor(this, R.color.lightGreyStatus)
            // The light-status-bar flag is touched only when the color actually changes, so
            // repeated switches to the same group cost nothing.
            if (window.statusBarColor != newColor) {
                window.statusBarColor = newColor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val decorView = window.decorView
                    var systemUiVisibility = decorView.systemUiVisibility
                    // Setting the flag bit with "or" asks for dark status icons over the light
                    // grey; below API M only the color changes.
                    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    decorView.systemUiVisibility = systemUiVisibility
                }
            }
        } else {
            val newColor = ContextCompat.getColor(this, R.color.tomato_red)
            if (window.statusBarColor != newColor) {
                window.statusBarColor = newColor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val decorView = window.decorView
                    var systemUiVisibility = decorView.systemUiVisibility
                    // Clearing just that bit with "and inv()" restores light icons over the red
                    // while keeping other visibility flags.
                    systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    decorView.systemUiVisibility = systemUiVisibility
                }
            }
        }

        // Looks up by item.tag, the same tag used when the fragment was added, so a detached
        // fragment is found again.
        currentFragment = findFragment(item.tag) as NavigationFragment?

        currentFragment?.run {

            // Arguments can only be replaced while the state is not saved
            if (!isStateSaved) {
                // A null extras becomes an empty bundle, so flags from an earlier visit do not
                // linger; while state is saved the fragment keeps its old arguments.
                arguments = extras ?: Bundle()
            }

            // attach fragment
            transaction.attach(this)
        } ?: try {
            // create fragment
            currentFragment = item.navigationFragmentClass.newInstance() as NavigationFragment
            // newInstance needs a no-argument constructor on navigationFragmentClass; if it
            // throws, currentFragment stays null and only the detach is committed.
            currentFragment!!.arguments = extras ?: Bundle()

            // Added under item.tag into the root container so findFragment(item.tag) returns it on
            // later visits.
            transaction.add(
                R.id.root,
                currentFragment!!, item.tag
            )
        } catch (e: Exception) {
            Timber.tag(NavigationActivity::class.java.simpleName)
                .e(e, String.format("Fragment class '%s' not instantiable!", item.tag))
        }

        // commit schedules the transaction; the runOnCommit callback above runs when it executes.
        transaction.commit()
    }

    /********************* callback functions **********************/

    /**
     * Bottom tab clicked
     */
    fun onTabClicked(view: View) {
        // Views whose tag is not a NavigationItem are ignored, and re-tapping the current tab does
        // nothing.
        if (view.tag is NavigationItem && view.tag != currentItem) {
            val navigationItem = view.tag as NavigationItem
            showItem(navigationItem, intent.extras)
        }
    }

    /**
     * Passes the activity intent's extras, so deep-link extras reach the fragment as its
     * arguments.
     */
    fun navigateTo(item: NavigationItem) {
        showItem(item, intent.extras)
    }

    fun updateCardBadge() {
        // Shown only on HOME or DASHBOARD, with a card, an unhidden badge and a positive balance;
        // for example, a balance of 0.0 hides it even when a card exists.
        val showBadge =
            (currentItem == NavigationItem.HOME || currentItem == NavigationItem.DASHBOARD) &&
                    accountManager.hasCard() && !accountManager.isBadgeHidden() &&
                    accountManager.getRewardsBalance() > 0.0

        binding.cardBadge.visibility = if (showBadge) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The text is refreshed even when the badge is hidden, so it is current when it next
        // appears.
        binding.cardBadge.text = getString(R.string.badge_string_format, accountManager.getRewardsBalance())
    }

    fun updateFloatingButton(animation: Boolean) {
        // On HOME with a card, the tooltip stays visible until "tooltip profile" is stored as true
        // by the click handler in onCreate.
        binding.profileTooltip.visibility =
            if (currentItem == NavigationItem.HOME && !preferenceManager.sharedPreferences
                    .getBoolean("tooltip profile", false) && accountManager.hasCard()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val showStamp = (currentItem == NavigationItem.HOME || currentItem == NavigationItem.DASHBOARD)
                && accountManager.hasCard()

        binding.floatingCardActionButton.apply {
            visibility =
                if (showStamp) View.VISIBLE else View.GONE

            // Only extends the button here; nothing in this method shrinks it.
            if (animation)
                extend()

            // Every floating-button refresh also recomputes the badge.
            updateCardBadge()
        }
    }

    /**
     * The parameter shadows the activity's intent, hence this.intent for extras. An add-card
     * result is checked first. For request 3001 with RESULT_OK, a "coupons" flag wins over a
     * "dashboard" flag when both are set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (AddCardActivity.isCardAddedResult(requestCode, resultCode, intent)) {
            showItem(NavigationItem.HOME, this.intent.extras)
        } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK &&
            (intent?.getBooleanExtra("coupons", false) ?: false)
        ) {
            showItem(NavigationItem.COUPON, this.intent.extras)
        } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK &&
            (intent?.getBooleanExtra("dashboard", false) ?: false)
        ) {
            showItem(NavigationItem.DASHBOARD, this.intent.extras)
        }
    }

    /**
     * Does nothing when there is no fragment or it refuses to go back; other tabs first return to
     * HOME, and only HOME leaves the activity.
     */
    override fun onBackPressed() {
        // Only leave screen if current screen allows it
        if (currentFragment?.canGoBack() == true) {
            if (currentItem == NavigationItem.HOME) {
                super.onBackPressed()
            } else {
                navigateTo(NavigationItem.HOME)
            }
        }
    }

    /****************************** lifecycle events *****************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view
        binding = NavigationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // For example, a missing or empty stored value, or one comparing equal to this string,
        // leaves preferences untouched; any other stored value is overwritten with it.
        val currentVersionChecked = "2.2.14"
        val newestVersionChecked = preferenceManager.sharedPreferences.getString("latest version", "")

        // Only a version that was already recorded gets replaced
        if (!(newestVersionChecked.isNullOrEmpty() ||
                    MetroVersionInfoDTO.compareVersionValue(currentVersionChecked, newestVersionChecked) == 0)
        ) {
            preferenceManager.sharedPreferences.edit().apply {
                putString("latest version", currentVersionChecked)
                apply()
            }
        }

        // These three requests are fire-and-forget. Results are observed on the computation
        // scheduler, not the main thread, so their handlers must not touch views. Errors are only
        // logged.
        disposables.add(
            metroApiClient.checkAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribeBy(onError = { ex ->
                    Timber.tag(javaClass.simpleName).e(ex)
                })
        )

        disposables.add(
            metroApiClient.updateProductFamilies()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    Timber.tag(NavigationActivity::class.java.simpleName).v("Updated Product Families")
                }, { e ->
                    Timber.tag(NavigationActivity::class.java.simpleName).v(e, "Failed to update Product Families")
                })
        )

        disposables.add(
            metroApiClient.getHealthProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    Timber.tag(NavigationActivity::class.java.simpleName).v("Updated Health Products")
                }, { e ->
                    Timber.tag(NavigationActivity::class.java.simpleName).v(e, "Failed to update Health Products")
                })
        )

        binding.apply {
            // Opens the dashboard's card tab with the same flag openSection uses for card owners.
            floatingCardActionButton.setOnClickListener {
                showItem(NavigationItem.DASHBOARD, Bundle().apply { putBoolean("CARD_DETAIL_CARD_TAB", true) })
            }

            profileButton.setOnClickListener { navigateTo(NavigationItem.DASHBOARD) }

            // Clicking the dashboard tab or the tooltip marks the profile tooltip as seen
            setOnClickListeners({
                preferenceManager.sharedPreferences.edit().putBoolean("tooltip profile", true).apply()
                updateFloatingButton(false)
            }, dashboardTab.root, profileTooltip)
        }

        // The onboarding overlay shows while "first_start" is absent or true, and one click on it
        // stores false and hides it for good.
        if (preferenceManager.sharedPreferences.getBoolean("first_start", true)) {
            binding.onboardingView.visibility = View.VISIBLE
            setOnClickListeners({
                preferenceManager.sharedPreferences.edit().putBoolean("first_start", false).apply()
                binding.onboardingView.visibility = View.GONE
            }, binding.onboardingView)
        }

        // Other screens switch tabs by posting StateChangeTab; observing on the main thread is
        // required because showItem touches views and the fragment manager.
        disposables.add(
            RxBus.forEvent(StateChangeTab::class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showItem(it.tab, it.bundle)
                }, { ex ->
                    Timber.tag(javaClass.simpleName).e(ex)
                })
        )

        disposables.add(
            RxBus.forEvent(StateRewardsUpdated::class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateCardBadge()
                }, { ex ->
                    Timber.tag(javaClass.simpleName).e(ex)
                })
        )

        // onTabClicked relies on each tab root carrying its NavigationItem as the view tag.
        binding.flyerTab.root.setOnClickListener { view -> onTabClicked(view) }

        binding.homeTab.root.setOnClickListener { view -> onTabClicked(view) }

        binding.listTab.root.setOnClickListener { view -> onTabClicked(view) }

        binding.couponTab.root.setOnClickListener { view -> onTabClicked(view) }

        binding.dashboardTab.root.setOnClickListener { view -> onTabClicked(view) }

        // Start promo poller
        PromoManagerKotlin.crashSafeStartPolling(this, null) { promo -> instance = promo }

        /// Forward to activeItem screen on activity state recovery
        val activeItem = if (savedInstanceState != null) {
            // On recreation, the tab stored by onSaveInstanceState is shown again; a fresh start
            // shows HOME.
            savedInstanceState.getSerializable("activeItem")
        } else {
            NavigationItem.HOME
        }

        navigateTo(activeItem as NavigationItem)

        // The id defaults to 0 when the extra is absent; the section is only opened later, in
        // onResume.
        this.pendingSection =
            AppSectionType.findById(
                intent.getIntExtra(
                    "deep_link_app_section_id",
                    0
                )
            )

        // Both receivers are registered here and unregistered in onDestroy, so their lifetime
        // matches the activity's.
        CalsaToNotificationReceiver.register(this, calsaToNotificationReceiver)

        CalsaToDismissReceiver.register(this, calsaToDismissReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        CalsaToNotificationReceiver.unregister(this, calsaToNotificationReceiver)
        CalsaToDismissReceiver.unregister(this, calsaToDismissReceiver)
    }

    /**
     * Only records the new pending section and copies extras; the following onResume does the
     * actual navigation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Forward to requested item
        pendingSection =
            AppSectionType.findById(
                intent.getIntExtra(
                    "deep_link_app_section_id",
                    0
                )
            )


        // Copied into the activity's own intent because openSection reads "card_number" and
        // onResume reads "notif_app_section_id" from getIntent(), which onNewIntent does not replace.
        getIntent().putExtra("card_number", intent.getStringExtra("card_number"))
        getIntent().putExtra("notif_app_section_id", intent.getIntExtra("notif_app_section_id", 0))
    }

    override fun onResume() {
        super.onResume()

        // Tooltip, card button and badge are re-evaluated from current account state on every
        // resume.
        updateFloatingButton(false)

        binding.setAccount(accountManager.getAccount())
        binding.dashboardTab.setProgram(accountManager.fidelityProgram)

        // The voucher dialog is fetched on the io scheduler and shown on the main thread under the
        // tag "voucher".
        disposables.add(
            voucherManager.getVoucherDialog { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dialog ->
                    dialog.show(supportFragmentManager, "voucher")
                }, { ex ->
                    Timber.tag(NavigationActivity::class.java.simpleName).e(ex)
                })
        )

        // A notification section takes precedence over pendingSection and is removed from the
        // intent, so it opens once. For example, with both set, the notification section opens now
        // and pendingSection on a later resume.
        intent.getIntExtra("notif_app_section_id", 0)
            .run {
                val notificationSectionType = AppSectionType.findById(this)

                intent.removeExtra("notif_app_section_id")

                if (notificationSectionType != null) {
                    openSection(notificationSectionType)
                } else if (pendingSection != null) {
                    openSection(pendingSection!!)
                    pendingSection = null
                }
            }
    }

    /**
     * Read back in onCreate to reopen the same tab after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("activeItem", currentItem)
    }

    companion object {
        /**
         * Assigned by the promo polling callback started in onCreate; reading it before the first
         * callback throws, because it is lateinit.
         */
        lateinit var instance: Promo

        /** Ends the first setup: the navigation screen, with the [cardNumber] it was handed, and no setup screen behind it. */
        fun startAfterSetup(context: Context, cardNumber: String?) {
            // NEW_TASK with CLEAR_TASK starts this activity as the root of a fresh task;
            // "card_number" is later read by openSection's add-card branch.
            context.startActivity(Intent(context, NavigationActivity::class.java).putExtra("card_number", cardNumber)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
