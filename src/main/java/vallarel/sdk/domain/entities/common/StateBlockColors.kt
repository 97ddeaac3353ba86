package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Structured state block colors representing the colors of the normal and focused state.
 */
class StateBlockColors private constructor(
    val normal: HexColor,
    val active: HexColor
) : Parcelable {
    companion object {

        //region Builder
        /**
         * Returns a class instance using the provided hex color values,
         * or null if either of them cannot be parsed.
         *
         * @param normal The hex format of the normal state background color
         * @param active The hex format of the active state background color
         */
        fun create(normal: String?, active: String?): StateBlockColors? {

            // Either color failing to parse drops the whole pair; there is no partial instance
            // with only one state.
            val normalHexColor = HexColor.parse(normal) ?: return null
            val activeHexColor = HexColor.parse(active) ?: return null

            return StateBlockColors(normalHexColor, activeHexColor)
        }
        //endregion

        //region CREATOR
        /**
         * Method that's used to recreate an instance of type [StateBlockColors] from [Parcel].
         */
        fun readFromParcel(input: Parcel) = with(input) {
            // Fields must be read in the same order writeToParcel writes them, normal first, then
            // active; swapping either side silently exchanges the two colors.
            StateBlockColors(
                normal = readParcelable(HexColor::class.java.classLoader)!!,
                active = readParcelable(HexColor::class.java.classLoader)!!
            )
        }

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by reflection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StateBlockColors> {
            override fun createFromParcel(inParcel: Parcel) =
                readFromParcel(inParcel)

            override fun newArray(size: Int) =
                arrayOfNulls<StateBlockColors>(size)
        }
    }
    //endregion

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order here, normal then active, is the contract readFromParcel depends on.
        writeParcelable(normal, flags)
        writeParcelable(active, flags)
    }

    override fun describeContents() = 0

    //region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StateBlockColors

        if (normal != other.normal) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        var result = normal.hashCode()
        result = 31 * result + active.hashCode()
        return result
    }
    //endregion
}
