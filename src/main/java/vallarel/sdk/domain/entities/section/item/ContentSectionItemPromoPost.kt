/*
 * A promo post item for a content section. It holds an Action, a title and subtitle as
 * ProgressiveText, plus an optional image, display attribute, tooltip and interaction tracking,
 * all carried through a Parcel. The three required fields are written with writeParcelable, which
 * stores their class. Each optional field gets a 0 or 1 marker followed by its own writeToParcel
 * output. CREATOR reads back in the exact write order, so adding or moving a field means changing
 * both sides together. equals and hashCode cover all seven fields, including the mutable tooltip.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.DisplayAttribute

/**
 * tooltip is a plain constructor parameter rather than a property, so it only seeds the var below.
 */
class ContentSectionItemPromoPost(
    override val action: Action,
    val title: ProgressiveText,
    val subTitle: ProgressiveText,
    val image: UrlImage?,
    val displayAttribute: DisplayAttribute?,
    tooltip: TooltipData?,
    val interactionTracking: InteractionTracking?
) : ContentSectionItem {

    /**
     * Readable from anywhere, but only code inside this class can reassign it.
     */
    var tooltip: TooltipData? = tooltip
        private set

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These are written with class information, so reading needs the class loader, and the !!
        // reads expect these three never to be null.
        dest.writeParcelable(action, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subTitle, flags)

        // Marker pattern: 0 means absent, and 1 means the value's own writeToParcel output
        // follows. The same pattern repeats for the next three fields.
        when (image) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                image.writeToParcel(dest, flags)
            }
        }

        when (displayAttribute) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                displayAttribute.writeToParcel(dest, flags)
            }
        }

        when (tooltip) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // tooltip is a var, so Kotlin cannot smart-cast it after the when check, and a
                // safe call is used instead.
                tooltip?.writeToParcel(dest, flags)
            }
        }

        when (interactionTracking) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                interactionTracking.writeToParcel(dest, flags)
            }
        }
    }

    override fun toString() = "ContentSectionItemPromoPost(" +
            "action=$action, " +
            "title=$title, " +
            "subTitle=$subTitle, " +
            "image=$image, " +
            "displayAttribute=$displayAttribute, " +
            "tooltip=$tooltip, " +
            "interactionTracking=$interactionTracking" +
            ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionItemPromoPost) return false
        if (action != other.action) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (image != other.image) return false
        if (displayAttribute != other.displayAttribute) return false
        if (tooltip != other.tooltip) return false
        if (interactionTracking != other.interactionTracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (displayAttribute?.hashCode() ?: 0)
        // Since tooltip is a var, this part of the hash follows whatever tooltip currently holds.
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionItemPromoPost> {
            // Reads action, title and subTitle first because writeToParcel puts them first. Any
            // mismatch in order would feed one field's bytes into another.
            override fun createFromParcel(parcel: Parcel) = ContentSectionItemPromoPost(
                action = parcel.readParcelable<Action>(
                    ContentSectionItemPromoPost::class.java.classLoader
                )!!,
                title = parcel.readParcelable<ProgressiveText>(
                    ContentSectionItemPromoPost::class.java.classLoader
                )!!,
                subTitle = parcel.readParcelable<ProgressiveText>(
                    ContentSectionItemPromoPost::class.java.classLoader
                )!!,
                image = when (parcel.readInt()) {
                    // Marker 0 gives null without touching further Parcel data, and any other
                    // value reads a UrlImage.
                    0 -> null
                    else -> UrlImage.CREATOR.createFromParcel(parcel)
                },
                displayAttribute = when (parcel.readInt()) {
                    0 -> null
                    else -> DisplayAttribute.CREATOR.createFromParcel(parcel)
                },
                tooltip = when (parcel.readInt()) {
                    0 -> null
                    else -> vallarel.sdk.domain.entities.common.TooltipData.CREATOR.createFromParcel(
                        parcel
                    )
                },
                interactionTracking = when (parcel.readInt()) {
                    0 -> null
                    else -> vallarel.sdk.domain.entities.impressions.InteractionTracking.CREATOR.createFromParcel(
                        parcel
                    )
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<ContentSectionItemPromoPost?>(size)
        }
    }
}
