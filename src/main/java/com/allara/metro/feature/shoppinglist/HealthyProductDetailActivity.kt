/*
 * Detail screen for one HealthyProduct carried in the launching intent. The product is exposed to
 * BaseActivity through shoppingListItem. bindProduct pushes the product and the session flag into
 * the data-binding layout, which only exists once onCreate has inflated binding.
 */
package com.allara.metro.feature.shoppinglist

import android.os.Bundle
import com.allara.metro.databinding.ActivityHealthyProductDetailBinding
import com.allara.metro.feature.shoppinglist.detail.DetailNavigation
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.interfaces.ShoppingListItem
import com.allara.metro.service.ScreenTracker

class HealthyProductDetailActivity : BaseActivity() {
    companion object : DetailNavigation.Launcher()

    lateinit var binding: ActivityHealthyProductDetailBinding

    /**
     * Read from the intent once, on first access. It is null when the extra is absent, and that
     * null reaches shoppingListItem and the layout.
     */
    val product: HealthyProduct? by lazy {
        intent.getParcelableExtra<HealthyProduct>("healthy_product_id")
    }

    override val shoppingListItem: ShoppingListItem?
        get() = product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHealthyProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        ScreenTracker.healthyProductDetail.track(HealthyProductDetailActivity::class.java)
    }

    override fun bindProduct() {
        binding.product = product
        binding.setFlag(userSessionData.flag)
    }
}
