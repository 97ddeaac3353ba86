/*
 * Describes a reel item: an action, an image, a list of preview items and optional interaction
 * tracking. The item is flattened into a Parcel by hand. As a data class it gets equals, hashCode
 * and copy from its constructor fields. createFromParcel must read values in exactly the order
 * writeToParcel writes them.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Represents a reel item in content section.
 */
data class Reel(
    override val action: Action,
    val imageUrl: UrlImage,
    val skusPreview: List<PreviewItem>,
    val interactionTracking: InteractionTracking?
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        imageUrl.writeToParcel(dest, flags)
        // The list is written as a count followed by that many items. For example, 3 is written
        // and then three PreviewItems follow, which lets the reader know how many items to
        // rebuild.
        dest.writeInt(skusPreview.size)
        skusPreview.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (interactionTracking != null) 1 else 0)
        interactionTracking?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Reel> {
        override fun createFromParcel(parcel: Parcel): Reel {
            val action = parcel.readParcelable<Action>(Reel::class.java.classLoader)!!
            val imageUrl = UrlImage.CREATOR.createFromParcel(parcel)
            val previewSize = parcel.readInt()
            // The list is presized with the count read from the Parcel. A count of 0 yields an
            // empty list and skips the loop.
            val previewList = ArrayList<PreviewItem>(previewSize)
            for (i in 0 until previewSize) {
                previewList.add(PreviewItem.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero marker means an InteractionTracking follows. The writer only ever emits
            // 1 or 0.
            val hasInteractionTracking = parcel.readInt() != 0
            val interactionTracking =
                if (hasInteractionTracking) InteractionTracking.CREATOR.createFromParcel(parcel) else null
            return Reel(action, imageUrl, previewList, interactionTracking)
        }

        override fun newArray(size: Int): Array<Reel?> {
            return arrayOfNulls(size)
        }
    }
}
