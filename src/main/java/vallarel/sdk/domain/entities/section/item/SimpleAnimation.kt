package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Represents the data for a simple animation
 *
 * @param action Optional action attached to the animation
 * @param spec The timeline data to play the animation
 * @param primaryColor The primary color of the animation
 * @param secondaryColor The secondary color of the animation
 * @param shadowColor The color of the shadow in the animation
 */
data class SimpleAnimation(
    val action: Action?,
    val spec: DurationBasedAnimationSpec,
    val primaryColor: ThemedHexColor,
    val secondaryColor: ThemedHexColor?,
    val shadowColor: ThemedHexColor?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and the nullable colors get an int flag first (1
     * present, 0 absent); createFromParcel must read them back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        spec.writeToParcel(dest, flags)
        primaryColor.writeToParcel(dest, flags)
        if (secondaryColor != null) {
            dest.writeInt(1)
            secondaryColor.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (shadowColor != null) {
            dest.writeInt(1)
            shadowColor.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SimpleAnimation> {
        override fun createFromParcel(parcel: Parcel): SimpleAnimation {
            // Arguments are evaluated left to right, so each read consumes the parcel in the same
            // order writeToParcel wrote it; reordering them would misread the stream.
            return SimpleAnimation(
                parcel.readParcelable(SimpleAnimation::class.java.classLoader),
                DurationBasedAnimationSpec.createFromParcel(parcel),
                ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else ThemedHexColor.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SimpleAnimation?> {
            return arrayOfNulls(size)
        }
    }
}
