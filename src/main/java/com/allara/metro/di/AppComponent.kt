/*
 * Declares the graph built from AppModule and the members-injection entry points for the app's
 * screens and views; each inject method fills the @Inject fields of the exact class it names. The
 * @Singleton scope ties AppModule's @Singleton providers to one component instance, so everything
 * injected through it shares the session, preferences, mappers and web view API. AppModule takes
 * the Application in its constructor, so the component cannot be created unless an AppModule
 * instance is passed to its builder.
 */
package com.allara.metro.di

import com.allara.metro.MetroApplication
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.home.BannerFragment
import com.allara.metro.feature.home.CouponShowcaseFragment
import com.allara.metro.feature.home.OffersShowcaseFragment
import com.allara.metro.feature.home.SpecialCouponShowcaseFragment
import com.allara.metro.feature.home.UsualProductShowcaseFragment
import com.allara.metro.feature.product.ProductDetailActivity
import com.allara.metro.ui.HomeWelcomeView
import com.allara.metro.feature.shoppinglist.HealthyProductDetailActivity
import com.allara.metro.feature.shoppinglist.ProductFamilySearchFragment
import com.allara.metro.feature.shoppinglist.ShoppingListPersonalOffersActivity
import com.allara.metro.feature.shoppinglist.UserProductFamilyDetailActivity
import com.allara.metro.feature.shoppinglist.UsualProductListActivity
import ui.app.main.tabs.shoppinglist.ShoppingListFragment
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.card.CardDetailActivity
import com.allara.metro.feature.card.CardDetailInfoFragment
import com.allara.metro.feature.card.CardDetailRewardFragment
import com.allara.metro.feature.card.CardDetailViewModel
import com.allara.metro.feature.promocard.PromoCardFragment
import com.allara.metro.feature.voucher.VoucherDetailActivity
import com.allara.metro.ui.BarcodeCardView
import com.allara.metro.feature.store.StoreDetailActivity
import com.allara.metro.feature.store.IntroActivity
import com.allara.metro.feature.store.StoreSelectorActivity
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import dagger.Component
import javax.inject.Singleton
import ui.app.main.tabs.home.HomeFragment
import ui.app.main.tabs.flyer.FlyerFragment
import ui.app.main.tabs.coupon.CouponFragment
import com.allara.metro.feature.dashboard.DashboardFragment

/** The app's object graph: one instance of each service, shared by every screen. */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Context.inject finds these methods by reflection, using getMethod with the target's runtime
     * class, and getMethod matches parameter types exactly. A class with no method of its own
     * here, including a subclass of a listed class, makes that call throw NoSuchMethodException.
     */
    fun inject(application: MetroApplication)
    fun inject(fragment: HomeFragment)
    fun inject(fragment: BannerFragment)
    fun inject(fragment: CouponShowcaseFragment)
    fun inject(fragment: SpecialCouponShowcaseFragment)
    fun inject(fragment: OffersShowcaseFragment)
    fun inject(fragment: UsualProductShowcaseFragment)
    fun inject(view: HomeWelcomeView)
    fun inject(activity: ProductDetailActivity)
    fun inject(activity: CouponDetailActivity)
    fun inject(activity: HealthyProductDetailActivity)
    fun inject(fragment: ProductFamilySearchFragment)
    fun inject(activity: ShoppingListPersonalOffersActivity)
    fun inject(activity: UserProductFamilyDetailActivity)
    fun inject(activity: UsualProductListActivity)
    fun inject(fragment: ShoppingListFragment)
    fun inject(view: BarcodeCardView)
    fun inject(activity: CardDetailActivity)
    fun inject(fragment: CardDetailInfoFragment)
    fun inject(fragment: CardDetailRewardFragment)
    /**
     * CardDetailViewModel is injected like a screen rather than created by ViewModelFactory, whose
     * map from AppModule holds only HomeViewModel and BannerViewModel.
     */
    fun inject(viewModel: CardDetailViewModel)
    fun inject(activity: VoucherDetailActivity)
    fun inject(fragment: PromoCardFragment)
    fun inject(activity: AddCardActivity)

    fun inject(activity: StoreDetailActivity)

    fun inject(fragment: FlyerFragment)
    fun inject(fragment: CouponFragment)
    fun inject(fragment: DashboardFragment)

    fun inject(activity: StoreSelectorActivity)
    fun inject(activity: IntroActivity)
    fun inject(activity: NavigationActivity)

    fun inject(activity: AuthenticatedWebViewActivity)
}
