/*
 * Holds nullable Boolean flags bound to JSON keys such as badge and add_to_cart, plus a gallery
 * ratio and a variations string, so the object can be filled by LoganSquare and passed between
 * Android components as a Parcelable. A flag of null means the source gave no value, which is
 * distinct from false. writeToParcel and Creator.createFromParcel work as a pair: the fields must
 * be read in exactly the order they are written, so adding or reordering a property means changing
 * both methods together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every constructor parameter has a default, so a no-argument construction, like the one the JSON
 * mapper uses, yields all flags null, variations null and galleryRatio 0.75f. galleryRatio is the
 * only non-null property.
 */
@JsonObject
class RestSkuCardLayoutElements(
        @JsonField(name = ["badge"])
        var showBadge: Boolean? = null,

        @JsonField(name = ["favorite_control"])
        var showFavoriteControl: Boolean? = null,

        @JsonField(name = ["comparable"])
        var showComparisonControl: Boolean? = null,

        @JsonField(name = ["variations_indicator"])
        var showVariationsIndicator: Boolean? = null,

        @JsonField(name = ["category_name"])
        var showCategoryName: Boolean? = null,

        @JsonField(name = ["spec_summary"])
        var showSpecSummary: Boolean? = null,

        @JsonField(name = ["review_metrics"])
        var showReviewMetrics: Boolean? = null,

        @JsonField(name = ["base_price"])
        var showBasePrice: Boolean? = null,

        @JsonField(name = ["price_without_vat"])
        var showPriceWithoutVat: Boolean? = null,

        @JsonField(name = ["price_per_unit"])
        var showPricePerUnit: Boolean? = null,

        @JsonField(name = ["base_price_per_unit"])
        var showBasePricePerUnit: Boolean? = null,

        @JsonField(name = ["shop_availability"])
        var showShopAvailability: Boolean? = null,

        @JsonField(name = ["gallery_ratio"])
        var galleryRatio: Float = 0.75f,

        @JsonField(name = ["variations"])
        var variations: String? = null,

        @JsonField(name = ["add_to_cart"])
        var showAddToCart: Boolean? = null,

        @JsonField(name = ["variations_label"])
        var showVariationsLabel: Boolean? = null,

        @JsonField(name = ["installments_info"])
        var showInstallmentsInfo: Boolean? = null,

        @JsonField(name = ["subtitle"])
        var showTextSubtitle: Boolean? = null
) : RootObject() {

    // Each nullable flag takes one or two ints: a presence int (0 for null, 1 otherwise) and, only
    // when present, its value as 1 or 0. For example, showBadge = false writes 1 then 0, while
    // null writes only 0, so the record length depends on how many flags are set.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showBadge == null) 0 else 1)
        if (showBadge != null) dest.writeInt(if (showBadge!!) 1 else 0)
        dest.writeInt(if (showFavoriteControl == null) 0 else 1)
        if (showFavoriteControl != null) dest.writeInt(if (showFavoriteControl!!) 1 else 0)
        dest.writeInt(if (showComparisonControl == null) 0 else 1)
        if (showComparisonControl != null) dest.writeInt(if (showComparisonControl!!) 1 else 0)
        dest.writeInt(if (showVariationsIndicator == null) 0 else 1)
        if (showVariationsIndicator != null) dest.writeInt(if (showVariationsIndicator!!) 1 else 0)
        dest.writeInt(if (showCategoryName == null) 0 else 1)
        if (showCategoryName != null) dest.writeInt(if (showCategoryName!!) 1 else 0)
        dest.writeInt(if (showSpecSummary == null) 0 else 1)
        if (showSpecSummary != null) dest.writeInt(if (showSpecSummary!!) 1 else 0)
        dest.writeInt(if (showReviewMetrics == null) 0 else 1)
        if (showReviewMetrics != null) dest.writeInt(if (showReviewMetrics!!) 1 else 0)
        dest.writeInt(if (showBasePrice == null) 0 else 1)
        if (showBasePrice != null) dest.writeInt(if (showBasePrice!!) 1 else 0)
        dest.writeInt(if (showPriceWithoutVat == null) 0 else 1)
        if (showPriceWithoutVat != null) dest.writeInt(if (showPriceWithoutVat!!) 1 else 0)
        dest.writeInt(if (showPricePerUnit == null) 0 else 1)
        if (showPricePerUnit != null) dest.writeInt(if (showPricePerUnit!!) 1 else 0)
        dest.writeInt(if (showBasePricePerUnit == null) 0 else 1)
        if (showBasePricePerUnit != null) dest.writeInt(if (showBasePricePerUnit!!) 1 else 0)
        dest.writeInt(if (showShopAvailability == null) 0 else 1)
        if (showShopAvailability != null) dest.writeInt(if (showShopAvailability!!) 1 else 0)
        // galleryRatio cannot be null, so it is written as a bare float with no presence int.
        // writeString also accepts a null variations, which readString later returns as null.
        dest.writeFloat(galleryRatio)
        dest.writeString(variations)
        dest.writeInt(if (showAddToCart == null) 0 else 1)
        if (showAddToCart != null) dest.writeInt(if (showAddToCart!!) 1 else 0)
        dest.writeInt(if (showVariationsLabel == null) 0 else 1)
        if (showVariationsLabel != null) dest.writeInt(if (showVariationsLabel!!) 1 else 0)
        dest.writeInt(if (showInstallmentsInfo == null) 0 else 1)
        if (showInstallmentsInfo != null) dest.writeInt(if (showInstallmentsInfo!!) 1 else 0)
        dest.writeInt(if (showTextSubtitle == null) 0 else 1)
        if (showTextSubtitle != null) dest.writeInt(if (showTextSubtitle!!) 1 else 0)
    }

    // @JvmField exposes CREATOR as a static field, which is the form Android's Parcelable
    // machinery looks up when it recreates this type.
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestSkuCardLayoutElements> = Creator()
    }

    class Creator : Parcelable.Creator<RestSkuCardLayoutElements> {
        /**
         * Kotlin evaluates named arguments in the order they appear here, so the reads follow
         * writeToParcel's order exactly. In each flag entry, the first readInt is the presence
         * int, and when it is 0 the second readInt is skipped. For showBadge, input 0 gives null
         * and the next read starts the next field, while input 1, 1 gives true.
         */
        override fun createFromParcel(parcel: Parcel): RestSkuCardLayoutElements {
            return RestSkuCardLayoutElements(
                    showBadge = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showFavoriteControl = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showComparisonControl = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showVariationsIndicator = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showCategoryName = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showSpecSummary = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showReviewMetrics = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showBasePrice = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showPriceWithoutVat = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showPricePerUnit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showBasePricePerUnit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showShopAvailability = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    galleryRatio = parcel.readFloat(),
                    variations = parcel.readString(),
                    showAddToCart = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showVariationsLabel = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showInstallmentsInfo = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showTextSubtitle = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<RestSkuCardLayoutElements?> {
            return arrayOfNulls(size)
        }
    }
}
