/*
 * Holds a recent-deliveries shelf section and turns it into an Android Parcel and back. The
 * constructor fields hold the data, and the shelf getters only re-expose some of them under other
 * names, so nothing is stored twice. writeToParcel writes the fields in a fixed order, and
 * RecentDeliveriesParcelCreator reads them back in that same order. Adding, removing or reordering
 * a field therefore means changing both methods together. Only layout and iconLayout have non-null
 * defaults; every other optional field defaults to null.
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
import vallarel.sdk.domain.entities.section.item.RecentDelivery

/**
 * Only id and items are required, and the creator asserts both are non-null when reading.
 */
data class ContentSectionRecentDeliveries(
    override val id: String,
    override val items: ContentSectionItems<RecentDelivery>,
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
    override val bgColor: ThemedHexColor? = null,
) : ContentSectionShelf {

    /**
     * Returns the stored layout value, so changing layout also changes what this reports.
     */
    override val impressionTracking: ContentSectionLayout
        get() = layout

    /**
     * The shelf header shows the description, not the title.
     */
    override val headerText: ProgressiveText?
        get() = description

    override val image: UrlImage?
        get() = iconUrl

    /**
     * The subtitle is the route title.
     */
    override val subtitle: NonBlankString?
        get() = routeTitle

    override val thumbnail: UrlImage?
        get() = imageUrl

    override val backgroundColor: ThemedHexColor?
        get() = bgColor

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is the wire format: each write here pairs with the argument in the same
        // position in createFromParcel.
        dest.writeString(id)
        // writeParcelable records the value's class along with its data, or a null marker, which
        // is why the reader passes a class loader for these fields.
        dest.writeParcelable(items, flags)
        // The enum is stored by name, and valueOf throws IllegalArgumentException if the name read
        // back matches no constant.
        dest.writeString(layout.name)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(campaignTracking, flags)

        // From here on, nullable fields use a hand-written flag: 0 means null and nothing follows,
        // while 1 means the value's own writeToParcel output follows, to be read back through its
        // CREATOR.
        val tracking = interactionTracking
        if (tracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tracking.writeToParcel(dest, flags)
        }

        val image = iconUrl
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        // iconLayout sits between iconUrl and imageUrl here, and the creator reads it at the same
        // point.
        dest.writeString(iconLayout.name)
        val tailImage = imageUrl
        if (tailImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tailImage.writeToParcel(dest, flags)
        }
        val route = routeTitle
        if (route == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            route.writeToParcel(dest, flags)
        }
        val bg = bgColor
        if (bg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bg.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionRecentDeliveries> = RecentDeliveriesParcelCreator()
    }

    class RecentDeliveriesParcelCreator : Parcelable.Creator<ContentSectionRecentDeliveries> {
        /**
         * Reads the fields in write order; readString()!! throws NullPointerException if id or an
         * enum name is null, and items is asserted non-null because it is required.
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionRecentDeliveries = ContentSectionRecentDeliveries(
            id = parcel.readString()!!,
            items = parcel.readParcelable<ContentSectionItems<RecentDelivery>>(
                ContentSectionRecentDeliveries::class.java.classLoader,
            )!!,
            layout = ContentSectionLayout.valueOf(parcel.readString()!!),
            action = parcel.readParcelable(ContentSectionRecentDeliveries::class.java.classLoader),
            title = parcel.readParcelable(ContentSectionRecentDeliveries::class.java.classLoader),
            description = parcel.readParcelable(ContentSectionRecentDeliveries::class.java.classLoader),
            campaignTracking = parcel.readParcelable(ContentSectionRecentDeliveries::class.java.classLoader),
            interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(parcel),
            iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
            iconLayout = IconLayout.valueOf(parcel.readString()!!),
            imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
            routeTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
            bgColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
        )

        /**
         * All array slots start as null.
         */
        override fun newArray(size: Int): Array<ContentSectionRecentDeliveries?> = arrayOfNulls(size)
    }
}
