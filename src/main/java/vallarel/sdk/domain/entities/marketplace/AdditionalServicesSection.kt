/*
 * Keeps a title and a body text, both required to be non-blank, and round-trips them through an
 * Android Parcel as two strings in a fixed order, title then content.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class AdditionalServicesSection(
    private val title: String,
    private val content: String
) : RootObject {

    /**
     * A blank title or content throws IllegalArgumentException, including when the object is
     * rebuilt from a parcel.
     */
    init {
        require(!title.isBlank())
        require(!content.isBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalServicesSection> {

            override fun createFromParcel(input: Parcel) =
                AdditionalServicesSection(
                    title = input.readString()!!,
                    content = input.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalServicesSection>(size)
        }
    }
}
