/*
 * Models a pill's border as one of three parcelable variants: a solid themed color, a gradient, or
 * no border. Each variant writes only its own data and no marker for which variant it is. Picking
 * the right variant on read therefore depends on the caller recording the concrete class, as Pill
 * does with writeParcelable and readParcelable. Each variant's Creator must read exactly what its
 * writeToParcel wrote.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * This sealed interface represents the border of a Pill.
 * A Pill border is a solid line of a color, or a gradient.
 * A Pill may also have no border, which is represented by the None type.
 */
public sealed interface PillBorder : Parcelable {

    public data class Solid(val color: ThemedHexColor) : PillBorder {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Hands the parcel straight to the color's own writeToParcel, so the bytes match what
         * ThemedHexColor.CREATOR reads back in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            color.writeToParcel(parcel, flags)
        }

        public class Creator : Parcelable.Creator<Solid> {

            override fun createFromParcel(parcel: Parcel): Solid {
                return Solid(ThemedHexColor.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<out Solid?> {
                return arrayOfNulls(size)
            }
        }

        public companion object {

            @JvmField
            public val CREATOR: Parcelable.Creator<Solid> = Creator()
        }
    }

    public data class Gradient(
        val colors: GradientColors,
    ) : PillBorder {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            colors.writeToParcel(parcel, flags)
        }

        public class Creator : Parcelable.Creator<Gradient> {

            override fun createFromParcel(parcel: Parcel): Gradient {
                return Gradient(GradientColors.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<out Gradient?> {
                return arrayOfNulls(size)
            }
        }

        public companion object {

            @JvmField
            public val CREATOR: Parcelable.Creator<Gradient> = Creator()
        }
    }

    public data object None : PillBorder {

        @JvmField
        public val CREATOR: Parcelable.Creator<None> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * None carries no data, yet it writes one int; the Creator reads and discards that int, so
         * writes and reads stay the same length.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        public class Creator : Parcelable.Creator<None> {

            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                // Returns the singleton, so a None read from a parcel is the same instance as
                // PillBorder.None.
                return None
            }

            override fun newArray(size: Int): Array<out None?> {
                return arrayOfNulls(size)
            }
        }
    }
}
