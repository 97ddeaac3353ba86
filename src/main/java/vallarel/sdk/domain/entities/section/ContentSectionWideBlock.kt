/*
 * Defines a parcelable content section that shows WideBlock items with an optional title,
 * description, icon, image, route title, background colour and tracking data. writeToParcel
 * flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order to rebuild an equal instance. Nullable references are stored in two ways: some go
 * through writeParcelable/readParcelable, and the rest get an int presence flag followed by the
 * object's own inline data. Both methods must be changed together whenever a field is added,
 * removed or reordered.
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
import vallarel.sdk.domain.entities.section.item.WideBlock

data class ContentSectionWideBlock(
    override val id: String,
    override val items: ContentSectionItems<WideBlock>,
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
) : ContentSectionShelf, Parcelable {
    /**
     * The write order here is the only schema for the parcel, and it must match the read order in
     * createFromParcel field by field, or later fields will be decoded from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
        // Enums are stored by name, so renaming a ContentSectionLayout constant makes valueOf
        // throw IllegalArgumentException when an older parcel is read.
        dest.writeString(layout.name)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(campaignTracking, flags)
        // A 0 marks null, and a 1 is followed by the object's inline data with no class name, so
        // the reader must call InteractionTracking.CREATOR directly instead of readParcelable.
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
        // This sits between iconUrl and imageUrl, and the reader must consume it at the same
        // position.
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

    override fun describeContents(): Int = 0

    companion object {
        /**
         * readParcelable with a ClassLoader argument is deprecated on newer API levels, hence the
         * suppression.
         */
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionWideBlock> {
            // The !! on id, items and both enum names throws NullPointerException if those slots
            // were written as null, so every field declared non-null must always be present in the
            // parcel.
            override fun createFromParcel(parcel: Parcel) = ContentSectionWideBlock(
                id = parcel.readString()!!,
                items = parcel.readParcelable(ContentSectionWideBlock::class.java.classLoader)!!,
                layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                action = parcel.readParcelable(ContentSectionWideBlock::class.java.classLoader),
                title = parcel.readParcelable(ContentSectionWideBlock::class.java.classLoader),
                description = parcel.readParcelable(ContentSectionWideBlock::class.java.classLoader),
                campaignTracking = parcel.readParcelable(ContentSectionWideBlock::class.java.classLoader),
                interactionTracking = if (parcel.readInt() == 0) {
                    null
                } else {
                    InteractionTracking.CREATOR.createFromParcel(parcel)
                },
                iconUrl = if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                },
                iconLayout = IconLayout.valueOf(parcel.readString()!!),
                imageUrl = if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                },
                routeTitle = if (parcel.readInt() == 0) {
                    null
                } else {
                    NonBlankString.CREATOR.createFromParcel(parcel)
                },
                bgColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedHexColor.CREATOR.createFromParcel(parcel)
                },
            )

            // Parcelable arrays start out filled with nulls, and the framework fills them later.
            override fun newArray(size: Int) = arrayOfNulls<ContentSectionWideBlock>(size)
        }
    }
}
