/*
 * Button that offers more content, built from a title, an icon, a background color and an action.
 * The title and the action are written with their class names, while the icon and the color are
 * written inline. The creator reads the four values back in the order they were written.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class ShowMoreButton(
    val title: ProgressiveText,
    val icon: ThemedUrlImage,
    val backgroundColor: ThemedHexColor,
    val action: Action
) : Parcelable {
    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name, so the concrete ProgressiveText and Action types
        // can be recreated from the parcel.
        dest.writeParcelable(title, flags)
        icon.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowMoreButton> = ShowMoreButtonCreator()
    }

    class ShowMoreButtonCreator : Parcelable.Creator<ShowMoreButton> {
        /**
         * The title and the action are asserted non-null because the constructor requires them,
         * and writeToParcel only ever writes them from non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): ShowMoreButton = ShowMoreButton(
            title = parcel.readParcelable<ProgressiveText>(ShowMoreButton::class.java.classLoader)!!,
            icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable<Action>(ShowMoreButton::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ShowMoreButton?>(size)
    }
}
