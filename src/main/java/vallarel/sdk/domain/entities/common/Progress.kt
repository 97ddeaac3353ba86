/*
 * Holds a progress value limited to 0..100, plus optional accompanying text, and can only be built
 * through the companion. There, create returns null for missing or out-of-range input, and DEFAULT
 * is a full bar of 100 with no text. Parcelling writes the int and then the text through
 * writeParcelable. Reading goes back through the constructor, so the range check runs again.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents a value between 0 and 100 (inclusive)
 * and an optional [ProgressiveText].
 */
public class Progress private constructor(public val value: Int, public val text: ProgressiveText? = null) : Parcelable{

    /**
     * Guards every construction path, including createFromParcel; for example, a parcel holding
     * 101 throws IllegalArgumentException here.
     */
    init {
        if (value < 0 || value > 100) {
            throw IllegalArgumentException("Progress value must be between 0 and 100")
        }
    }

    companion object Factory {
        /**
         * A [Progress] creator object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Progress> = Creator()

        public val DEFAULT: Progress = Progress(100)

        public fun create(value: Int?, display: ProgressiveText? = null): Progress? {
            // Checks the range before construction, so callers get null instead of an exception:
            // create(150) gives null, and create(0) gives a Progress of 0.
            return if (value != null && (value in 0..100)) {
                Progress(value, display)
            } else {
                null
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeParcelable(text, flags)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        return value == other.value && text == other.text
    }

    public override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    /**
     * A [Progress] creator class that can create a [Progress] from a [Parcel].
     */
    public class Creator : Parcelable.Creator<Progress> {

        override fun createFromParcel(parcel: Parcel): Progress {
            return Progress(
                parcel.readInt(),
                parcel.readParcelable<ProgressiveText>(Progress::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<out Progress?> {
            return arrayOfNulls(size)
        }
    }
}
