/*
 * Shows one product's details and lets the user add it to or remove it from the shopping list.
 * Launcher starts it for a result from a fragment. onCreate reads the info extra and binds it.
 * Each tap of the add button flips the item's added flag, saves it through the service, then
 * rebinds and reports RESULT_OK so the caller can refresh.
 */
package com.allara.metro.feature.product

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.client.main.ui.common.BaseActivity
import com.allara.metro.databinding.ActivityProductDetailBinding
import com.allara.metro.model.dto.ProductDetailInfo
import com.allara.metro.service.ShoppingListItemService
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import metro.mobile.R

/** The detail of one product (flyer item, personal offer, usual product...): its texts and its place on the list. */
class ProductDetailActivity : BaseActivity() {

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    private lateinit var binding: ActivityProductDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        // The !! means the screen can only be opened with the info extra, which launch always
        // supplies.
        val info = intent.getParcelableExtra<ProductDetailInfo>(EXTRA_INFO)!!
        binding.setDetail(info)
        binding.addButton.visibility = if (intent.getBooleanExtra(EXTRA_FROM_LIST, false)) View.GONE else View.VISIBLE
        binding.addButton.setOnClickListener {
            // The flag is flipped before the update so the service receives the new state;
            // invalidateAll then redraws the views bound to it.
            info.toggleAdded()
            disposables += shoppingListItemService.update(info.shoppingListItem, info.added).subscribe {
                binding.invalidateAll()
                setResult(RESULT_OK)
            }
        }
        info.sendAnalyticEvent()
    }

    class Launcher {
        /** Opens [info]; [fromList] is true when the item is opened from the shopping list, which has its own toggle. */
        fun launch(fragment: Fragment, info: ProductDetailInfo, fromList: Boolean) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), ProductDetailActivity::class.java)
                .putExtra(EXTRA_INFO, info)
                .putExtra(EXTRA_FROM_LIST, fromList), REQUEST_CODE)
        }
    }

    companion object {
        const val EXTRA_INFO = "product_detail_info"
        const val EXTRA_FROM_LIST = "from_list"
        const val REQUEST_CODE = 7001

        val launcher = Launcher()
    }
}
