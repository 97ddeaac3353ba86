/*
 * Holds a buy box's price together with optional unit-price text, installment details and a
 * caption, and lets the whole bundle cross Android Parcels. writeToParcel emits the fields in a
 * fixed order: price, unit-price text, an installments flag followed by the inline installments,
 * then the caption. CREATOR.createFromParcel reads them back in exactly that sequence, so any
 * reordering on one side must be mirrored on the other.
 */
package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.Price

data class BuyBoxPriceInfo(
    val price: Price,
    val unitPriceText: ProgressiveText?,
    val installments: SkuBuyBoxInstallments?,
    val priceCaption: ProgressiveText?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(price, flags)
        dest.writeParcelable(unitPriceText, flags)
        // Installments are written inline rather than through writeParcelable, so an int marker (0
        // for absent, 1 for present) precedes them; the reader checks this marker before calling
        // SkuBuyBoxInstallments.CREATOR.
        if(installments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            installments.writeToParcel(dest, flags)
        }
        dest.writeParcelable(priceCaption, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyBoxPriceInfo> = object : Parcelable.Creator<BuyBoxPriceInfo> {
            override fun createFromParcel(parcel: Parcel): BuyBoxPriceInfo {
                // The price is read with !! because the constructor requires it, so a parcel whose
                // first slot holds null throws NullPointerException here.
                return BuyBoxPriceInfo(
                    parcel.readParcelable<Price>(
                        BuyBoxPriceInfo::class.java.classLoader
                    )!!,
                    parcel.readParcelable<ProgressiveText> (
                        BuyBoxPriceInfo::class.java.classLoader
                    ),
                    if(parcel.readInt() == 0) null else SkuBuyBoxInstallments.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ProgressiveText> (
                        BuyBoxPriceInfo::class.java.classLoader
                    )
                )
            }

            override fun newArray(size: Int): Array<BuyBoxPriceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
