/*
 * Pairs a body text with an optional additional description and parcels both. An int flag ahead of
 * the optional part marks whether it is present.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText

class PlusExplanationDescription(
    val body: ProgressiveText,
    val additionalDescription: PlusExplanationAdditionalDescription?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(body, flags)
        // Flag 1 means the nested object's fields follow. Flag 0 means nothing follows, and
        // createFromParcel maps 0 to null without reading further.
        if (additionalDescription != null) {
            dest.writeInt(1)
            additionalDescription.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusExplanationDescription> {
            // Reads body first with readParcelable and this class's loader, and !! rejects a null
            // body. The flag read next decides whether the additional description is rebuilt.
            override fun createFromParcel(parcel: Parcel): PlusExplanationDescription = PlusExplanationDescription(
                body = parcel.readParcelable<ProgressiveText>(PlusExplanationDescription::class.java.classLoader)!!,
                additionalDescription = if (parcel.readInt() == 0) null else PlusExplanationAdditionalDescription.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<PlusExplanationDescription?> = arrayOfNulls(size)
        }
    }
}
