/*
 * Pairs an installment title with an optional action and writes them to a Parcel in the order
 * title then action. createFromParcel reads them back in that same order.
 */
package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex

data class SkuBuyBoxInstallments(
    val title: GarneBex,
    val action: Action?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is written inline with no null marker, so the reader calls GarneBex.CREATOR
        // directly; the action goes through writeParcelable because it may be null.
        title.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuBuyBoxInstallments> =
            object : Parcelable.Creator<SkuBuyBoxInstallments> {
                override fun createFromParcel(parcel: Parcel): SkuBuyBoxInstallments {
                    return SkuBuyBoxInstallments(
                        title = GarneBex.CREATOR.createFromParcel(parcel),
                        action = parcel.readParcelable(
                            SkuBuyBoxInstallments::class.java.classLoader
                        )
                    )
                }

                override fun newArray(size: Int): Array<SkuBuyBoxInstallments?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
