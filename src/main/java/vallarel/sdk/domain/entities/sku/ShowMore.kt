/*
 * An optional label and an optional icon for a show-more control. They are written to a Parcel as
 * two flag-prefixed sections, and CREATOR reads them back in the same order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

data class ShowMore(val label: NonBlankString?, val icon: UrlImage? = null) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 followed by the label when one is present, or only 0 when it is not. A ShowMore
        // with a label and no icon therefore yields 1, the label, then 0.
        label?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // The icon follows with its own presence flag.
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ShowMore> {
        override fun createFromParcel(parcel: Parcel): ShowMore {
            return ShowMore(
                    parcel.readInt().let {
                        // Each flag must be read before its value. Arguments are evaluated left to
                        // right, so the whole label section is consumed before the icon flag is
                        // read.
                        if (it == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShowMore?> {
            return arrayOfNulls(size)
        }
    }
}
