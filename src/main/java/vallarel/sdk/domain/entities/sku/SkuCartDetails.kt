/*
 * Builds the cart details for a SKU from a size chart and an assortments group, optionally
 * narrowing the chart to selected sizes and carrying buy box, return, shipping and badge extras.
 * Construction goes through create, which yields null when neither chart nor group exists.
 * Parceling stores just the chart and group. Reading them back runs create again with defaults, so
 * the other four fields come back null and the chart passes through an accept-all filter.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.buybox.BuyBox

/**
 * The constructor is private, so outside code builds instances through create.
 */
class SkuCartDetails private constructor(
    val sizeChart: SizeChart?,
    val assortmentsGroup: AssortmentsGroup?,
    val buyBox: BuyBox?,
    val returnLabel: ProgressiveText?,
    val shippingCaption: ProgressiveText?,
    val bottomBadge: ExtendedBadge?
) : RootObject {

    companion object {
        fun create(
            sizeChart: SizeChart?,
            assortmentsGroup: AssortmentsGroup?,
            selectedSizes: List<Size> = listOf(),
            buyBox: BuyBox? = null,
            returnLabel: ProgressiveText? = null,
            shippingCaption: ProgressiveText? = null,
            bottomBadge: ExtendedBadge? = null
        ): SkuCartDetails? {
            return when {
                // Example: both null gives null even if a buy box or badges were passed, so
                // callers must handle a missing result.
                sizeChart == null && assortmentsGroup == null -> null
                else -> {
                    // Without a selection every size passes the filter
                    val sizeFilter = when {
                        // A non-empty selection keeps only chart sizes equal to one in the list,
                        // e.g. selecting [M] drops S and L.
                        selectedSizes.isNotEmpty() -> { size: Size ->
                            selectedSizes.contains(size)
                        }
                        else -> { _: Size -> true }
                    }
                    SkuCartDetails(
                        sizeChart = sizeChart?.filterSizes(sizeFilter),
                        assortmentsGroup = assortmentsGroup,
                        buyBox = buyBox,
                        returnLabel = returnLabel,
                        shippingCaption = shippingCaption,
                        bottomBadge = bottomBadge
                    )
                }
            }
        }

        // Only the size chart and the assortments group are parcelled
        @Suppress("DEPRECATION")
        fun SkuCartDetails?.writeToParcel(parcel: Parcel, flags: Int) {
            if (this == null) return

            parcel.writeParcelable(sizeChart, flags)
            parcel.writeParcelable(assortmentsGroup, flags)
        }

        @Suppress("DEPRECATION")
        fun readFromParcel(parcel: Parcel): SkuCartDetails? {
            // On API 33 and above the typed overload is used; older levels fall back to the
            // deprecated untyped read, hence the suppression.
            val sizes: SizeChart? =
                if (Build.VERSION.SDK_INT >= 33) {
                    parcel.readParcelable(
                        SizeChart::class.java.classLoader,
                        SizeChart::class.java
                    )
                } else {
                    parcel.readParcelable(SizeChart::class.java.classLoader)
                }
            val assortmentsGroup: AssortmentsGroup? =
                if (Build.VERSION.SDK_INT >= 33) {
                    parcel.readParcelable(
                        AssortmentsGroup::class.java.classLoader,
                        AssortmentsGroup::class.java
                    )
                } else {
                    parcel.readParcelable(AssortmentsGroup::class.java.classLoader)
                }
            // No selected sizes and no extras are passed here, so a null chart and group together
            // still give a null result.
            return create(sizes, assortmentsGroup)
        }

        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up
         * reflectively.
         */
        @JvmField
        val CREATOR = @Suppress("DEPRECATION")
        object : Parcelable.Creator<SkuCartDetails> {
            override fun createFromParcel(parcel: Parcel): SkuCartDetails? {
                return readFromParcel(parcel)
            }

            override fun newArray(size: Int): Array<SkuCartDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable receiver selects the companion's writer instead of this member
        (this as SkuCartDetails?).writeToParcel(dest, flags)
    }
}
