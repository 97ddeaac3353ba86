package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import app.pricing.PriceType
import vallarel.sdk.domain.entities.personalization.Personalization

/**
 * A BlpProductHeader is a convenient POJO holding some necessary information needed to contextualize any
 * product.
 * @param blpSorting See PriceType class for details
 * @param personalization User's personalization of his current BLP Browsing Session
 * @param finalPriceEnable Toggle to enable Final Price parameter
 * @param filtersEnable Toggle to enable Filters parameter
 */
data class BlpProductHeader(
    val blpSorting: PriceType,
    val personalization: Personalization?,
    val finalPriceEnable: Boolean,
    val filtersEnable: Boolean
) : Parcelable {
    /** The current user's selected location ex. "Ελλάδα".  */
    val locationName: String?
        get() {
            return personalization?.location?.label
        }

    /** The current user's selected payment method, ex. "PayPal".  */
    val firstPaymentValue: String?
        get() {
            // first() throws NoSuchElementException when values is an empty collection. The safe
            // calls only protect against null.
            return personalization?.paymentMethod?.type?.values?.first()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(blpSorting.name)
        // A 0/1 marker comes before the optional personalization so the reader knows whether a
        // nested object follows.
        if (personalization == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            personalization.writeToParcel(dest, flags)
        }
        dest.writeInt(if (finalPriceEnable) 1 else 0)
        dest.writeInt(if (filtersEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlpProductHeader> = BlpProductHeaderCreator()
    }

    class BlpProductHeaderCreator : Parcelable.Creator<BlpProductHeader> {
        override fun createFromParcel(p: Parcel): BlpProductHeader {
            // The sorting value is written as its enum name. valueOf fails if that name is not a
            // PriceType constant.
            val blpSorting: PriceType = PriceType.valueOf(p.readString() as String)
            var personalization: Personalization? = null
            // The nested personalization is read only when the marker is non-zero, which keeps the
            // two booleans after it aligned.
            if (p.readInt() != 0) {
                personalization = Personalization.CREATOR.createFromParcel(p)
            }
            // The two booleans are read in the same order they were written: finalPriceEnable,
            // then filtersEnable.
            val finalPriceEnable = p.readInt() != 0
            val filtersEnable = p.readInt() != 0
            return BlpProductHeader(blpSorting, personalization, finalPriceEnable, filtersEnable)
        }

        override fun newArray(size: Int): Array<BlpProductHeader?> {
            return arrayOfNulls(size)
        }
    }
}
