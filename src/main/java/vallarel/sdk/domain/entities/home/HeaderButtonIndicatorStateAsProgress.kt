/*
 * Represents a header button indicator shown as progress: a fraction from 0 to 1 and a themed
 * colour for it. create builds one from raw inputs. It returns null, rather than throwing, when
 * the colour cannot be built or the percentage is missing or outside 0..100. In a parcel the value
 * is a float followed by the colour's inline fields, and the creator reads them in that order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor

class HeaderButtonIndicatorStateAsProgress(
    val value: Float,
    val progressColor: ThemedHexColor
) : HeaderButtonIndicatorState() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderButtonIndicatorStateAsProgress> = HeaderButtonIndicatorStateAsProgressCreator()

        /**
         * Example: 45 gives 0.45, 150 gives 1.5 and fails the upper check, -1 fails the first
         * check, and a null value returns null.
         */
        fun create(
            value: Int?,
            backgroundColor: String?,
            backgroundColorDark: String?,
        ) : HeaderButtonIndicatorStateAsProgress? {
            // The colour is resolved first, so if it cannot be built the result is null whatever
            // the value.
            val progressColor = ThemedHexColor.fromHexStrings(backgroundColor, backgroundColorDark) ?: return null
            // percentage 0..100 mapped to a 0..1 fraction
            val percentageNormalized = value
                ?.takeIf { it >= 0 }
                ?.toFloat()
                ?.div(100)
                ?.takeIf {
                    // Both ends are inclusive: 0 gives 0f and 100 gives 1f.
                    1f >= it && it >= 0
                }
                ?: return null

            return HeaderButtonIndicatorStateAsProgress(
                percentageNormalized,
                progressColor
            )
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {

        if (this === other)
            return true

        if (other !is HeaderButtonIndicatorStateAsProgress)
            return false

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with the float's hashCode.
        if (java.lang.Float.compare(value, other.value) != 0)
            return false

        if (progressColor != other.progressColor)
            return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = value.hashCode()
        result = 31 * result + progressColor.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "HeaderButtonIndicatorStateAsProgress(value=$value, progressColor=$progressColor)"
    }



    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    )
    {
        dest.writeFloat(value)
        progressColor.writeToParcel(dest, flags)
    }

    class HeaderButtonIndicatorStateAsProgressCreator: Parcelable.Creator<HeaderButtonIndicatorStateAsProgress>
    {
        override fun createFromParcel(
            parcel: Parcel
        ): HeaderButtonIndicatorStateAsProgress
        {
            // The constructor does no range check, so a parcelled value is accepted exactly as
            // written.
            val value = parcel.readFloat()
            val progressColor = ThemedHexColor.CREATOR.createFromParcel(parcel)

            return HeaderButtonIndicatorStateAsProgress(
                value,
                progressColor
            )
        }

        override fun newArray(size: Int): Array<HeaderButtonIndicatorStateAsProgress?>
        {
            return arrayOfNulls(size)
        }
    }
}
