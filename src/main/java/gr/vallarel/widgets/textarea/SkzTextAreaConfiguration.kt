/*
 * Holds the settings for a text area (title, hint, starting text and character limit) and carries
 * them through a Parcel. writeToParcel and ParcelableCreator write and read the four values in the
 * same fixed order.
 */
package gr.vallarel.widgets.textarea

import android.os.Parcel
import android.os.Parcelable

class SkzTextAreaConfiguration(
    val title: String,
    val hint: String,
    val initialText: String = "",
    val charactersLimit: Int = -1
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here must match the reads in createFromParcel, because Parcel values are read by
     * position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(hint)
        dest.writeString(initialText)
        dest.writeInt(charactersLimit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkzTextAreaConfiguration> = ParcelableCreator()

        /**
         * Uses empty title and hint, with the constructor defaults for the initial text and limit.
         */
        val DEFAULT = SkzTextAreaConfiguration("", "")
    }

    class ParcelableCreator : Parcelable.Creator<SkzTextAreaConfiguration> {
        /**
         * The non-null assertions hold for data written by writeToParcel, since all three strings
         * are non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) =
            SkzTextAreaConfiguration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<SkzTextAreaConfiguration?>(size)
    }
}
