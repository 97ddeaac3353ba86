/*
 * Carries a top bar title and its placement, and writes both to an Android Parcel: the title
 * first, then the placement enum's name.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable
import placement.TitlePlacement
import vallarel.sdk.domain.entities.common.NonBlankString

class TitleTopBar internal constructor(
    val title: NonBlankString,
    val titlePlacement: TitlePlacement
) : TopBarType {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeString(titlePlacement.name)
    }

    companion object CREATOR : Parcelable.Creator<TitleTopBar> {
        /**
         * The placement is stored by enum name, so reading needs a matching constant. valueOf
         * throws for an unknown name, and the cast throws if the string read back is null.
         */
        override fun createFromParcel(parcelIn: Parcel): TitleTopBar {
            return TitleTopBar(
                title = NonBlankString.CREATOR.createFromParcel(parcelIn),
                titlePlacement = TitlePlacement.valueOf(parcelIn.readString() as String)
            )
        }

        override fun newArray(size: Int): Array<TitleTopBar?> {
            return arrayOfNulls(size)
        }
    }
}
