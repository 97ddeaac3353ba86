package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.GarneBex

/**
 * Data holder that presents information regarding the plus membership promotion
 *
 * @param title A [GarneBex] holding the promotion title
 * @param subTitle A [GarneBex] holding the promotion subtitle
 */
class PlusPromoSection private constructor(
    private val title: GarneBex,
    private val subTitle: GarneBex,
) : RootObject, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Title is written before subtitle; createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subTitle, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusPromoSection> {
            override fun createFromParcel(parcel: Parcel): PlusPromoSection {
                return PlusPromoSection(
                    parcel.readParcelable<GarneBex>(PlusPromoSection::class.java.classLoader)!!,
                    parcel.readParcelable<GarneBex>(PlusPromoSection::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<PlusPromoSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
