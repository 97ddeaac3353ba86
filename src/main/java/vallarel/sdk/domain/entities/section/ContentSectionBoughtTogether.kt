/*
 * Parcels a section of SKU items bought together, with optional title, description and interaction
 * tracking. writeToParcel writes the id, a count, each item inline, and then the optional fields.
 * BoughtTogetherCreator reads them back in that exact order and is exposed through the static
 * CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import java.util.ArrayList

/**
 * A data model representing a content section of items bought together.
 */
data class ContentSectionBoughtTogether(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText?,
    val description: ProgressiveText?,
    val interactionTracking: InteractionTracking?
) : ContentSectionWithItems, ContentSectionWithTitle {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        // Count prefix: with two items the parcel holds 2 followed by both item payloads, and with
        // none just 0, so the reader knows how many inline items to consume.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }

        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        interactionTracking?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class BoughtTogetherCreator : Parcelable.Creator<ContentSectionBoughtTogether> {
        override fun createFromParcel(parcel: Parcel): ContentSectionBoughtTogether {
            val id = parcel.readString()!!
            val size = parcel.readInt()
            // Presized to the written count; a negative count would make this ArrayList
            // constructor throw IllegalArgumentException.
            val items = ArrayList<ContentSectionItemSku>(size)
            for (i in 0 until size) {
                items.add(ContentSectionItemSku.CREATOR.createFromParcel(parcel))
            }

            val title = parcel.readParcelable<ProgressiveText>(ContentSectionBoughtTogether::class.java.classLoader)
            val description = parcel.readParcelable<ProgressiveText>(ContentSectionBoughtTogether::class.java.classLoader)
            // A 0 marker means no tracking was written; otherwise the inline payload follows.
            val interactionTracking = if (parcel.readInt() == 0) {
                null
            } else {
                InteractionTracking.CREATOR.createFromParcel(parcel)
            }

            return ContentSectionBoughtTogether(id, items, title, description, interactionTracking)
        }

        override fun newArray(size: Int): Array<ContentSectionBoughtTogether?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionBoughtTogether> = BoughtTogetherCreator()
    }
}
