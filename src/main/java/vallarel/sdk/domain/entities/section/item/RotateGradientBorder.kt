/*
 * Describes a rotating border animation with a timing spec, a required primary color and optional
 * secondary and shadow colors. It satisfies the Animation contract through overridden properties.
 * As a data class it takes its equality from these four values. Parcel writing and reading are
 * hand-written and must stay in the same order.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class RotateGradientBorder(
    override val spec: DurationBasedAnimationSpec,
    override val primaryColor: ThemedHexColor,
    override val secondaryColor: ThemedHexColor?,
    override val shadowColor: ThemedHexColor?
) : Animation {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        spec.writeToParcel(dest, flags)
        primaryColor.writeToParcel(dest, flags)
        // Each optional color is preceded by 0 when null or 1 when present. The reader checks this
        // marker before reading a ThemedHexColor, which keeps the two sides aligned.
        if (secondaryColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondaryColor.writeToParcel(dest, flags)
        }
        if (shadowColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shadowColor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateGradientBorder> = object : Parcelable.Creator<RotateGradientBorder> {
            // Constructor arguments are evaluated left to right, which matches the write order of
            // spec, primary color, secondary color and shadow color.
            override fun createFromParcel(parcel: Parcel) = RotateGradientBorder(
                DurationBasedAnimationSpec.CREATOR.createFromParcel(parcel),
                ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ThemedHexColor.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<RotateGradientBorder>(size)
        }
    }
}
