/*
 * Wraps a PlusExplanationsModal for a Plus bundle promotion and parcels it by delegating to that
 * modal.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

class PlusBundlePromo constructor(
    val explanationsModal: PlusExplanationsModal
) : Parcelable {
    constructor(parcel: Parcel) : this(
        PlusExplanationsModal.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes the modal inline with no class header or null flag, matching the direct CREATOR call
     * in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        explanationsModal.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlusBundlePromo> {
        override fun createFromParcel(parcel: Parcel): PlusBundlePromo = PlusBundlePromo(parcel)

        override fun newArray(size: Int): Array<PlusBundlePromo?> = arrayOfNulls(size)
    }
}
