/*
 * A cart additional service that can be written to a Parcel and rebuilt from one. The constructor
 * validates the id and name, and CREATOR builds through that constructor, so reading a parcel that
 * holds an id of -1 or a blank name throws IllegalArgumentException. Optional fields are preceded
 * by an int presence flag that tells the reader whether to consume their data.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.section.Price

/**
 * The representation of an additional service entity.
 */
class AdditionalService(
    override val baseObjectId: Long,
    val name: String,
    val price: Price,
    val comments: String?,
    val links: List<ServicesConsentLink>?,
    val additionalServiceInfo: AdditionalServiceInfo?,
    val isSelected: Boolean,
) : BaseObject {

    init {
        // -1 marks a missing id
        require(baseObjectId != -1L)
        require(name.isNotBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeString(name)
        parcel.writeParcelable(price, flags)
        parcel.writeString(comments)

        // A list of two links writes 1, 2, then each link's fields; a null list writes only 0. The
        // reader's List(n) call consumes exactly n link records in order.
        links?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { link ->
                link.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        additionalServiceInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalService> {
            override fun createFromParcel(parcel: Parcel) =
                AdditionalService(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readParcelable(AdditionalService::class.java.classLoader)!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reads the size written after the presence flag, then one link record per
                        // slot.
                        List(parcel.readInt()) {
                            ServicesConsentLink.CREATOR.createFromParcel(parcel)
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        AdditionalServiceInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalService>(size)
        }
    }
}
