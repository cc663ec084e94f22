/*
 * Flattens several kinds of shopping-list entries (personal offers, flyer items, healthy, usual
 * and scanned products, product families and coupons) into one display model that can travel
 * between Android components as a Parcelable. Each companion build overload creates an empty
 * instance and copies the fields that its source type offers, and the ShoppingListItem overload
 * picks one of them by runtime type. The private Parcel constructor and writeToParcel must handle
 * the fields in exactly the same order, because the parcel holds no field names.
 */
package com.allara.metro.model.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.entities.ScanProduct
import com.allara.metro.model.entities.Store
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.entities.getExtraPoints
import com.allara.metro.model.entities.getPriceSavings
import com.allara.metro.model.entities.getItemName
import com.allara.metro.model.entities.getSanitizedBrand
import com.allara.metro.model.entities.getSanitizedName
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.HealthyProductType
import com.allara.metro.model.enums.ShoppingListItemType
import com.allara.metro.model.interfaces.ShoppingListItem

class ProductSummaryInfo : Parcelable {

    var image: String? = null
    var savings: CharSequence? = null
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var pricingInfo: CharSequence? = null
    /**
     * Only the HealthyProduct builder derives this from a score, so every other source keeps GOOD.
     */
    var healthyProductType: HealthyProductType = HealthyProductType.GOOD
    var added = false
    var selected = false

    var itemType: ShoppingListItemType? = null
    var quantity: Int = 1
    var note: CharSequence? = null
    /**
     * Builders fill this from strikeThrough on most sources, from collected on PersonalOffer, and
     * from strikeThrough on FlyerItem.
     */
    var collected = false


    /**
     * Reads the fields back in writeToParcel's order: image, four char sequences, the health type
     * name, then the added, collected and selected flags, the item-type marker, quantity and note.
     * The flag order differs from the property order, and reordering only one side shifts every
     * later read.
     */
    private constructor(parcel: Parcel) {
        image = parcel.readString()
        savings = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        pricingInfo = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        // valueOf throws if the stored name is not a constant of this enum, but the writer always
        // stores a name, so the value is never null here.
        healthyProductType = HealthyProductType.valueOf(parcel.readString()!!)
        added = parcel.readInt() != 0
        collected = parcel.readInt() != 0
        selected = parcel.readInt() != 0

        // A 0 marker means no item type was written, and 1 means an enum name follows. For
        // example, 1 followed by a name gives that constant.
        itemType = if (parcel.readInt() == 0) null else ShoppingListItemType.valueOf(parcel.readString()!!)
        quantity = parcel.readInt()
        note = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
    }

    /**
     * Every argument has a default, so callers can pass only the parts they need. The flag
     * parameters run added, collected, selected, the same order as the parcel.
     */
    constructor(
        image: String? = null,
        savings: CharSequence? = null,
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        pricingInfo: CharSequence? = null,
        healthyProductType: HealthyProductType = HealthyProductType.GOOD,
        added: Boolean = false,
        collected: Boolean = false,
        selected: Boolean = false,
        itemType: ShoppingListItemType? = null,
        quantity: Int = 1,
        note: CharSequence? = null
    ) {
        this.image = image
        this.savings = savings
        this.title = title
        this.subtitle = subtitle
        this.pricingInfo = pricingInfo
        this.healthyProductType = healthyProductType
        this.added = added
        this.collected = collected
        this.selected = selected
        this.itemType = itemType
        this.quantity = quantity
        this.note = note
    }

    /**
     * Empty instance with property defaults, filled in afterwards by each build overload's apply
     * block.
     */
    constructor()
    {}

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        TextUtils.writeToParcel(savings, dest, flags)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(subtitle, dest, flags)
        TextUtils.writeToParcel(pricingInfo, dest, flags)
        dest.writeString(healthyProductType.name)
        dest.writeInt(if (added) 1 else 0)
        dest.writeInt(if (collected) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        // writeString alone could not mark an absent item type for the reader, so an int flag
        // comes first.
        if (itemType == null )
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeString(itemType!!.name)
        }
        dest.writeInt(quantity)
        TextUtils.writeToParcel(note, dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSummaryInfo> = object : Parcelable.Creator<ProductSummaryInfo> {
            override fun createFromParcel(parcel: Parcel): ProductSummaryInfo {
                return ProductSummaryInfo(parcel)
            }

            override fun newArray(size: Int): Array<ProductSummaryInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun build(context: Context,
                  productOffer: PersonalOffer,
                  program: FidelityProgram): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = productOffer.getSmallImageUrl(context)
                this.savings = productOffer.getExtraPoints(context, program)
                // Falls back from name to description and trims whichever is used. If both are
                // null, the title stays null.
                this.title = (productOffer.name ?: productOffer.description)?.trim()
                // A missing brand becomes a trimmed empty subtitle rather than null.
                this.subtitle = (productOffer.brand ?: "").trim()
                this.pricingInfo = productOffer.getPriceSavings(context)
                this.added = productOffer.addedToList
                this.quantity = productOffer.quantity
                this.note = productOffer.note
                this.collected = productOffer.collected
                this.selected = false
                this.itemType = productOffer.itemType
            }
        }

        /**
         * This is the only builder that needs a store, and it passes the store to getItemName for
         * the title. It is also the only one that copies the source's own selected flag.
         */
        fun build(context: Context,
                  flyerItem: FlyerItem,
                  store: Store?): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = flyerItem.promotionImageUrl
                this.savings = flyerItem.priceSavings
                // getItemName's result is trimmed without a null check, so it is used here as
                // non-null.
                this.title = flyerItem.getItemName(context, store).trim()
                this.subtitle = flyerItem.longDescription?.trim()
                this.pricingInfo = flyerItem.fullPrice
                this.healthyProductType = HealthyProductType.GOOD
                this.added = flyerItem.addedToList
                this.quantity = flyerItem.quantity
                this.note = flyerItem.note
                this.collected = flyerItem.strikeThrough
                this.selected = flyerItem.selected
                this.itemType = flyerItem.itemType
            }
        }

        fun build(context: Context,
                  healthyProduct: HealthyProduct): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = healthyProduct.getFullImageUrl(context)
                this.savings = null
                this.title = healthyProduct.getDescription(context)?.trim()
                // Joins brand and sub-brand with a space and then trims. For example, brand "A"
                // with no sub-brand gives "A " and then "A". With both missing, only the space is
                // left, and trimming empties it.
                this.subtitle = (healthyProduct.getBrand(context) ?: "") + " " +
                                (healthyProduct.getSubBrand(context) ?: "")
                this.subtitle = this.subtitle?.trim()
                this.pricingInfo = null
                // The health score decides the health type only for this source.
                this.healthyProductType = HealthyProductType.findByScore(healthyProduct.healthScore)
                this.added = healthyProduct.addedToList
                this.quantity = healthyProduct.quantity
                this.note = healthyProduct.note
                this.collected = healthyProduct.strikeThrough
                this.selected = false
                this.itemType = healthyProduct.itemType
            }
        }

        fun build(context: Context,
                  usualProduct: UsualProduct): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = usualProduct.getFullImageUrl(context)
                this.savings = null
                // Unlike the other builders, the sanitized name is used as returned, with no trim.
                this.title = usualProduct.getSanitizedName()
                // Uses the sanitized brand, or the description when there is no brand. Either
                // value is trimmed on the next line.
                this.subtitle = usualProduct.getSanitizedBrand() ?: usualProduct.description
                this.subtitle = this.subtitle?.trim()
                this.pricingInfo = null
                this.healthyProductType = HealthyProductType.GOOD // default value
                this.added = usualProduct.addedToList
                this.quantity = usualProduct.quantity
                this.note = usualProduct.note
                this.collected = usualProduct.strikeThrough
                this.selected = false
                this.itemType = usualProduct.itemType
            }
        }

        fun build(context: Context,
                  scanProduct: ScanProduct): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = scanProduct.getFullImageUrl(context)
                this.savings = null
                // Name, falling back to description, trimmed separately below so the trim applies
                // to whichever was chosen.
                this.title = scanProduct.name ?: scanProduct.description
                this.title = this.title?.trim()
                // Brand and sub-brand are joined with a space, the same way as in the
                // HealthyProduct builder.
                this.subtitle = (scanProduct.brand ?: "") + " " +
                                (scanProduct.subBrand ?: "")
                this.subtitle = this.subtitle?.trim()
                this.pricingInfo = null
                this.healthyProductType = HealthyProductType.GOOD // default value
                this.added = scanProduct.addedToList
                this.quantity = scanProduct.quantity
                this.note = scanProduct.note
                this.collected = scanProduct.strikeThrough
                this.selected = false
                this.itemType = scanProduct.itemType
            }
        }


        fun build(context: Context,
                  productFamily: UserProductFamily): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = productFamily.getFullImageUrl(context)
                this.savings = null
                // A product family supplies only a description, so the subtitle and pricing stay
                // null.
                this.title = productFamily.description?.trim()
                this.subtitle = null
                this.pricingInfo = null
                this.healthyProductType = HealthyProductType.GOOD // default value
                this.added = productFamily.addedToList
                this.quantity = productFamily.quantity
                this.note = productFamily.note
                this.collected = productFamily.strikeThrough
                this.selected = false
                this.itemType = productFamily.itemType
            }
        }

        fun build(context: Context,
                  coupon: Coupon): ProductSummaryInfo {

            return ProductSummaryInfo().apply {
                this.image = coupon.getFullImageUrl(context)
                this.savings = null
                // A coupon's short description becomes the title, and there is no subtitle or
                // pricing.
                this.title = coupon.shortDescription?.trim()
                this.subtitle = null
                this.pricingInfo = null
                this.healthyProductType = HealthyProductType.GOOD // default value
                this.added = coupon.addedToList
                this.quantity = coupon.quantity
                this.note = coupon.note
                this.collected = coupon.strikeThrough
                this.selected = false
                this.itemType = coupon.itemType
            }
        }

        /**
         * Sends the item to the overload for its runtime type. The program is used only for a
         * PersonalOffer and flyerStore only for a FlyerItem. Any other ShoppingListItem gets a
         * blank instance with quantity 1 and health type GOOD.
         */
        fun build(context: Context,
                  item: ShoppingListItem,
                  program: FidelityProgram,
                  flyerStore: Store?): ProductSummaryInfo
        {
            return when(item)
            {
                is ScanProduct -> build(context, item)
                is UsualProduct -> build(context, item)
                is HealthyProduct -> build(context, item)
                is FlyerItem -> build(context, item, flyerStore)
                is PersonalOffer -> build(context, item, program)
                is UserProductFamily -> build(context, item)
                is Coupon -> build(context, item)
                else -> ProductSummaryInfo()
            }
        }
    }
}
