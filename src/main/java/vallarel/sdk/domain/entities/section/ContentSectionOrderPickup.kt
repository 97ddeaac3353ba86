/*
 * Holds a pickup-order content section and carries it across an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence, so the two must change together. Action, text and campaign-tracking
 * fields go through writeParcelable/readParcelable with this class's loader. The other nullable
 * fields use a 0/1 presence flag followed by the value's own parcel form, and enums are stored as
 * their names.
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
import vallarel.sdk.domain.entities.section.item.PickupOrder

import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout

/**
 * Only id and items are required. The other read-only properties default to the list layout, the
 * default icon layout, or null.
 */
data class ContentSectionOrderPickup constructor(
    override val id: String,
    override val items: ContentSectionItems<PickupOrder>,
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

    override fun describeContents() = 0

    /**
     * Each write here has a matching read at the same position in createFromParcel. Adding,
     * removing or reordering one without the other shifts every later field and corrupts the
     * restored object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeParcelable(items, flags)
            writeString(layout.name)
            writeParcelable(action, flags)
            writeParcelable(title, flags)
            writeParcelable(description, flags)
            writeParcelable(campaignTracking, flags)
            // For these five nullable fields, a 1 marks a present value whose own writeToParcel
            // output follows, and a 0 marks null with nothing after it. The reader checks this int
            // first.
            interactionTracking?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            iconUrl?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // Enums are stored by name, so valueOf throws on read if the stored name no longer
            // matches a constant.
            writeString(iconLayout.name)
            imageUrl?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            routeTitle?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            bgColor?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionOrderPickup> = object : Parcelable.Creator<ContentSectionOrderPickup> {
            // A null id or enum name fails its cast to String, and a null items value fails the
            // non-null assertion, so those fields must be written non-null.
            override fun createFromParcel(source: Parcel) =
                ContentSectionOrderPickup(
                    source.readString() as String,
                    source.readParcelable<ContentSectionItems<PickupOrder>>(ContentSectionOrderPickup::class.java.classLoader)!!,
                    ContentSectionLayout.valueOf(source.readString() as String),
                    source.readParcelable(ContentSectionOrderPickup::class.java.classLoader) as? Action,
                    source.readParcelable(ContentSectionOrderPickup::class.java.classLoader) as? ProgressiveText,
                    source.readParcelable(ContentSectionOrderPickup::class.java.classLoader) as? ProgressiveText,
                    source.readParcelable(ContentSectionOrderPickup::class.java.classLoader) as? CampaignTracking,
                    when (source.readInt()) {
                        // Only 0 means absent. Any other flag value counts as present, and the
                        // next data is read as an InteractionTracking.
                        0 -> null
                        else -> InteractionTracking.CREATOR.createFromParcel(source)
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(source)
                    },
                    IconLayout.valueOf(source.readString() as String),
                    when (source.readInt()) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(source)
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> NonBlankString.CREATOR.createFromParcel(source)
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> ThemedHexColor.CREATOR.createFromParcel(source)
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<ContentSectionOrderPickup?>(size)
        }
    }
}
