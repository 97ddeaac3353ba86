package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

/**
 * A pill, consisting of a [ProgressiveText], an [Action] and a [PillBorder].
 */
public data class Pill(
    public val text: ProgressiveText,
    public val action: Action,
    public val border: PillBorder,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes this [Pill] to a [Parcel].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three fields are written in constructor order; createFromParcel reads them back in
        // the same order, so any reordering must be made on both sides.
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(border, flags)
    }

    /**
     * A [Pill] creator class that can create a Pill from a [Parcel].
     */
    public class Creator : Parcelable.Creator<Pill> {

        /**
         * Every field was written non-null, so a null read here means the parcel is out of step
         * and fails fast with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Pill {
            return Pill(
                parcel.readParcelable<ProgressiveText>(Pill::class.java.classLoader)!!,
                parcel.readParcelable<Action>(Pill::class.java.classLoader)!!,
                parcel.readParcelable<PillBorder>(Pill::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<out Pill?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        /**
         * A [Pill] creator object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Pill> = Creator()
    }
}
