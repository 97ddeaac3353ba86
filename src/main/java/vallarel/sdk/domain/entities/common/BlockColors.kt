package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Defines the colors of a text block.
 *
 * @param textColor The text color of the block in hex format
 * @param backgroundColor The background color of the block in hex format
 *
 * This type does not provide a public constructor. To create a [BlockColors] use [BlockColors.create] instead.
 */
class BlockColors private constructor(
    val textColor: HexColor,
    val backgroundColor: HexColor
) : RootObject {
    /** The block's primary colour (its text) and secondary colour (its background). */
    val primary: HexColor get() = textColor
    val secondary: HexColor get() = backgroundColor

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockColors) return false

        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    /**
     * Each color is written inline, so the reader must read the text color first, then the
     * background color.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        textColor.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BlockColors> {
        override fun createFromParcel(parcel: Parcel): BlockColors = BlockColors(
            textColor = HexColor.CREATOR.createFromParcel(parcel),
            backgroundColor = HexColor.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BlockColors?> = arrayOfNulls(size)

        /**
         * Returns a [BlockColors] with the given parameters, null if given values are invalid.
         */
        fun create(textColor: String?, backgroundColor: String?): BlockColors? {
            // Returns null as soon as either color is missing or fails to parse; no partial object
            // is built.
            val sdkTextColor = HexColor.parse(textColor) ?: return null
            val sdkBackgroundColor = HexColor.parse(backgroundColor) ?: return null
            return BlockColors(
                textColor = sdkTextColor,
                backgroundColor = sdkBackgroundColor
            )
        }
    }
}
