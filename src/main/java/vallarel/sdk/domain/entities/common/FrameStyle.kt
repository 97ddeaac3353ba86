/*
 * Groups an optional background color, padding and corner radius for a frame and parcels them.
 * Although every parameter defaults to null, init rejects the all-null case, so FrameStyle() with
 * no arguments throws IllegalArgumentException. Each field is written as a 0/1 presence flag and,
 * when set, its value. createFromParcel reads them back in the same order through the constructor,
 * so the check runs again.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Digit

/**
 * Optional style properties for a frame.
 * At least one property must be non-null when this object is present.
 */
public class FrameStyle(
    public val backgroundColor: ThemedHexColor? = null,
    public val padding: PaddingConfig? = null,
    public val cornerRadius: Digit? = null
): Parcelable {

    init {
        require(backgroundColor != null || padding != null || cornerRadius != null) {
            "At least one property must be non-null"
        }
    }

    /**
     * Example: FrameStyle(cornerRadius = d) writes 0, 0, 1 and then d's name; the color and
     * padding write themselves inline after their flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (backgroundColor == null) dest.writeInt(0) else { dest.writeInt(1); backgroundColor.writeToParcel(dest, flags) }
        if (padding == null) dest.writeInt(0) else { dest.writeInt(1); padding.writeToParcel(dest, flags) }
        if (cornerRadius == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(cornerRadius.name) }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameStyle) return false
        if (backgroundColor != other.backgroundColor) return false
        if (padding != other.padding) return false
        if (cornerRadius != other.cornerRadius) return false
        return true
    }

    /**
     * Null fields count as 0 in the 31-based combination, keeping hashes consistent with equals.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FrameStyle(backgroundColor=$backgroundColor, padding=$padding, cornerRadius=$cornerRadius)"

    public companion object CREATOR : Parcelable.Creator<FrameStyle> {
        /**
         * Digit.valueOf throws on a stored name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): FrameStyle = FrameStyle(
            backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
            padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            cornerRadius = if (parcel.readInt() == 0) null else Digit.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<FrameStyle?> = arrayOfNulls(size)
    }
}
