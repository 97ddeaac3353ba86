package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Digit
import app.domain.util.EdgePosition

/**
 * Themed border property values.
 */
public class ThemedBorder internal constructor(
    /**
     * The themed hex color of the border. Supports i.e. dark mode themes.
     */
    public val color: ThemedHexColor,

    /**
     * The width of the border.
     */
    public val width: Digit,

    /**
     * The side(s) of the border.
     *
     * At least one side must exist in the set
     */
    public val sides: Set<EdgePosition>
) : Parcelable {

    init {
        // Also runs when unparcelling, so a parcel holding a zero count throws here.
        require(sides.isNotEmpty()) { "sides must contain at least one side" }
    }

    // region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ThemedBorder) return false

        if (color != other.color) return false
        if (width != other.width) return false
        if (sides != other.sides) return false

        return true
    }
    // endregion

    override fun hashCode(): Int {
        var result = color.hashCode()

        result = 31 * result + width.hashCode()
        result = 31 * result + sides.hashCode()

        return result
    }

    override fun toString(): String {
        return "ThemedBorder(color=$color, width=$width, sides=$sides)"
    }

    // region Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        color.writeToParcel(dest, flags)
        // Width travels as its enum name; renaming a Digit constant breaks reading parcels written
        // earlier in the same session, since valueOf throws on an unknown name.
        dest.writeString(width.name)
        // Sides are written as a count followed by their enum names
        dest.writeInt(sides.size)
        for (side in sides) {
            dest.writeString(side.name)
        }
    }

    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<ThemedBorder> {
        override fun createFromParcel(parcel: Parcel): ThemedBorder {
            val color = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val width = Digit.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            // A LinkedHashSet keeps the written order, so sides compare equal and iterate the same
            // way after a round trip.
            val sides = LinkedHashSet<EdgePosition>(size)
            repeat(size) {
                // Duplicate names collapse in the set. They cannot occur here because the written
                // sides came from a set.
                sides.add(EdgePosition.valueOf(parcel.readString()!!))
            }
            return ThemedBorder(color, width, sides)
        }

        override fun newArray(size: Int): Array<ThemedBorder?> =
            arrayOfNulls(size)
    }
    // endregion
}
