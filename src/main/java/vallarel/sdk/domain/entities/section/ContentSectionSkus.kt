/*
 * Holds the data for a content section that shows a shelf of SKU items and carries it across
 * Android Parcel boundaries. writeToParcel and the nested creator handle the twenty properties in
 * one fixed order, so every write has its matching read at the same position. Nullable values use
 * one of two encodings. The first is the framework's writeParcelable/readParcelable with a class
 * loader. The second is the private presence-flag helpers at the end of the file, which call a
 * specific CREATOR directly. Enum properties travel as their constant names.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.section.item.NavigationInfo
import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout

/**
 * The override properties come from the three section interfaces this class implements. The last
 * five properties belong only to this section type.
 */
data class ContentSectionSkus(
    override val id: String,
    override val items: ContentSectionItems<ContentSectionItemSku>,
    override val groupId: String?,
    override val layout: ContentSectionLayout,
    override val action: Action?,
    override val title: ProgressiveText?,
    override val description: ProgressiveText?,
    override val campaignTracking: CampaignTracking?,
    override val interactionTracking: InteractionTracking?,
    override val iconUrl: UrlImage?,
    override val iconLayout: IconLayout,
    override val imageUrl: UrlImage?,
    override val routeTitle: NonBlankString?,
    override val tabNavigation: NavigationInfo?,
    override val bgColor: ThemedHexColor?,
    val skuCellComponents: ListingSkuCellComponents?,
    val advertisingBadge: ThemedBadge?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
    val cornerRadius: CornerRadius?,
) : ContentSectionShelf, ContentSectionWithTabNavigation, ContentSectionInGroup {

    class ContentSectionSkusCreator : Parcelable.Creator<ContentSectionSkus> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. If one side is
         * reordered, or a field is added on one side only, every later read lands on the wrong
         * data.
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionSkus {
            // The !! on id, items and the two enum names throws NullPointerException when the
            // parcel holds null there. valueOf throws IllegalArgumentException for a name that the
            // current ContentSectionLayout or IconLayout lacks.
            return ContentSectionSkus(
                id = parcel.readString()!!,
                items = parcel.readParcelable<ContentSectionItems<ContentSectionItemSku>>(
                    ContentSectionSkus::class.java.classLoader
                )!!,
                groupId = parcel.readString(),
                layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                action = parcel.readParcelable(ContentSectionSkus::class.java.classLoader),
                title = parcel.readParcelable(ContentSectionSkus::class.java.classLoader),
                description = parcel.readParcelable(ContentSectionSkus::class.java.classLoader),
                campaignTracking = parcel.readParcelable(ContentSectionSkus::class.java.classLoader),
                interactionTracking = parcel.readParcelableConsiderNull(InteractionTracking.CREATOR),
                iconUrl = parcel.readParcelableConsiderNull(UrlImage.CREATOR),
                iconLayout = IconLayout.valueOf(parcel.readString()!!),
                imageUrl = parcel.readParcelableConsiderNull(UrlImage.CREATOR),
                routeTitle = parcel.readParcelableConsiderNull(NonBlankString.CREATOR),
                tabNavigation = parcel.readParcelableConsiderNull(NavigationInfo.CREATOR),
                bgColor = parcel.readParcelableConsiderNull(ThemedHexColor.CREATOR),
                skuCellComponents = parcel.readParcelableConsiderNull(ListingSkuCellComponents.CREATOR),
                advertisingBadge = parcel.readParcelableConsiderNull(ThemedBadge.CREATOR),
                padding = parcel.readParcelableConsiderNull(PaddingConfig.CREATOR),
                container = parcel.readParcelableConsiderNull(ThemedContainer.CREATOR),
                cornerRadius = parcel.readParcelableConsiderNull(CornerRadius.CREATOR),
            )
        }

        /**
         * Required by Parcelable.Creator to build typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionSkus?>(size)
    }

    /**
     * Up to campaignTracking, the Parcelable values go through dest.writeParcelable, which records
     * either null or the value's class so readParcelable can rebuild it. From interactionTracking
     * on, the presence-flag helper writes no class name, so the reader must name the exact
     * CREATOR. Changing the encoding on only one side breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
        dest.writeString(groupId)
        dest.writeString(layout.name)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(campaignTracking, flags)
        // For example, a null interactionTracking writes only the int 0. A present one writes 1,
        // followed by its own fields.
        dest.writeParcelableConsiderNull(interactionTracking, flags)
        dest.writeParcelableConsiderNull(iconUrl, flags)
        dest.writeString(iconLayout.name)
        dest.writeParcelableConsiderNull(imageUrl, flags)
        dest.writeParcelableConsiderNull(routeTitle, flags)
        dest.writeParcelableConsiderNull(tabNavigation, flags)
        dest.writeParcelableConsiderNull(bgColor, flags)
        dest.writeParcelableConsiderNull(skuCellComponents, flags)
        dest.writeParcelableConsiderNull(advertisingBadge, flags)
        dest.writeParcelableConsiderNull(padding, flags)
        dest.writeParcelableConsiderNull(container, flags)
        dest.writeParcelableConsiderNull(cornerRadius, flags)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionSkus> = ContentSectionSkusCreator()
    }

    /**
     * Lists all twenty properties in constructor order. Nested values appear through their own
     * toString.
     */
    override fun toString() =
        "ContentSectionSkus(id=$id, items=$items, groupId=$groupId, layout=$layout, " +
                "action=$action, title=$title, description=$description, campaignTracking=$campaignTracking, " +
                "interactionTracking=$interactionTracking, iconUrl=$iconUrl, iconLayout=$iconLayout, " +
                "imageUrl=$imageUrl, routeTitle=$routeTitle, tabNavigation=$tabNavigation, " +
                "bgColor=$bgColor, skuCellComponents=$skuCellComponents, " +
                "advertisingBadge=$advertisingBadge, padding=$padding, container=$container, " +
                "cornerRadius=$cornerRadius)"
}

// Reads a presence flag, then the value only when the flag is set.
private fun <T> Parcel.readParcelableConsiderNull(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

// Writes a presence flag, then the value only when it is not null.
private fun Parcel.writeParcelableConsiderNull(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The value writes its fields inline, right after the flag and with no class name. That is
        // why the reader has to be given the concrete type's CREATOR.
        value.writeToParcel(this, flags)
    }
}
