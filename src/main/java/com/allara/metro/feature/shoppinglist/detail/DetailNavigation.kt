package com.allara.metro.feature.shoppinglist.detail

import android.app.Activity
import android.content.Intent
import com.allara.metro.model.entities.HealthyProduct

/** How the shopping list opens an item's detail screen. */
object DetailNavigation {

    /** The companion of a detail screen: opens that screen (the companion's class) for a healthy product. */
    open class Launcher {
        fun start(activity: Activity, product: HealthyProduct, requestCode: Int) {
            // javaClass is the runtime class, so a Launcher subclass declared as a detail screen's
            // companion opens that screen; a plain Launcher would target DetailNavigation.
            activity.startActivityForResult(Intent(activity, javaClass.enclosingClass).putExtra(EXTRA_PRODUCT, product), requestCode)
        }
    }

    const val EXTRA_PRODUCT = "healthy_product_id"
}
