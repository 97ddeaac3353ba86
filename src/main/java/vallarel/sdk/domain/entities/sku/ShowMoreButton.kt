/*
 * Parcelable show-more button holding a title, icon, background colour and action. Title and
 * action go through writeParcelable, which records their class, so they are read back with the
 * class loader. Icon and background colour write their fields inline and are read straight through
 * their own creators. Both methods must keep the same field order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ShowMoreButton(
    val title: ProgressiveText,
    val icon: ThemedUrlImage,
    val backgroundColor: ThemedHexColor,
    val action: Action
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShowMoreButton> {
        override fun createFromParcel(source: Parcel): ShowMoreButton {
            // Reads in write order; a null title or action coming out of the parcel throws at the
            // not-null assertion.
            return ShowMoreButton(
                source.readParcelable(ShowMoreButton::class.java.classLoader)!!,
                ThemedUrlImage.CREATOR.createFromParcel(source),
                ThemedHexColor.CREATOR.createFromParcel(source),
                source.readParcelable(ShowMoreButton::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ShowMoreButton?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        icon.writeToParcel(parcel, flags)
        backgroundColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
    }
}
