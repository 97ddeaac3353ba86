/*
 * A titled group of cart additional services, parceled as the title followed by a count and then
 * each service in order. The init check forbids an empty list, so CREATOR also throws
 * IllegalArgumentException for a parcel whose count is zero.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The representation of an additional service section entity.
 */
class AdditionalServiceSection(
    val title: NonBlankString,
    val additionalServices: List<AdditionalService>,
) : RootObject {

    init {
        require(additionalServices.isNotEmpty())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        // The count lets the reader size List(n); for three services the parcel holds the title,
        // 3, then three service records.
        parcel.writeInt(additionalServices.size)
        additionalServices.forEach { service ->
            service.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalServiceSection> {
            override fun createFromParcel(parcel: Parcel) =
                AdditionalServiceSection(
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) {
                        AdditionalService.CREATOR.createFromParcel(parcel)
                    },
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalServiceSection>(size)
        }
    }
}
