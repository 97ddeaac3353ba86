/*
 * Icon set for a bottom tab: a normal and an active themed image plus optional tint colors,
 * written to a Parcel in that order with an int flag before the tint.
 */
package vallarel.sdk.domain.entities.bottomnav

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedStateBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class BottomTabIcon(
    val normal: ThemedUrlImage,
    val active: ThemedUrlImage,
    val tintColors: ThemedStateBlockColors?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        normal.writeToParcel(dest, flags)
        active.writeToParcel(dest, flags)
        // 0 marks missing tint colors, and 1 means the tint's own fields follow.
        if (tintColors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tintColors.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomTabIcon> = BottomTabIconCreator()
    }

    class BottomTabIconCreator : Parcelable.Creator<BottomTabIcon> {
        /**
         * parcelableCreator looks up the ThemedStateBlockColors creator, which must read exactly
         * the fields its writeToParcel wrote after the flag.
         */
        override fun createFromParcel(parcel: Parcel) = BottomTabIcon(
            normal = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            active = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            tintColors = if (parcel.readInt() == 0) null else parcelableCreator<ThemedStateBlockColors>().createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int) = arrayOfNulls<BottomTabIcon?>(size)
    }
}
