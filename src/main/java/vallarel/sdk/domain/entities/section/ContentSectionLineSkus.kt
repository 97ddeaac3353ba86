/*
 * Describes a shelf section of SKU items with layout, icon, text, colour, action and tracking
 * settings, and parcels it for Android. Nullable fields use one of two encodings. writeParcelable
 * stores the object together with its class name so readParcelable can rebuild it through a class
 * loader. The other encoding is a 1/0 presence flag followed by the body, for types read through
 * their own createFromParcel. Enums travel as their constant names. createFromParcel must read
 * every field with the same encoding and in the same order as writeToParcel writes it.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout

/**
 * Only id, items, layout and iconLayout are required, and every other field defaults to null.
 */
data class ContentSectionLineSkus(
    override val id: String,
    override val items: ContentSectionItems<ContentSectionItemSku>,
    override val layout: ContentSectionLayout,
    override val description: ProgressiveText? = null,
    override val campaignTracking: CampaignTracking? = null,
    override val interactionTracking: InteractionTracking? = null,
    override val iconUrl: UrlImage? = null,
    override val iconLayout: IconLayout,
    override val action: Action? = null,
    override val title: ProgressiveText? = null,
    override val imageUrl: UrlImage? = null,
    override val routeTitle: NonBlankString? = null,
    override val bgColor: ThemedHexColor? = null,
) : ContentSectionShelf, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // items goes through writeParcelable, so its concrete class name is written as well and
        // must be loadable by the class loader passed on read.
        dest.writeParcelable(items, flags)
        // The enum is stored by name. On read, valueOf throws IllegalArgumentException if the name
        // is not a constant of ContentSectionLayout, and the same holds for iconLayout.
        dest.writeString(layout.name)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(campaignTracking, flags)
        // In this presence flag, 0 means absent and 1 means the InteractionTracking body follows.
        // The same pattern repeats for iconUrl, imageUrl, routeTitle and bgColor.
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
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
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

    companion object CREATOR : Parcelable.Creator<ContentSectionLineSkus> {
        /**
         * Reads each field in write order. For example, a parcel with interactionTracking absent
         * and iconUrl present holds 0, then 1 and the UrlImage body. That gives
         * interactionTracking = null and a decoded iconUrl.
         */
        override fun createFromParcel(parcel: Parcel) =
            ContentSectionLineSkus(
                id = parcel.readString()!!,
                items = parcel.readParcelable(ContentSectionLineSkus::class.java.classLoader)!!,
                layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                description = parcel.readParcelable(ContentSectionLineSkus::class.java.classLoader),
                campaignTracking = parcel.readParcelable(ContentSectionLineSkus::class.java.classLoader),
                interactionTracking =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        InteractionTracking.createFromParcel(parcel)
                    },
                iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                iconLayout = IconLayout.valueOf(parcel.readString()!!),
                action = parcel.readParcelable(ContentSectionLineSkus::class.java.classLoader),
                title = parcel.readParcelable(ContentSectionLineSkus::class.java.classLoader),
                imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                routeTitle =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        NonBlankString.createFromParcel(
                            parcel,
                        )
                    },
                bgColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ContentSectionLineSkus?> {
            return arrayOfNulls(size)
        }
    }
}
