/*
 * Carries a required message, a required primary Cta and an optional secondary Cta, and moves them
 * through a Parcel. writeToParcel hands the message and each Cta to their own writeToParcel in
 * turn, and puts an int presence flag before the secondary Cta. The creator reads the same
 * sequence back through the NonBlankString and Cta creators, so both sides must keep this order.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Internal constructor: instances come from the Parcel creator or the REST mapper; equals and hashCode cover all three
 * fields.
 */
data class LockerConfirmation internal constructor(
    val message: NonBlankString,
    val primaryCTA: Cta,
    val secondaryCTA: Cta?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LockerConfirmation) return false
        return message == other.message
                && primaryCTA == other.primaryCTA
                && secondaryCTA == other.secondaryCTA
    }

    override fun hashCode(): Int {
        // Combines the fields as 31*(31*m + p) + s, with a null secondary CTA counting as 0. For
        // example, m=1, p=2 and no secondary CTA give 31*33 = 1023.
        return 31 * (31 * message.hashCode() + primaryCTA.hashCode()) +
                (secondaryCTA?.hashCode() ?: 0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
        primaryCTA.writeToParcel(dest, flags)
        // presence flag, then the optional secondary CTA
        if (secondaryCTA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondaryCTA.writeToParcel(dest, flags)
        }
    }

    class LockerConfirmationCreator : Parcelable.Creator<LockerConfirmation> {
        override fun createFromParcel(parcel: Parcel): LockerConfirmation {
            return LockerConfirmation(
                message = NonBlankString.CREATOR.createFromParcel(parcel),
                primaryCTA = Cta.CREATOR.createFromParcel(parcel),
                secondaryCTA = if (parcel.readInt() == 0) null
                else Cta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LockerConfirmation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = LockerConfirmationCreator()
    }
}
