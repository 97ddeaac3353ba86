/*
 * Holds a section of recent orders: a set of RecentOrder items plus an optional title,
 * description, action, icon, image, colour and tracking data. Through Android's Parcelable it can
 * be passed across bundles or processes. writeToParcel writes the fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both together.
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
import vallarel.sdk.domain.entities.section.item.RecentOrder

/**
 * Only id and items must be given; layout defaults to LIST, iconLayout to DEFAULT and every other
 * field to null.
 */
data class ContentSectionOrders(
        override val id: String,
        override val items: ContentSectionItems<RecentOrder>,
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

    /**
     * Zero declares that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader applies !! to id, so a parcel holding a null string here throws
        // NullPointerException.
        dest.writeString(id)
        dest.writeParcelable(items, flags)
        // Enums are stored by constant name and rebuilt with valueOf, so a name that no longer
        // matches a constant throws IllegalArgumentException on read.
        dest.writeString(layout.name)
        // writeParcelable records the class and handles null itself, so these fields need no
        // presence int, and readParcelable gives null back.
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(campaignTracking, flags)
        // From here on, nullable fields use an explicit int marker: 0 for null, or 1 followed by
        // the object's own fields. For example, a null interactionTracking with an iconUrl set
        // writes 0, then 1 and the iconUrl data, and the reader checks each int before calling the
        // matching CREATOR.
        if (interactionTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            interactionTracking.writeToParcel(dest, flags)
        }
        if (iconUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconUrl.writeToParcel(dest, flags)
        }
        dest.writeString(iconLayout.name)
        if (imageUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrl.writeToParcel(dest, flags)
        }
        if (routeTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            routeTitle.writeToParcel(dest, flags)
        }
        if (bgColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bgColor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionOrders> {
            // The shared class loader lets readParcelable find the concrete classes of the nested
            // items, action, text and tracking objects.
            override fun createFromParcel(parcel: Parcel): ContentSectionOrders {
                return ContentSectionOrders(
                        id = parcel.readString()!!,
                        items = parcel.readParcelable<ContentSectionItems<RecentOrder>>(ContentSectionOrders::class.java.classLoader)!!,
                        layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                        action = parcel.readParcelable(ContentSectionOrders::class.java.classLoader),
                        title = parcel.readParcelable(ContentSectionOrders::class.java.classLoader),
                        description = parcel.readParcelable(ContentSectionOrders::class.java.classLoader),
                        campaignTracking = parcel.readParcelable(ContentSectionOrders::class.java.classLoader),
                        interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(parcel),
                        iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                        iconLayout = IconLayout.valueOf(parcel.readString()!!),
                        imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                        routeTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                        bgColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel)
                )
            }

            // The Creator contract requires this to build typed arrays; every slot starts out
            // null.
            override fun newArray(size: Int): Array<ContentSectionOrders?> {
                return arrayOfNulls(size)
            }
        }
    }
}
