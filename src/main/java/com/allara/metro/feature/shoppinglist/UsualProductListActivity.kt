/*
 * Lists the logged-in user's usual products from the API and lets a tap toggle whether each one is
 * on the shopping list. loadProducts sets the screen state. When logged out, it hides the content
 * and refreshes the promo card. When offline, it stores a pending snack bar in shared preferences
 * and closes the task's activities. When online, it loads the list behind a loading indicator. The
 * promo card's callback opens AddCardActivity with request 6001, and an OK result reloads the list
 * unless the result flags init_add_card.
 */
package com.allara.metro.feature.shoppinglist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.AppPreferences
import app.common.core.feature.Redirection as RedirectionType
import app.shared.core.feature.list.BaseProductListActivity
import app.shared.core.feature.list.UsualProductPresenter
import core.common.app.service.AnalyticsService
import com.allara.metro.service.ScreenTracker
import com.allara.metro.service.ShoppingListItemService
import app.client.main.core.TrackingEvent
import com.allara.metro.service.api.MetroApiClient
import app.client.main.core.TrackingEvent.Companion.addToList as AddToListEvent
import core.common.app.service.AnalyticsService as EventLogger
import com.allara.metro.util.ResourceChecker
import com.allara.metro.util.SnackBarBuilder
import com.allara.metro.util.isNetworkAvailable
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.promocard.PromoCardFragment
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.model.enums.SnackBarType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R
import timber.log.Timber

class UsualProductListActivity : BaseProductListActivity(),
                ShoppingListPresenter.ShoppingListView<UsualProduct> {

  @Inject
  public lateinit var metroApiClient: MetroApiClient
  @Inject
  public lateinit var shoppingListItemService: ShoppingListItemService

  override fun onResume() {
    super.onResume()
    ScreenTracker.listScreen.track(UsualProductListActivity::class.java)
  }

  /**
   * The presenter gets the item service and has this activity set as its view before it is
   * returned.
   */
  override fun createPresenter(): ShoppingListPresenter
                  = UsualProductPresenter(shoppingListItemService).also {
    it.view = this
  }

  override fun loadProducts() {

    // INVISIBLE keeps the content's layout space while hiding it from logged-out users.
    binding.contentView.visibility = if (userSessionData.isLoggedIn) View.VISIBLE else View.INVISIBLE

    if (userSessionData.isLoggedIn) {

      setError(null)

      if (isNetworkAvailable(this)) {

        showLoading(true)

        // doFinally hides the loading indicator after success, error or disposal alike.
        disposables += metroApiClient
                        .getUsualProducts()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { showLoading(false) }
                        .subscribe({ results ->
                          adapter.replace(results)
                          // The adapter's whole data set is replaced and redrawn, rather than
                          // merged with earlier results.
                          adapter.notifyDataSetChanged()
                        }, {
                          Timber.tag(javaClass.simpleName).e(it)
                          setError(ErrorType.SHOPPING_LIST_USUAL_ERROR)
                        })
      } else {

        // Store a pending no-network snack bar, then close the app
        val title = if (ResourceChecker.hasResource(this, R.string.error_no_network))
          getString(R.string.error_no_network) else null
        // The preferences singleton is created here if it does not exist yet, so the edit below
        // always has an instance.
        if (AppPreferences.instance == null) {
          AppPreferences.instance = AppPreferences(applicationContext)
        }
        val editor = AppPreferences.instance!!.sharedPreferences.edit()
        // These five keys together describe one pending snack bar: a show flag, the NETWORK type
        // id, the title, no detail and a 3000 ms duration. apply() writes asynchronously.
        editor.putBoolean("snack_bar_to_show", true)
        editor.putInt("snack_bar_type", SnackBarType.NETWORK.id)
        editor.putString("snack_bar_title", title)
        editor.putString("snack_bar_detail", null)
        editor.putLong("snack_bar_duration", 3000L)
        editor.apply()
        // finishAffinity finishes this activity and every activity below it in the same task with
        // the same affinity.
        finishAffinity()
      }
    } else {

      setError(null)
      showLoading(false)

      supportFragmentManager.findFragmentById(R.id.card_promo)?.also {
        (it as PromoCardFragment).updateVisibility()
      }
    }
  }

  override fun onItemClick(view: View, product: UsualProduct, position: Int) {

    // The new state is the negation of the current flag, so a product with addedToList false is
    // sent update(product, true). The result is subscribed without any handlers.
    val wasAdded = product.addedToList
    shoppingListItemService.update(product, !wasAdded).subscribe()
    // Only the tapped row is redrawn, through the inner adapter.
    adapter.adapter.notifyItemRangeChanged(position, 1)
    AnalyticsService.track(TrackingEvent.usualProductUpdate)

    SnackBarBuilder(this, this).apply {
      type = SnackBarType.CHECK
      // The message is chosen from isAdded, which is read after the update call, not from
      // addedToList.
      setMessage(if (product.isAdded) R.string.usual_product_added else R.string.usual_product_removed)
      show()
    }

    EventLogger.track(AddToListEvent)

    // RESULT_OK tells the caller that the list may have changed.
    setResult(Activity.RESULT_OK)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // init card promo listener
    (supportFragmentManager.findFragmentById(R.id.card_promo) as PromoCardFragment?)
                    ?.onDataChangedListener = {
                      val intent = Intent(this, AddCardActivity::class.java)
                      intent.putExtra(INITIATE_ADD_CARD, false)
                      intent.putExtra(ON_LINK, RedirectionType.NONE)
                      intent.putExtra(ON_CREATION, RedirectionType.NONE)
                      startActivityForResult(intent, 6001)
                    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Missing result data counts as not initiated with the scanner.
    val isInitiatedWithScanner = data?.getBooleanExtra(INITIATE_ADD_CARD, false) ?: false

    if (requestCode == 6001
    && resultCode == Activity.RESULT_OK
    && !isInitiatedWithScanner) loadProducts()
  }

  companion object {

    const val MAX_VALUE_PLACEHOLDER = 0

    /**
     * These extra keys are used both when launching AddCardActivity and when reading its result,
     * so they must match.
     */
    private const val INITIATE_ADD_CARD = "init_add_card"
    private const val ON_LINK = "redirect_on_link"
    private const val ON_CREATION = "redirect_on_create"
  }
}
