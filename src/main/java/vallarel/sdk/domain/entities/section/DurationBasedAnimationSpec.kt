package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable class for more detailed specs of the animation properties. In this case is the animation duration
 * of one repetition and the number of iteration are included.
 *
 * @param durationInMillis 	the duration of one animation cycle in ms
 * @param repeatType 	number of iteration for the specific animation
 */
data class DurationBasedAnimationSpec internal constructor(val durationInMillis: Int, val repeatType: Finite) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DurationBasedAnimationSpec> = DurationBasedAnimationSpecCreator()
    }

    class DurationBasedAnimationSpecCreator : Parcelable.Creator<DurationBasedAnimationSpec> {
        override fun newArray(size: Int): Array<DurationBasedAnimationSpec?> {
            return arrayOfNulls(size)
        }

        /**
         * The duration Int comes first, then the Finite count; this must match the write order
         * below.
         */
        override fun createFromParcel(source: Parcel): DurationBasedAnimationSpec {
            return DurationBasedAnimationSpec(source.readInt(), Finite.CREATOR.createFromParcel(source))
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Writes two Ints in total, the duration and then the repeat count, with no presence flag
     * since neither may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(durationInMillis)
        repeatType.writeToParcel(dest, flags)
    }
}
