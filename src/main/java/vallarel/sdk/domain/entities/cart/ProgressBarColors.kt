/*
 * Pairs two themed colours and parcels them back to back, with no presence markers, so both must
 * be non-null. The reader takes progressColor first and barColor second, matching the write order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

class ProgressBarColors(val progressColor: ThemedHexColor, val barColor: ThemedHexColor) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progressColor.writeToParcel(dest, flags)
        barColor.writeToParcel(dest, flags)
    }

    class ProgressBarColorsCreator : Parcelable.Creator<ProgressBarColors> {
        override fun createFromParcel(parcel: Parcel)
                : ProgressBarColors {
            // Kotlin evaluates these two createFromParcel calls left to right, so the first colour
            // read becomes progressColor, as it was written first.
            return ProgressBarColors(ThemedHexColor.CREATOR.createFromParcel(parcel),
                    ThemedHexColor.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProgressBarColors?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressBarColors> = ProgressBarColorsCreator()
    }
}
