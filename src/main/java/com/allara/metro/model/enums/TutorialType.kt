/*
 * Each constant builds, shows and returns a different tutorial dialog through its own override of
 * showTutorial, so a caller picks a tutorial by constant and gets the displayed dialog back. The
 * grocery and resume variants share the same steps: make sure the shared AppPreferences instance
 * exists, read its image suffix, and look up five slide drawables by name with that suffix. The
 * coupon variant uses neither the context nor the preferences.
 */
package com.allara.metro.model.enums

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.allara.metro.AppPreferences
import client.shared.app.dialog.BaseTutorialDialog
import client.shared.app.feature.resume.slides.ImageSlideItem
import client.shared.app.feature.resume.slides.IntroSlideItem
import client.shared.app.feature.resume.slides.ResumeTutorialDialog
import client.shared.app.ui.common.tutorial.ImageTutorialDialog
import client.shared.app.ui.coupon.CouponTutorialDialog

enum class TutorialType {
    COUPON {
        override fun showTutorial(context: Context, manager: FragmentManager): BaseTutorialDialog {
            val dialog = CouponTutorialDialog()
            dialog.show(manager, "tutorial coupon dialog")
            return dialog
        }
    },
    GROCERY {
        override fun showTutorial(context: Context, manager: FragmentManager): BaseTutorialDialog {

            // The shared preferences instance is created on first use from the application
            // context; the non-null assertion below depends on this step.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = AppPreferences(context.applicationContext)
            }

            val suffix = AppPreferences.instance!!.imageSuffix()
            // Names run from img_slide1_ to img_slide5_ plus the suffix, e.g. suffix x gives
            // img_slide3_x; getIdentifier returns 0 when no drawable has that name.
            val images = intArrayOf(
                context.resources.getIdentifier("img_slide1_$suffix", "drawable", context.packageName),
                context.resources.getIdentifier("img_slide2_$suffix", "drawable", context.packageName),
                context.resources.getIdentifier("img_slide3_$suffix", "drawable", context.packageName),
                context.resources.getIdentifier("img_slide4_$suffix", "drawable", context.packageName),
                context.resources.getIdentifier("img_slide5_$suffix", "drawable", context.packageName)
            )
            val dialog = ImageTutorialDialog()
            // The dialog takes an array of boxed Ints, so the IntArray is converted.
            dialog.imageResIds = images.toTypedArray()
            dialog.show(manager, "tutorial dialog")
            return dialog
        }
    },
    RESUME {
        override fun showTutorial(context: Context, manager: FragmentManager): BaseTutorialDialog {

            if (AppPreferences.instance == null) {
                AppPreferences.instance = AppPreferences(context.applicationContext)
            }

            val suffix = AppPreferences.instance!!.imageSuffix()
            // The intro slide comes first, so the resume dialog gets six items: one intro, then
            // the five images in slide order.
            val items = arrayOf(
                IntroSlideItem(),
                ImageSlideItem(
                    context.resources.getIdentifier("img_slide1_$suffix", "drawable", context.packageName)
                ),
                ImageSlideItem(
                    context.resources.getIdentifier("img_slide2_$suffix", "drawable", context.packageName)
                ),
                ImageSlideItem(
                    context.resources.getIdentifier("img_slide3_$suffix", "drawable", context.packageName)
                ),
                ImageSlideItem(
                    context.resources.getIdentifier("img_slide4_$suffix", "drawable", context.packageName)
                ),
                ImageSlideItem(
                    context.resources.getIdentifier("img_slide5_$suffix", "drawable", context.packageName)
                )
            )
            val dialog = ResumeTutorialDialog()
            // Items are added before show, so the list is complete when the dialog is displayed.
            dialog.items.addAll(items.asList())
            dialog.show(manager, "Resume dialog")
            return dialog
        }
    };

    abstract fun showTutorial(context: Context, manager: FragmentManager): BaseTutorialDialog
}
