/*
 * Holds a promo post entry for a content section: a route key, two non-blank texts and four
 * optional parts, with value equality and Parcel support. writeToParcel lays the fields out in a
 * fixed order, and PromoPostCreator reads them back in that same order, so the two must change
 * together. Each optional field is preceded by an int flag: 0 means absent, and 1 means present,
 * in which case the value's own data follows. The companion CREATOR is what Android uses to
 * rebuild instances from a parcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class ContentSectionItemPromoPost internal constructor(
    override val routeKey: RouteKey,
    val title: NonBlankString,
    val subTitle: NonBlankString,
    val image: UrlImage?,
    val displayAttribute: DisplayAttribute?,
    val tooltip: TooltipData?,
    val interactionTracking: InteractionTracking?,
) : ContentSectionItem {
    /**
     * Always -1 for this type, whatever the fields hold.
     */
    val itemId: Long
        get() = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionItemPromoPost) return false

        // All seven constructor fields take part here, the same set hashCode folds, so equal items
        // always hash alike.
        if (routeKey != other.routeKey) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (image != other.image) return false
        if (displayAttribute != other.displayAttribute) return false
        if (tooltip != other.tooltip) return false
        if (interactionTracking != other.interactionTracking) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in declaration order with multiplier 31, and each null optional field
        // contributes 0. Keep the field set identical to equals.
        var result = routeKey.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (displayAttribute?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContentSectionItemPromoPost(" +
            "routeKey=$routeKey, " +
            "title=$title, " +
            "subTitle=$subTitle, " +
            "image=$image, " +
            "displayAttribute=$displayAttribute, " +
            "tooltip=$tooltip, " +
            "interactionTracking=$interactionTracking" +
            ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the route key's class so readParcelable can find the matching
        // creator on the way back.
        out.writeParcelable(routeKey, flags)
        // The titles are non-null, so they carry no presence flag, and the reader calls
        // NonBlankString.CREATOR directly.
        title.writeToParcel(out, flags)
        subTitle.writeToParcel(out, flags)

        // For an item with only tooltip set, the optional tail is 0, 0, 1, the tooltip's data, 0.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1).also { image.writeToParcel(out, flags) }
        }

        if (displayAttribute == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1).also { displayAttribute.writeToParcel(out, flags) }
        }

        if (tooltip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1).also { tooltip.writeToParcel(out, flags) }
        }

        if (interactionTracking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1).also { interactionTracking.writeToParcel(out, flags) }
        }
    }

    class PromoPostCreator : Parcelable.Creator<ContentSectionItemPromoPost> {
        /**
         * Reads in exactly the order writeToParcel wrote, and any mismatch shifts every later
         * read. The !! on routeKey throws if the parcel held null at that spot.
         */
        override fun createFromParcel(input: Parcel) = ContentSectionItemPromoPost(
            routeKey = input.readParcelable(ContentSectionItemPromoPost::class.java.classLoader)!!,
            title = NonBlankString.CREATOR.createFromParcel(input),
            subTitle = NonBlankString.CREATOR.createFromParcel(input),
            image = if (input.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(input),
            displayAttribute = if (input.readInt() == 0) null else DisplayAttribute.CREATOR.createFromParcel(input),
            tooltip = if (input.readInt() == 0) null else TooltipData.CREATOR.createFromParcel(input),
            interactionTracking =
                if (input.readInt() == 0) {
                    null
                } else {
                    InteractionTracking.CREATOR.createFromParcel(
                        input,
                    )
                },
        )

        /**
         * Parcel uses this for typed array reads, and every slot starts null.
         */
        override fun newArray(size: Int): Array<ContentSectionItemPromoPost?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionItemPromoPost> = PromoPostCreator()
    }
}
