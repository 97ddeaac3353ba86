/*
 * Holds a title, a hint, an initial text and an Int characters limit for a text area. They are
 * parcelled as three strings and an int in declaration order, and a shared instance with empty
 * strings is provided.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * This is not a data class, so equals is reference identity and an unparcelled copy does not equal
 * its source.
 */
public class SkzTextAreaConfiguration(
    public val title: String,
    public val hint: String,
    public val initialText: String = "",
    public val charactersLimit: Int = -1,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(hint)
        dest.writeString(initialText)
        dest.writeInt(charactersLimit)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SkzTextAreaConfiguration> = object : Parcelable.Creator<SkzTextAreaConfiguration> {
            override fun createFromParcel(parcel: Parcel): SkzTextAreaConfiguration = SkzTextAreaConfiguration(
                title = parcel.readString()!!,
                hint = parcel.readString()!!,
                initialText = parcel.readString()!!,
                charactersLimit = parcel.readInt()
            )

            override fun newArray(size: Int): Array<SkzTextAreaConfiguration?> = arrayOfNulls(size)
        }

        public val default: SkzTextAreaConfiguration
            get() = DEFAULT

        /**
         * Built once, and default returns this same instance each time, with initialText empty and
         * charactersLimit -1 from the constructor defaults.
         */
        private val DEFAULT =
            SkzTextAreaConfiguration(
                title = "",
                hint = "",
            )
    }
}
