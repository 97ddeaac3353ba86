/*
 * Serializes a shelf section that holds a BlockWithItems collection plus layout, texts, tracking,
 * icon, image, route title and background colour into an Android Parcel, and rebuilds it from one.
 * writeToParcel and BlockWithItemsCreator.createFromParcel walk the fields in one shared sequence.
 * They use three encodings: writeParcelable for the Parcelable fields it handles, enum names as
 * strings, and a 1/0 presence marker followed by inline data for the remaining nullable values.
 * The platform reaches the creator through the static CREATOR field.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.BlockWithItems

/**
 * A data model representing a content section block with items.
 */
data class ContentSectionBlockWithItems(
    override val id: String,
    override val items: ContentSectionItems<BlockWithItems>,
    override val layout: ContentSectionLayout = ContentSectionLayout.LIST,
    override val action: Action? = null,
    override val title: ProgressiveText? = null,
    override val description: ProgressiveText? = null,

    override val campaignTracking: CampaignTracking? = null,
    override val interactionTracking: InteractionTracking? = null,

    override val iconUrl: UrlImage? = null,
    override val iconLayout: IconLayout = IconLayout.DEFAULT,
    override val imageUrl: UrlImage? = null,
    override val routeTitle: NonBlankString? = null,
    override val bgColor: ThemedHexColor? = null
) : ContentSectionShelf {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
        // Enums travel by name, and the reader uses valueOf, so the written name must still match
        // a constant when read back.
        dest.writeString(layout.name)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)

        dest.writeParcelable(campaignTracking, flags)
        // Presence marker: 1 then the inline payload when set, just 0 when null. The reader must
        // check the same marker before consuming anything.
        interactionTracking?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        iconUrl?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Written between iconUrl and imageUrl; the creator reads it in the same slot.
        dest.writeString(iconLayout.name)
        imageUrl?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        routeTitle?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        bgColor?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class BlockWithItemsCreator : Parcelable.Creator<ContentSectionBlockWithItems> {
        override fun createFromParcel(parcel: Parcel): ContentSectionBlockWithItems {
            val id = parcel.readString()!!

            // The !! makes a null items value fail here instead of producing a section without
            // items.
            val items = parcel.readParcelable<ContentSectionItems<BlockWithItems>>(
                ContentSectionBlockWithItems::class.java.classLoader
            )!!
            // valueOf throws IllegalArgumentException if the string matches no
            // ContentSectionLayout constant, and the !! throws if a null string was read.
            val layout = ContentSectionLayout.valueOf(parcel.readString()!!)

            val action = parcel.readParcelable<Action>(ContentSectionBlockWithItems::class.java.classLoader)
            val title = parcel.readParcelable<ProgressiveText>(ContentSectionBlockWithItems::class.java.classLoader)
            val description = parcel.readParcelable<ProgressiveText>(ContentSectionBlockWithItems::class.java.classLoader)

            val campaignTracking = parcel.readParcelable<CampaignTracking>(ContentSectionBlockWithItems::class.java.classLoader)
            val interactionTracking = if (parcel.readInt() == 0) {
                null
            } else {
                InteractionTracking.CREATOR.createFromParcel(parcel)
            }

            val iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
            val iconLayout = IconLayout.valueOf(parcel.readString()!!)
            val imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
            val routeTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
            // Read into backgroundColor but passed by position into the bgColor slot, so the
            // argument order at the constructor call must match the declaration order.
            val backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel)

            return ContentSectionBlockWithItems(
                id,

                items, layout,

                action, title, description,

                campaignTracking, interactionTracking,

                iconUrl, iconLayout, imageUrl,
                routeTitle, backgroundColor
            )
        }

        override fun newArray(size: Int): Array<ContentSectionBlockWithItems?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionBlockWithItems> = BlockWithItemsCreator()
    }
}
