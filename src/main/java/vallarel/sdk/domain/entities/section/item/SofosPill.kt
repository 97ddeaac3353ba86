/*
 * Parcels a pill as prompt, optional icon, then action, and createFromParcel reads them in that
 * order.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Pill of a sofos pills section: a prompt text, an optional icon and the action it opens.
 */
data class SofosPill(
    val prompt: String,
    val icon: ThemedUrlImage?,
    override val action: Action,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prompt)
        // The icon is written bare through its own writeToParcel, which cannot mark a null, so a
        // 0/1 flag goes first. On 0 the reader skips the icon; on anything else it calls
        // ThemedUrlImage.CREATOR.
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<SofosPill> {
        override fun createFromParcel(parcel: Parcel): SofosPill = SofosPill(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(SofosPill::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<SofosPill?> = arrayOfNulls(size)
    }
}
