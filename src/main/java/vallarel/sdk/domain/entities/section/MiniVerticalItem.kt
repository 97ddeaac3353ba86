/*
 * Parcels a mini vertical item in the order image, title, action, cta. createFromParcel reads by
 * position, so the two methods must change together.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Item of a mini vertical items section: image, title and a call-to-action text.
 */
data class MiniVerticalItem(
    val image: ThemedUrlImage,
    val title: ProgressiveText,
    override val action: Action,
    val cta: ProgressiveText,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The image goes in without a class name and is read back through ThemedUrlImage.CREATOR.
        // The other three use writeParcelable, which records the class so readParcelable can
        // rebuild it.
        image.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(cta, flags)
    }

    companion object CREATOR : Parcelable.Creator<MiniVerticalItem> {
        override fun createFromParcel(parcel: Parcel): MiniVerticalItem = MiniVerticalItem(
            ThemedUrlImage.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(MiniVerticalItem::class.java.classLoader)!!,
            parcel.readParcelable(MiniVerticalItem::class.java.classLoader)!!,
            parcel.readParcelable(MiniVerticalItem::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<MiniVerticalItem?> = arrayOfNulls(size)
    }
}
