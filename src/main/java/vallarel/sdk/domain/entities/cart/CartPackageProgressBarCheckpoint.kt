/*
 * Describes one checkpoint on a package progress bar: a position, a text and an icon, all
 * required. Each field is written inline by its own writeToParcel, with no null flags or class
 * names. Creator reads them back through each type's CREATOR in the order progress, text, icon.
 * Nothing marks the field boundaries, so the write and read order must stay the same.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class CartPackageProgressBarCheckpoint(
    val progress: Progress,
    val text: GarneBex,
    val icon: ThemedUrlImage
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // None of these fields can be null, so no presence flags are written. A parcel must hold
        // all three in this order.
        progress.writeToParcel(dest, flags)
        text.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<CartPackageProgressBarCheckpoint> {
        override fun createFromParcel(parcel: Parcel): CartPackageProgressBarCheckpoint = with(parcel) {
            CartPackageProgressBarCheckpoint(
                Progress.CREATOR.createFromParcel(this),
                GarneBex.CREATOR.createFromParcel(this),
                ThemedUrlImage.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CartPackageProgressBarCheckpoint?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPackageProgressBarCheckpoint> = Creator()
    }
}
