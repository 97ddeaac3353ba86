/*
 * Describes an autoscroll animation that may also carry an action. It writes itself to a Parcel in
 * a fixed order: spec, primary colour, the two optional colours, then the action. createFromParcel
 * mirrors that order.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class AutoscrollAnimation(
    override val spec: DurationBasedAnimationSpec,
    override val primaryColor: ThemedHexColor,
    override val secondaryColor: ThemedHexColor?,
    override val shadowColor: ThemedHexColor?,
    val action: Action?
): Animation {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        spec.writeToParcel(dest, flags)
        primaryColor.writeToParcel(dest, flags)

        // Each optional colour gets a 1/0 marker because it is written straight through
        // writeToParcel, which has no null handling. A null secondary colour writes only 0, and
        // the reader then moves on to the shadow marker.
        secondaryColor?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        shadowColor?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // writeParcelable accepts a null action and readParcelable then returns null, so the
        // action needs no separate presence flag.
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<AutoscrollAnimation> {
        override fun createFromParcel(parcel: Parcel) = AutoscrollAnimation(
            spec = DurationBasedAnimationSpec.CREATOR.createFromParcel(parcel),
            primaryColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            secondaryColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
            shadowColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(AutoscrollAnimation::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<AutoscrollAnimation?> = arrayOfNulls(size)

    }
}
