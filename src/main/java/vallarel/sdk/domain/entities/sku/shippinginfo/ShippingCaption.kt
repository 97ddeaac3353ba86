/*
 * Carries the text, link and tooltip strings of a shipping caption, plus optional promo
 * parameters, and moves them through a Parcel. writeToParcel writes the seven strings in
 * declaration order and then a presence flag for the parameters. The private constructor reads
 * them back in the same order, so reordering properties on only one side misassigns every later
 * string.
 */
package vallarel.sdk.domain.entities.sku.shippinginfo

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ShippingCaption(
        private val text: String = "",
        private val textFormatted: String = "",
        private val linkText: String = "",
        private val linkTextFormatted: String = "",
        private val linkUrl: String = "",
        private val tooltipCaption: String = "",
        private val tooltipValue: String = "",
        private val plusBundlePromoParams: PlusBundlePromoParams? = null
) : RootObject {

    /**
     * Each string is asserted non-null to match the non-null property types, so a null in any of
     * the seven slots throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else
                PlusBundlePromoParams.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textFormatted)
        parcel.writeString(linkText)
        parcel.writeString(linkTextFormatted)
        parcel.writeString(linkUrl)
        parcel.writeString(tooltipCaption)
        parcel.writeString(tooltipValue)
        // Flag 0 means no parameters and nothing more is written. Flag 1 is followed by the
        // campaign tag string.
        if (plusBundlePromoParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plusBundlePromoParams.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingCaption> {
            override fun createFromParcel(parcel: Parcel): ShippingCaption {
                return ShippingCaption(parcel)
            }

            override fun newArray(size: Int): Array<ShippingCaption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
