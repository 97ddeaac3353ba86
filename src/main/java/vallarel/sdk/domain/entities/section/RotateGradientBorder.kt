/*
 * Describes an animated gradient border with a duration spec, two required colors and an optional
 * shadow color, all parceled by hand. Fields are written in declaration order, the spec and colors
 * inline through their own writeToParcel. The creator reads them back in the same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class RotateGradientBorder(
    val spec: DurationBasedAnimationSpec,
    val primaryColor: ThemedHexColor,
    val secondaryColor: ThemedHexColor,
    val shadowColor: ThemedHexColor?
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateGradientBorder> = RotateGradientBorderCreator()
    }

    class RotateGradientBorderCreator : Parcelable.Creator<RotateGradientBorder> {
        override fun newArray(size: Int): Array<RotateGradientBorder?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): RotateGradientBorder {
            return RotateGradientBorder(
                DurationBasedAnimationSpec.CREATOR.createFromParcel(source),
                ThemedHexColor.CREATOR.createFromParcel(source),
                ThemedHexColor.CREATOR.createFromParcel(source),
                when(source.readInt()) {
                    // Any nonzero flag means a color follows. For example, a null shadowColor
                    // writes 0 and reads back as null, while a set one writes 1 and then its
                    // color.
                    0 -> null
                    else -> ThemedHexColor.CREATOR.createFromParcel(source)
                })
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        spec.writeToParcel(dest, flags)
        primaryColor.writeToParcel(dest, flags)
        secondaryColor.writeToParcel(dest, flags)
        when(shadowColor) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                shadowColor.writeToParcel(dest, flags)
            }
        }
    }
}
