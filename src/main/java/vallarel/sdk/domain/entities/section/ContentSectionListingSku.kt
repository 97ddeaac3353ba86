/*
 * Holds the display data for one sku in a content section listing and makes it Parcelable so it
 * can be passed between Android components. Discount and tracking details are derived on read from
 * price and campaignTracking, while filterSizes fills the body-level filteredSizes list from
 * sizeChart. writeToParcel and CREATOR.createFromParcel are a matched pair: fields are written and
 * read in one fixed order, most nullable fields are preceded by a 1/0 presence marker, and
 * booleans travel as 1/0 ints. A field added to the constructor must go in at the same position in
 * both methods, or every read after it lands on the wrong values.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.category.Manufacturer
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.FirstProduct
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.router.RouteKey

/**
 * Represents a sku when displayed in a content section listing.
 */
data class ContentSectionListingSku(
    var baseObjectId: Long,
    override val routeKey: RouteKey,
    val name: SkuName,
    val category: Category,
    val price: Price,
    val unitPrice: UnitPrice?,
    val vatFreePriceMin: Price,
    val manufacturer: Manufacturer? = null,
    val variation: SkuVariation?,
    val isMarketplaceProduct: Boolean = false,
    val eCommerceEnabled: Boolean = false,
    val eCommerceAvailable: Boolean = false,
    val campaignTracking: CampaignTracking? = null,
    val isAvailable: Boolean = false,
    val reviewScore: ReviewScore? = null,
    val shopCount: Int,
    var isFavorite: Boolean = false,
    val skuImages: SkuImages,
    val isReviewable: Boolean = false,
    val badge: ThemedBadge? = null,
    val secondaryBadge: ThemedBadge? = null,
    val advertisingBadge: ThemedBadge? = null,
    val bottomBadge: ExtendedBadge? = null,
    val skuContext: SkuContext? = null,
    val specSummary: NonBlankString? = null,
    val firstProduct: FirstProduct? = null,
    var cartLineQuantity: CartLineQuantity? = null,
    val variationsCount: Int? = null,
    val variationImage: NonBlankString?,
    var assortmentsGroup: AssortmentsGroup? = null,
    var sizeChart: SizeChart? = null,
    val offerings: List<SkuOffering> = emptyList(),
    val needsCartDetails: Boolean,
    val useProductForEcommerceActions: Boolean = false
) : ContentSectionItem {

    /**
     * List of sizes that are present on the chart. Call [filterSizes] in order
     * for this to be non empty.
     */
    val filteredSizes = mutableListOf<Size>()

    /**
     * True if the listed price includes a discount.
     */
    val hasDiscount: Boolean
        get() = (price as? DiscountedPrice)?.discountValue?.let { it > 0 } ?: false

    /**
     * Returns the value of the discounted price amount, if the price is actually discounted.
     */
    val discountedPriceValue: Double?
        get() = (price as? DiscountedPrice)?.discountValue

    /**
     * Returns the description of the discounted price amount, if the price is actually discounted.
     */
    val discountedPriceDescription: String?
        get() = (price as? DiscountedPrice)?.discountDescription

    /**
     * Get the first tracking pair of this sku.
     */
    val firstTrackingPair: Pair<String, String>?
        get() = (campaignTracking as? SingleCampaignTracking)
            ?.parameters
            ?.firstNotNullOfOrNull { (k, v) -> k to v }

    /**
     * Replaces the contents of filteredSizes with the entries of sizes that sizeChart reports as
     * contained, keeping their input order. Because filteredSizes is declared in the class body,
     * it is left out of the data class equals, hashCode and copy, and it is not written to the
     * parcel. A copy or an unparcelled instance therefore starts with an empty list until this is
     * called again.
     */
    fun filterSizes(sizes: List<Size>) {
        // Clearing first makes repeated calls replace the list rather than append to it. With a
        // null sizeChart the method ends here, so the list is left empty.
        filteredSizes.clear()
        sizeChart?.let {
            // Uses a bound reference to the chart's containsSize as the predicate. For example,
            // sizes [S, M, XL] against a chart holding S and M yields [S, M].
            val matchingSizes = sizes.filter(it::containsSize)
            filteredSizes += matchingSizes
        }
    }

    /**
     * Zero means the parcel carries no file descriptors that need special handling.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write below has a matching read at the same position in createFromParcel, and the two
     * sequences must stay aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(baseObjectId)
        // writeParcelable records the concrete class along with the data, which lets the reader
        // rebuild the right RouteKey implementation.
        out.writeParcelable(routeKey, flags)
        // name and category are non-null and written through their own writeToParcel without a
        // marker, so the reader calls their CREATORs directly.
        name.writeToParcel(out, flags)
        category.writeToParcel(out, flags)
        // Written polymorphically so a DiscountedPrice comes back as a DiscountedPrice, keeping
        // hasDiscount and the discount getters working after unparcelling.
        out.writeParcelable(price, flags)
        // Presence marker pattern: 1 followed by the value when present, or a lone 0 when null.
        // The reader checks the marker before deciding whether to read a value.
        unitPrice?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeParcelable(vatFreePriceMin, flags)
        manufacturer?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        variation?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Booleans are stored as ints, true as 1 and false as 0, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (isMarketplaceProduct) 1 else 0)
        out.writeInt(if (eCommerceEnabled) 1 else 0)
        out.writeInt(if (eCommerceAvailable) 1 else 0)
        // No presence marker here, because writeParcelable encodes null itself and readParcelable
        // returns null for it.
        out.writeParcelable(campaignTracking, flags)
        out.writeInt(if (isAvailable) 1 else 0)
        reviewScore?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(shopCount)
        out.writeInt(if (isFavorite) 1 else 0)
        skuImages.writeToParcel(out, flags)
        out.writeInt(if (isReviewable) 1 else 0)
        badge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        secondaryBadge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        advertisingBadge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        bottomBadge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        skuContext?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        specSummary?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        firstProduct?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        cartLineQuantity?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // The count is a plain int, so it is written directly after the marker. A count of 3 is
        // stored as 1 then 3, and null is stored as a single 0.
        variationsCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        variationImage?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        assortmentsGroup?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        sizeChart?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // The list length comes first so the reader knows how many records follow. Two offerings
        // write 2 and then two records, and an empty list writes only 0.
        out.writeInt(offerings.size)
        offerings.forEach {
            it.writeToParcel(out, flags)
        }
        // These two flags come last and must stay after the offerings records, because the reader
        // takes them only after consuming the exact number of offerings.
        out.writeInt(if (needsCartDetails) 1 else 0)
        out.writeInt(if (useProductForEcommerceActions) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingSku> =
            object : Parcelable.Creator<ContentSectionListingSku> {

                // Reads fields in exactly the order writeToParcel wrote them and then passes them
                // to the constructor by position.
                override fun createFromParcel(source: Parcel): ContentSectionListingSku {
                    val baseObjectId = source.readLong()
                    // The class's own class loader is used so the concrete RouteKey class recorded
                    // by writeParcelable can be resolved.
                    val routeKey = source.readParcelable<RouteKey>(
                        ContentSectionListingSku::class.java.classLoader
                    )!!
                    val name = SkuName.CREATOR.createFromParcel(source)
                    val category = Category.CREATOR.createFromParcel(source)
                    // Reads back the concrete Price subclass written earlier. vatFreePriceMin is
                    // read the same way a few lines below.
                    val price = source.readParcelable<Price>(ContentSectionListingSku::class.java.classLoader)!!
                    // A 0 marker means the field was null and no value follows. Otherwise the
                    // value is read with the type's CREATOR.
                    val unitPrice = if (source.readInt() == 0) null
                    else UnitPrice.CREATOR.createFromParcel(source)
                    val vatFreePriceMin =
                        source.readParcelable<Price>(ContentSectionListingSku::class.java.classLoader)!!
                    val manufacturer = if (source.readInt() == 0) null
                    else Manufacturer.CREATOR.createFromParcel(source)
                    val variation = if (source.readInt() == 0) null
                    else SkuVariation.CREATOR.createFromParcel(source)
                    val isMarketplaceProduct = (source.readInt() != 0)
                    val eCommerceEnabled = (source.readInt() != 0)
                    val eCommerceAvailable = (source.readInt() != 0)
                    // Nullable without a marker, matching the writer, which relies on
                    // writeParcelable's own null handling.
                    val campaignTracking =
                        source.readParcelable<CampaignTracking>(ContentSectionListingSku::class.java.classLoader)
                    val isAvailable = (source.readInt() != 0)
                    val reviewScore = if (source.readInt() == 0) null
                    else ReviewScore.CREATOR.createFromParcel(source)
                    val shopCount = source.readInt()
                    val isFavorite = (source.readInt() != 0)
                    val skuImages = SkuImages.CREATOR.createFromParcel(source)
                    val isReviewable = (source.readInt() != 0)
                    val badge = if (source.readInt() == 0) null
                    else ThemedBadge.CREATOR.createFromParcel(source)
                    val secondaryBadge = if (source.readInt() == 0) null
                    else ThemedBadge.CREATOR.createFromParcel(source)
                    val advertisingBadge = if (source.readInt() == 0) null
                    else ThemedBadge.CREATOR.createFromParcel(source)
                    val bottomBadge = if (source.readInt() == 0) null
                    else ExtendedBadge.CREATOR.createFromParcel(source)
                    val skuContext = if (source.readInt() == 0) null
                    else SkuContext.CREATOR.createFromParcel(source)
                    val specSummary = if (source.readInt() == 0) null
                    else NonBlankString.CREATOR.createFromParcel(source)
                    val firstProduct = if (source.readInt() == 0) null
                    else FirstProduct.CREATOR!!.createFromParcel(source)
                    val cartLineQuantity = if (source.readInt() == 0) null
                    else CartLineQuantity.CREATOR!!.createFromParcel(source)
                    // The marker and the value are both ints, so a stored 1, 5 becomes 5 and a
                    // lone 0 becomes null.
                    val variationsCount = if (source.readInt() == 0) null
                    else source.readInt()
                    val variationImage = if (source.readInt() == 0) null
                    else NonBlankString.CREATOR.createFromParcel(source)
                    val assortmentsGroup = if (source.readInt() == 0) null
                    else AssortmentsGroup.CREATOR.createFromParcel(source)
                    val sizeChart = if (source.readInt() == 0) null
                    else SizeChart.CREATOR!!.createFromParcel(source)
                    val offeringsCount = source.readInt()
                    // Presizing the list to the stored count avoids regrowth while the records are
                    // read.
                    val offerings = ArrayList<SkuOffering>(offeringsCount)
                    // Reads exactly the stored number of records so the stream is positioned at
                    // the two trailing flags afterwards. A count of 0 leaves the list empty.
                    repeat(offeringsCount) {
                        offerings += SkuOffering.CREATOR!!.createFromParcel(source)
                    }
                    val needsCartDetails = source.readInt() != 0
                    val useProductForEcommerceActions = source.readInt() != 0

                    // Arguments are positional and must follow the constructor's parameter order.
                    // Because filteredSizes is not among them, it starts empty.
                    return ContentSectionListingSku(
                        baseObjectId,
                        routeKey,
                        name,
                        category,
                        price,
                        unitPrice,
                        vatFreePriceMin,
                        manufacturer,
                        variation,
                        isMarketplaceProduct,
                        eCommerceEnabled,
                        eCommerceAvailable,
                        campaignTracking,
                        isAvailable,
                        reviewScore,
                        shopCount,
                        isFavorite,
                        skuImages,
                        isReviewable,
                        badge,
                        secondaryBadge,
                        advertisingBadge,
                        bottomBadge,
                        skuContext,
                        specSummary,
                        firstProduct,
                        cartLineQuantity,
                        variationsCount,
                        variationImage,
                        assortmentsGroup,
                        sizeChart,
                        offerings,
                        needsCartDetails,
                        useProductForEcommerceActions
                    )
                }

                // Supplies the typed array the Parcelable contract asks for, with every slot
                // starting as null.
                override fun newArray(size: Int): Array<ContentSectionListingSku?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
