package gr.vallarel.coreui.appbaricon

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parcelers.ColorParceler

/**
 * Type of badge that can be added in a bar item.
 * @see UiAppBarBadgedAction
 */
sealed interface BadgeType : Parcelable {
    data object None : BadgeType {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single placeholder int so the parcel is never empty for this object;
            // createFromParcel must read exactly one int back to stay in step.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "None"

        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A dot badge that only indicates the presence of something
     * new.
     *
     * Example usage:
     *
     * ```
     * UiAppBarBadgedAction(
     *      type = BadgeType.Dot(
     *              color = AppTheme.colors.badgePrimary
     *          ),
     * )
     * ```
     */
    @Parcelize
    @TypeParceler<Color, ColorParceler>()
    data class Dot(val color: Color) : BadgeType

    /**
     * A dot badge that contains a number.
     *
     * Example usage:
     *
     * ```
     * UiAppBarBadgedAction(
     *      type = BadgeType.Counter(
     *              count = "3",
     *              textColor = AppTheme.colors.textOnBadgePrimary,
     *              backgroundColor = AppTheme.colors.badgePrimary
     *          ),
     * )
     * ```
     */
    @Parcelize
    @TypeParceler<Color, ColorParceler>()
    /**
     * Count is a String, so the caller formats it, for example "99+", and no numeric limit is
     * applied here.
     */
    data class Counter(
        val count: String,
        val textColor: Color,
        val backgroundColor: Color
    ) : BadgeType
}
