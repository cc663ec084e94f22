/*
 * Shows the detail screen for one stored user product family, which is loaded from the DAO using
 * an id passed in the intent, and binds it with the session's user data to the layout. For
 * families that are not custom, it attaches a tab pager. When the device is online and the user is
 * logged in, it fetches related items on an IO thread and passes them to the pager adapter on the
 * main thread. Failures, empty results and a missing network each set an error type on the
 * binding. OK results from three child request codes each select a pager tab and pass RESULT_OK on
 * to the caller.
 */
package com.allara.metro.feature.shoppinglist

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.allara.metro.databinding.ActivityUserProductFamilyDetailBinding
import app.shared.core.feature.list.BaseShoppingListActivity
import app.shared.core.feature.list.FamilyTabConfiguration
import app.shared.core.feature.list.NetworkRetryListener
import app.shared.core.feature.list.ShoppingListPagerAdapter
import app.shared.core.feature.list.detail.base.ShoppingListCompanionBase
import core.common.app.service.CouponManager
import com.allara.metro.service.ScreenTracker
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.dao.UserProductFamilyDao
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.ui.setOnClickListeners
import com.allara.metro.util.isNetworkAvailable
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class UserProductFamilyDetailActivity : BaseShoppingListActivity() {

  @Inject
  lateinit var couponManager: CouponManager
  @Inject
  lateinit var metroApiClient: MetroApiClient
  @Inject
  lateinit var userProductFamilyDao: UserProductFamilyDao

  lateinit var binding: ActivityUserProductFamilyDetailBinding

  /**
   * The pager adapter is created on first access and receives the activity's disposables
   * container, coupon manager and item service.
   */
  private val adapterLazy by lazy { ShoppingListPagerAdapter(this, disposables, couponManager,
                  shoppingListItemService, userSessionData) }

  val adapter: ShoppingListPagerAdapter get() = adapterLazy

  /**
   * The family is read from the DAO once, on first access. A missing extra falls back to id 0,
   * which is passed to load unchanged, so the result may be null.
   */
  private val familyLazy by lazy {
    val familyId = intent.getLongExtra("user_product_family_id", 0)
    userProductFamilyDao.load(familyId)
  }

  override val userProductFamily: UserProductFamily? get() = familyLazy

  /**
   * Reading userProductFamily here triggers the DAO load if nothing has read it yet.
   */
  override fun bindData() {
    binding.family = userProductFamily
    binding.userSession = userSessionData.userData
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityUserProductFamilyDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Related items are loaded only for families that are not custom
    if (userProductFamily?.isCustom != true) {
      // This branch also runs when the family is null, because null?.isCustom != true is true. In
      // that case the pager is attached, and an online logged-out or missing family lands on the
      // SHOPPING_LIST_RELATED_ERROR branch.
      binding.viewPager.adapter = adapter
      TabLayoutMediator(binding.tabLayout, binding.viewPager,
                      FamilyTabConfiguration(this)).attach()

      if (isNetworkAvailable(this)) {
        if (userSessionData.isLoggedIn && userProductFamily != null) {
          // The work runs on an IO thread and its results come back on the main thread, so the
          // binding and adapter are only touched on the UI thread.
          disposables += metroApiClient.getRelatedItems(userProductFamily!!)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe({ relatedItems ->
                            binding.tabLayout.visibility = View.VISIBLE
                            adapter.setRelatedItems(relatedItems)
                            adapter.notifyDataSetChanged()
                            // The tab layout is made visible before the emptiness check, so an
                            // empty response shows both the tabs and the empty-state error.
                            if (adapter.isEmpty) {
                              binding.error = ErrorType.SHOPPING_LIST_RELATED_EMPTY
                            }
                          }, { ex ->
                            Timber.tag(javaClass.simpleName).e(ex)
                            binding.error = ErrorType.SHOPPING_LIST_RELATED_ERROR
                          })
        } else {
          binding.error = ErrorType.SHOPPING_LIST_RELATED_ERROR
        }
      } else {
        // The whole root view becomes the retry tap target while the no-network error is shown.
        setOnClickListeners(NetworkRetryListener(this), binding.root)
        binding.error = ErrorType.SHOPPING_LIST_RELATED_NO_NETWORK
      }
    }
  }

  override fun onResume() {
    super.onResume()
    ScreenTracker.detailScreen.track(UserProductFamilyDetailActivity::class.java)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    // 4004 selects tab 1, 8001 selects tab 2 and 4005 selects tab 3, but only with RESULT_OK. Any
    // other code or result goes to super, which the matched cases skip.
    if (requestCode == 4004 && resultCode == RESULT_OK) {
      adapter.selectTab(1)
      setResult(RESULT_OK)
    } else if (requestCode == 8001
    && resultCode == RESULT_OK) {
      adapter.selectTab(2)
      setResult(RESULT_OK)
    } else if (requestCode == 4005
    && resultCode == RESULT_OK) {
      adapter.selectTab(3)
      setResult(RESULT_OK)
    } else super.onActivityResult(requestCode, resultCode, data)
  }

  companion object : ShoppingListCompanionBase()
}
