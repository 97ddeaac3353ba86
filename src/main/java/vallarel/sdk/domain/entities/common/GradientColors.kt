/*
 * Wraps a list of themed hex colours that must hold at least two entries, checked on every
 * construction, and parcels it as a count followed by each colour written inline.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class GradientColors(val colors: List<ThemedHexColor>) : Parcelable {
        /**
         * An empty or one-colour list throws, so two colours are the minimum; a parcel whose count
         * reads 1 fails here when it is rebuilt.
         */
        init {
            if (colors.size <= 1) {
                throw IllegalArgumentException("Gradient colors must have length of at least 2")
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(colors.size)
            colors.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object CREATOR : Parcelable.Creator<GradientColors> {
            override fun createFromParcel(parcel: Parcel): GradientColors {
                val colors =
                    parcel.let {
                        val size = it.readInt()
                        val colors = mutableListOf<ThemedHexColor>()

                        // Reads exactly the count written first, and the colours come back in
                        // their written order.
                        for (i in 0..<size) {
                            colors += ThemedHexColor.CREATOR.createFromParcel(it)
                        }

                        colors
                    }

                return GradientColors(colors)
            }

            override fun newArray(size: Int): Array<GradientColors?> = arrayOfNulls(size)
        }
    }
