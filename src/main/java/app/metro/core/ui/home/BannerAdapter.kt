/*
 * Adds image loading to the generic item adapter. After the banner is set as the binding variable,
 * its full image URL is built with the store service and Glide loads it into the row's image view.
 */
package app.metro.core.ui.home

import androidx.databinding.ViewDataBinding
import app.metro.common.adapter.ItemAdapter
import app.metro.core.service.StoreService
import com.allara.metro.databinding.ItemBannerBinding
import com.allara.metro.model.dto.BannerDTO
import com.bumptech.glide.Glide
import metro.mobile.BR
import metro.mobile.R

/** The home banners, each showing its image for the user's store. */
class BannerAdapter(private val storeService: StoreService) : ItemAdapter<BannerDTO>(R.layout.item_banner, BR.banner) {
    override fun onBind(binding: ViewDataBinding, item: BannerDTO) {
        val image = (binding as ItemBannerBinding).image
        val url = item.getFullImageUrl(storeService)
        // The URL also serves as the image's accessibility description.
        image.contentDescription = url
        Glide.with(image).load(url).into(image)
    }
}
