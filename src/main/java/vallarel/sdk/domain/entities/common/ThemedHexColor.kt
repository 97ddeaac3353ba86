/*
 * Holds a light and a dark HexColor and hands out the one matching the current theme through
 * select. It parcels both colors inline, light first, and offers factories that return null when
 * either color is missing.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

class ThemedHexColor(
    val light: HexColor,
    val dark: HexColor,
) : RootObject {

    fun select(isDark: Boolean): HexColor = if (isDark) dark else light

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Requires exactly the same class, so equality is decided only by the two colors, which
        // hashCode also combines.
        other?.javaClass != ThemedHexColor::class.java -> false
        light != (other as ThemedHexColor).light -> false
        dark != other.dark -> false
        else -> true
    }

    override fun hashCode(): Int = Objects.hash(light, dark)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        light.writeToParcel(dest, flags)
        dark.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedHexColor> = object : Parcelable.Creator<ThemedHexColor> {
            override fun createFromParcel(parcel: Parcel): ThemedHexColor = ThemedHexColor(
                light = HexColor.CREATOR.createFromParcel(parcel),
                dark = HexColor.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ThemedHexColor?> = arrayOfNulls(size)
        }

        /**
         * Returns null as soon as either color is null, so an instance is built only when both are
         * present.
         */
        fun of(light: HexColor?, dark: HexColor?): ThemedHexColor? {
            if (light == null || dark == null) return null
            return ThemedHexColor(light, dark)
        }

        /**
         * Each elvis returns null from the whole function. light is parsed first, and if
         * HexColor.parse gives null for it, dark is never parsed.
         */
        fun fromHexStrings(light: String?, dark: String?): ThemedHexColor? = ThemedHexColor(
            light = HexColor.parse(light) ?: return null,
            dark = HexColor.parse(dark) ?: return null,
        )

        /** [fromHexStrings] under the name some mappers call it by. */
        fun create(light: String?, dark: String?): ThemedHexColor? = fromHexStrings(light, dark)
    }
}
