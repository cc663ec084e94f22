/*
 * Wraps one shopping-list entity (personal offer, flyer item, healthy, usual or scanned product)
 * in a parcelable model for a product detail screen. The overloaded companion build functions copy
 * display text and list state out of the entity. The wrapped item still holds list state:
 * toggleAdded, updateNote and updateQuantity write both the item and the mirrored fields here, and
 * shoppingListItem returns the item with its added flag synced. getFooter and sendAnalyticEvent
 * choose a string resource or screen path by the item's runtime type. writeToParcel and CREATOR
 * must keep the same field order and presence markers.
 */
package com.allara.metro.model.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import core.common.app.service.AnalyticsService
import core.tracking.analytics.events.ScreenEvent
import app.client.main.core.TrackingEvent
import com.allara.metro.model.ProductClassification
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.entities.ScanProduct
import com.allara.metro.model.entities.Store
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.entities.getEffectivePrice1
import com.allara.metro.model.entities.getEffectivePrice2
import com.allara.metro.model.entities.getItemName
import com.allara.metro.model.entities.getSanitizedBrand
import com.allara.metro.model.entities.getSanitizedName
import com.allara.metro.model.entities.getValidityRange
import com.allara.metro.model.enums.HealthyProductType
import com.allara.metro.model.interfaces.ShoppingListItem
import util.path.text.PathSegments
import metro.mobile.R

/**
 * Display fields are nullable CharSequence so spanned text from the entity helpers can be kept,
 * while added, quantity and note mirror the item's list state for the screen to read.
 */
class ProductDetailInfo(
        var origin: ProductDetailOrigin,
        private val item: ShoppingListItem,
        var image: String? = null,
        var validity: CharSequence? = null,
        var overhead: CharSequence? = null,
        var brand: CharSequence? = null,
        var title: CharSequence? = null,
        var format: CharSequence? = null,
        var price: CharSequence? = null,
        var pricePerQuantity: CharSequence? = null,
        var description: CharSequence? = null,
        var classifications: List<ProductClassification?>? = null,
        var healthyProductType: HealthyProductType = HealthyProductType.GOOD,
        var added: Boolean = false,
        var quantity: Int = 0,
        var note: String? = null,
        var selected: Boolean = false,
        var productId: Long? = null,
        var upcDerived: String? = null
) : Parcelable {

    val shoppingListItem: ShoppingListItem
        get() {
            // Copies the local added flag into the item before handing it out, so a caller gets
            // the current state even when added was assigned directly instead of through
            // toggleAdded.
            item.addedToList = added
            item.collected = item.collected
            item.quantity = item.quantity
            item.note = item.note
            return item
        }

    /**
     * Picks the footer by item type and by whether any classification is present; a null or empty
     * list counts as none. For example, a ScanProduct holding two filtered classifications yields
     * product_detail_footer_with_spins, and a FlyerItem with none yields
     * product_detail_footer_personal_offers.
     */
    fun getFooter(context: Context): String {
        return when (item) {
            is PersonalOffer -> {
                if (classifications.isNullOrEmpty()) {
                    R.string.product_detail_footer_personal_offers
                } else {
                    R.string.product_detail_footer_personal_offers_with_spins
                }.let(context::getString)
            }
            is FlyerItem -> {
                if (classifications.isNullOrEmpty()) {
                    R.string.product_detail_footer_personal_offers
                } else {
                    R.string.product_detail_footer_personal_offers_with_spins
                }.let(context::getString)
            }
            else -> {
                if (classifications.isNullOrEmpty()) {
                    R.string.product_detail_footer
                } else {
                    R.string.product_detail_footer_with_spins
                }.let(context::getString)
            }
        }
    }

    /**
     * The screen path is the page prefix followed by upcDerived when that is non-blank. Otherwise
     * only flyer items and personal offers send an event, using the encoded flyer name or offer
     * name, and any other item type sends nothing.
     */
    fun sendAnalyticEvent() {
        if (!upcDerived.isNullOrBlank()) {
            ScreenEvent("${Product_Detail_PageName}${upcDerived}").send(this.javaClass)
        } else {
            when (item) {
                is FlyerItem -> ScreenEvent("$Product_Detail_PageName${PathSegments.encode(PathSegments.flyerName(item))}").send(this.javaClass)
                is PersonalOffer -> ScreenEvent("$Product_Detail_PageName${PathSegments.encode(item.name ?: "")}").send(this.javaClass)
            }
        }
    }

    /**
     * The item is set to the negation of the old added value before this.added flips, so both end
     * up equal. Events fire only on the change to added, never on removal.
     */
    fun toggleAdded() {
        item.addedToList = !added
        this.added = !added
        if (added) {
            when (origin) {
                // Only the FLYER and SCAN origins have an origin-level event; every other origin
                // goes to the empty branch.
                ProductDetailOrigin.FLYER -> AnalyticsService.track(TrackingEvent.flyerItemAdded)
                ProductDetailOrigin.SCAN -> AnalyticsService.track(TrackingEvent.scanItemAdded)
                else -> {}
            }
            // A second, type-based event uses the same category and label prefix, followed by the
            // flyer name or the offer name, with an empty name when the offer name is null.
            when (item) {
                is FlyerItem -> AnalyticsService.track(TrackingEvent(circulaireCategory, Product_Detail_Add_To_List_Label + PathSegments.flyerName(item)))
                is PersonalOffer -> AnalyticsService.track(TrackingEvent(circulaireCategory, "$Product_Detail_Add_To_List_Label${item.name ?: ""}"))
            }
        }
    }

    /**
     * Writes the item and the mirror together so shoppingListItem and the parceled copy stay
     * consistent.
     */
    fun updateNote(value: String) {
        item.note = value
        this.note = value
    }

    fun updateQuantity(quantity: Int) {
        this.item.quantity = quantity
        this.quantity = quantity
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must be matched by a read in CREATOR in the same position, because Parcel
     * data carries no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written by name, and CREATOR rebuilds them with valueOf, which throws if a
        // constant is renamed between write and read.
        out.writeString(origin.name)
        out.writeParcelable(item, flags)
        out.writeString(image)
        // TextUtils writes CharSequence values in a form that CHAR_SEQUENCE_CREATOR can read back,
        // including null.
        TextUtils.writeToParcel(validity, out, flags)
        TextUtils.writeToParcel(overhead, out, flags)
        TextUtils.writeToParcel(brand, out, flags)
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(format, out, flags)
        TextUtils.writeToParcel(price, out, flags)
        TextUtils.writeToParcel(pricePerQuantity, out, flags)
        TextUtils.writeToParcel(description, out, flags)

        // A local copy allows a smart cast of the mutable property. The list is written as a
        // presence flag, then the size, then a flag per element with its body. For example, [a,
        // null] becomes 1, 2, 1, a's fields, 0.
        val classifications = this.classifications
        when (classifications) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(classifications.size)
                for (item in classifications) {
                    when (item) {
                        null -> out.writeInt(0)
                        else -> {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        out.writeString(healthyProductType.name)
        out.writeInt(if (added) 1 else 0)
        out.writeInt(quantity)
        out.writeString(note)
        out.writeInt(if (selected) 1 else 0)

        // productId uses the same flag-then-value scheme, because a nullable Long has no direct
        // Parcel writer.
        val productId = this.productId
        when (productId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(productId)
            }
        }

        out.writeString(upcDerived)
    }

    companion object {

        /**
         * The page prefix and the French label are joined with names or UPCs to form analytics
         * paths and event labels.
         */
        private const val Product_Detail_PageName = "/android/catalogue/detail-produit/"
        private const val circulaireCategory = "Circulaire"
        private const val Product_Detail_Add_To_List_Label = "D\u00e9tail Produit - Ajout Promotion - "

        /**
         * Reads fields in the exact order writeToParcel writes them. The non-null assertions make
         * a missing origin, item or health type throw instead of yielding a partial object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailInfo> = object : Parcelable.Creator<ProductDetailInfo> {
            override fun createFromParcel(parcel: Parcel): ProductDetailInfo {
                return ProductDetailInfo(
                        origin = ProductDetailOrigin.valueOf(parcel.readString()!!),
                        item = parcel.readParcelable<ShoppingListItem>(ProductDetailInfo::class.java.classLoader)!!,
                        image = parcel.readString(),
                        validity = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        overhead = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        brand = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        format = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        price = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        pricePerQuantity = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        classifications = when {
                            // This first int is the list presence flag, and it is consumed before
                            // the size is read.
                            parcel.readInt() == 0 -> null
                            else -> {
                                val count = parcel.readInt()
                                // The list is pre-sized to the stored count, with one slot filled
                                // per element, including null ones marked 0.
                                val allocation = ArrayList<ProductClassification?>(count)
                                (0 until count).forEach { _ ->
                                    val classification = when {
                                        parcel.readInt() == 0 -> null
                                        else -> ProductClassification.CREATOR.createFromParcel(parcel)
                                    }
                                    allocation.add(classification)
                                }
                                allocation
                            }
                        },
                        healthyProductType = HealthyProductType.valueOf(parcel.readString()!!),
                        added = parcel.readInt() != 0,
                        quantity = parcel.readInt(),
                        note = parcel.readString(),
                        selected = parcel.readInt() != 0,
                        productId = when {
                            // A 0 flag means no Long follows, so the read position stays aligned
                            // for upcDerived.
                            parcel.readInt() == 0 -> null
                            else -> parcel.readLong()
                        },
                        upcDerived = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductDetailInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Brand joins brand and subBrand with a space and trims, so two nulls give an empty string
         * rather than null, and a single null leaves just the other part. The health type keeps
         * the constructor default GOOD.
         */
        fun build(context: Context, origin: ProductDetailOrigin, offer: PersonalOffer): ProductDetailInfo {
            val result = ProductDetailInfo(origin, offer)
            result.image = offer.getLargeImageUrl(context)
            result.validity = offer.getValidityRange(context)
            result.overhead = offer.productFamilyDescription?.trim()
            result.brand = "${offer.brand ?: ""} ${offer.subBrand ?: ""}".trim()
            result.title = offer.name?.trim()
            result.format = null
            result.price = offer.getEffectivePrice1(context)
            result.pricePerQuantity = offer.getEffectivePrice2(context)
            result.description = offer.description
            result.classifications = null
            result.added = offer.isAdded
            result.selected = false
            result.quantity = offer.quantity
            result.note = offer.note
            result.productId = offer.productId
            result.upcDerived = offer.upcDerived
            return result
        }

        /**
         * Overhead shows the price savings, and price strings come straight from the item.
         * productId and upcDerived are cleared, so analytics fall back to the encoded flyer name
         * path.
         */
        fun build(context: Context, origin: ProductDetailOrigin, item: FlyerItem, store: Store?): ProductDetailInfo {
            val result = ProductDetailInfo(origin, item)
            result.image = item.promotionImageUrl
            result.validity = item.getValidityRange(context)
            result.overhead = item.priceSavings
            result.brand = null
            // The item name is resolved against the optional store before trimming.
            result.title = item.getItemName(context, store).trim()
            result.format = null
            result.description = item.longDescription?.trim()
            result.price = item.price
            result.pricePerQuantity = item.priceUnit
            result.format = null
            result.healthyProductType = HealthyProductType.GOOD
            result.classifications = null
            result.added = item.isAdded
            result.selected = item.selected
            result.quantity = item.quantity
            result.note = item.note
            result.productId = null
            result.upcDerived = null
            return result
        }

        /**
         * Only this builder derives the health type, from the product's health score. Title and
         * both prices stay null, leaving brand and description as the text shown.
         */
        fun build(context: Context, origin: ProductDetailOrigin, product: HealthyProduct): ProductDetailInfo {
            val result = ProductDetailInfo(origin, product)
            result.image = product.getFullImageUrl(context)
            result.validity = null
            result.overhead = null
            // Brand and subBrand come from context-aware getters but are joined and trimmed in the
            // same way as for offers.
            result.brand = "${product.getBrand(context) ?: ""} ${product.getSubBrand(context) ?: ""}".trim()
            result.title = null
            result.format = null
            result.price = null
            result.pricePerQuantity = null
            result.description = product.getDescription(context)?.trim()
            result.classifications = null
            result.healthyProductType = HealthyProductType.findByScore(product.healthScore)
            result.added = product.isAdded
            result.selected = false
            result.quantity = product.quantity
            result.note = product.note
            result.productId = product.productId
            result.upcDerived = null
            return result
        }

        /**
         * Name and brand come from the sanitizing extension helpers. The UPC is kept, so analytics
         * use the UPC path whenever it is non-blank.
         */
        fun build(context: Context, origin: ProductDetailOrigin, product: UsualProduct): ProductDetailInfo {
            val result = ProductDetailInfo(origin, product)
            result.image = product.getFullImageUrl(context)
            result.validity = null
            result.overhead = null
            result.brand = product.getSanitizedBrand()?.trim()
            result.title = product.getSanitizedName()
            result.format = null
            result.price = null
            result.pricePerQuantity = null
            result.description = product.description?.trim()
            result.classifications = null
            result.healthyProductType = HealthyProductType.GOOD
            result.added = product.isAdded
            result.selected = false
            result.quantity = product.quantity
            result.note = product.note
            result.productId = product.productId
            result.upcDerived = product.upcDerived
            return result
        }

        /**
         * This is the only builder here that fills format and classifications, so scanned products
         * are the ones whose footer can take the with-spins variant.
         */
        fun build(context: Context, origin: ProductDetailOrigin, product: ScanProduct): ProductDetailInfo {
            val result = ProductDetailInfo(origin, product)
            result.image = product.getFullImageUrl(context)
            result.validity = null
            result.overhead = null
            result.brand = "${product.brand ?: ""} ${product.subBrand ?: ""}".trim()
            result.title = product.name?.trim()
            result.format = product.format
            result.price = null
            result.pricePerQuantity = null
            result.description = product.description
            result.healthyProductType = HealthyProductType.GOOD
            // Keeps only classifications that have both a name and an icon path, so an input list
            // where every entry lacks one of them becomes an empty list, and the plain footer is
            // shown.
            result.classifications = product.classifications?.filter { !it.name.isNullOrEmpty() && !it.iconPath.isNullOrEmpty() }
            // Added state is read from addedToList here, while the other builders read isAdded.
            result.added = product.addedToList
            result.selected = false
            result.quantity = product.quantity
            result.note = product.note
            result.productId = product.productId
            result.upcDerived = product.upcDerived
            return result
        }
    }
}
