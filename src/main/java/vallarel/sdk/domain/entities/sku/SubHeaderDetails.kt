/*
 * Holds sub-header content made of an optional title, icon and text. It is parcelled as the title,
 * an icon flag with the UrlImage, and then the text.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class SubHeaderDetails(
        val title: String? = "",
        val icon: UrlImage? = null,
        val text: String? = "") : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a null title or text survives the
        // round trip without a flag.
        dest.writeString(title)
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubHeaderDetails> = SubHeaderDetailsCreator()
    }

    class SubHeaderDetailsCreator : Parcelable.Creator<SubHeaderDetails> {
        override fun createFromParcel(parcel: Parcel) =
                SubHeaderDetails(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else UrlImage.CREATOR.createFromParcel(parcel),
                        parcel.readString())

        override fun newArray(size: Int): Array<SubHeaderDetails?> = arrayOfNulls(size)
    }
}
