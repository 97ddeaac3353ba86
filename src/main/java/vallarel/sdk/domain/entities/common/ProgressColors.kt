package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import vallarel.sdk.domain.entities.RootObject

/**
 * This class contains the colors to be used for the two states of a progress bar. Specifically,
 * it contains the color for the area progressed ([filled]) as well as the color for the area that
 * needs to be progressed ([unfilled]).
 */
public class ProgressColors private constructor(
    /**
     * The color for the area that needs to be progressed.
     */
    public val unfilled: HexColor,

    /**
     * The color for the area progressed.
     */
    public val filled: HexColor,
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegates to the companion Parceler's write extension, so the write order there must
        // match the read order in its create method.
        write(parcel, flags)
    }

    /**
     * A [ProgressColors] creator class that reads through the companion [Parceler].
     */
    public class Creator : Parcelable.Creator<ProgressColors> {

        override fun createFromParcel(parcel: Parcel): ProgressColors {
            return ProgressColors.create(parcel)
        }

        override fun newArray(size: Int): Array<out ProgressColors?> {
            return arrayOfNulls(size)
        }
    }

    public companion object : Parceler<ProgressColors> {

        @JvmField
        public val CREATOR: Parcelable.Creator<ProgressColors> = Creator()

        /**
         * This reads unfilled and then filled, the same order that write uses; both were written
         * non-null, which is why !! is used.
         */
        override fun create(parcel: Parcel): ProgressColors {
            val unfilled = parcel.readParcelable<HexColor>(HexColor::class.java.classLoader)!!
            val filled = parcel.readParcelable<HexColor>(HexColor::class.java.classLoader)!!
            return ProgressColors(unfilled, filled)
        }

        /**
         * Factory method for creating a [ProgressColors] object.
         *
         * @param unfilledColor a color String representation formatted as a hex.
         * @param filledColor a color String representation formatted as a hex.
         * @return [ProgressColors] if [unfilledColor] and [filledColor] can be successfully parsed.
         */
        public fun fromHexStrings(unfilledColor: String?, filledColor: String?): ProgressColors? {
            // Either color failing to parse (null or not valid hex) makes the whole result null,
            // never a half-built object.
            val unfilled = HexColor.parse(unfilledColor) ?: return null
            val filled = HexColor.parse(filledColor) ?: return null
            return ProgressColors(unfilled, filled)
        }

        override fun ProgressColors.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(unfilled, flags)
            parcel.writeParcelable(filled, flags)
        }
    }
}
