/*
 * Models one sku entry of a content section, carrying display, cart, tracking and layout data, and
 * moves it across an Android Parcel. writeToParcel and CREATOR.createFromParcel form one contract:
 * both walk the fields in the same order, so adding, removing or reordering a field means changing
 * both together. Nullable values travel in one of two ways: writeParcelable/readParcelable, which
 * records the class, or a 1/0 presence int followed by the value's own fields. equals, hashCode
 * and toString each cover every constructor property, including the mutable quantity and
 * isFavorited.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import util.KeyValuePair

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.Availability
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import app.ui.style.ContentSectionLayout

/**
 * Ids default to -1 and shopCount to 0 when absent. firstTrackingEntry yields null unless
 * campaignTracking is a SingleCampaignTracking with a non-null parameter map holding at least one
 * entry. Because its lambda never returns null, the result is simply the map's first entry in
 * iteration order. firstTrackingEntry is derived, so it is not compared, hashed or parcelled.
 */
class ContentSectionItemSku(
    override val action: Action,
    val baseObjectId: Long = -1,
    val name: ProgressiveText,
    val textSubtitle: ProgressiveText? = null,

    /** The name of the category the Sku belongs. */
    val categoryName: ProgressiveText? = null,

    /** The id of the category the Sku belongs. */
    val categoryId: Long = -1,

    /** The id of the product. */
    val firstProductId: Long = -1,

    /** The name of the product. */
    val firstProductName: NonBlankString? = null,
    val image: UrlImage? = null,
    val ratingScore: RatingScore? = null,
    val price: Price? = null,

    /** The unit price of the sku. */
    val unitPrice: UnitPrice? = null,
    val badge: ThemedBadge? = null,
    val bottomBadge: ExtendedBadge? = null,

    /** The quantity of the sku in the cart, if any. */
    var quantity: CartLineQuantity? = null,

    /** The sku availability. */
    val availability: Availability = Available,
    val isImageDriven: Boolean = false,

    /** The preferred layout for the sku. */
    val layout: ContentSectionLayout = ContentSectionLayout.LIST,

    /** Whether the sku is favorited. */
    var isFavorited: Boolean? = null,

    /** The sku may be comparable. */
    val isComparable: Boolean = false,

    /** The number of shops where the product appears. */
    val shopCount: Int = 0,
    val needsCartDetails: Boolean = false,
    val campaignTracking: CampaignTracking? = null,
    val interactionTracking: InteractionTracking? = null,
    val ecommerceAvailable: Boolean = false,
    val showBookCover: Boolean = false,
    val specsSummary: NonBlankString? = null,

    /** Whether the item is disabled. */
    val isDisabled: Boolean = false,
    val advertisingBadge: ThemedBadge? = null,
    val outletInfo: TextWithLeadingIcon? = null,
) : ContentSectionItem {

    /**
     * The first k,v from the [SingleCampaignTracking.parameter] map.
     * Returns null when that map is empty.
     */
    val firstTrackingEntry: KeyValuePair<String, String>?
        get() = (campaignTracking as? SingleCampaignTracking)
            ?.parameter
            ?.firstNotNullOfOrNull { (key, value) -> KeyValuePair(key, value) }

    /**
     * Returns 0 because none of the values written below is flagged as a special object, such as a
     * file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Identity short-circuits first; otherwise two items are equal only when all 30 properties
     * match. Properties of object type compare with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionItemSku) return false

        if (action != other.action) return false
        if (baseObjectId != other.baseObjectId) return false
        if (name != other.name) return false
        if (textSubtitle != other.textSubtitle) return false
        if (categoryName != other.categoryName) return false
        if (categoryId != other.categoryId) return false
        if (firstProductId != other.firstProductId) return false
        if (firstProductName != other.firstProductName) return false
        if (image != other.image) return false
        if (ratingScore != other.ratingScore) return false
        if (price != other.price) return false
        if (unitPrice != other.unitPrice) return false
        if (badge != other.badge) return false
        if (bottomBadge != other.bottomBadge) return false
        // quantity is a var, so an item's equality can change after it is stored in a set or used
        // as a map key.
        if (quantity != other.quantity) return false
        if (availability != other.availability) return false
        if (isImageDriven != other.isImageDriven) return false
        if (layout != other.layout) return false
        // isFavorited is tri-state: null differs from both true and false.
        if (isFavorited != other.isFavorited) return false
        if (isComparable != other.isComparable) return false
        if (shopCount != other.shopCount) return false
        if (needsCartDetails != other.needsCartDetails) return false
        if (campaignTracking != other.campaignTracking) return false
        if (interactionTracking != other.interactionTracking) return false
        if (ecommerceAvailable != other.ecommerceAvailable) return false
        if (showBookCover != other.showBookCover) return false
        if (specsSummary != other.specsSummary) return false
        if (isDisabled != other.isDisabled) return false
        if (advertisingBadge != other.advertisingBadge) return false
        if (outletInfo != other.outletInfo) return false

        return true
    }

    /**
     * Follows the usual 31-multiplier fold over the same 30 properties that equals checks, so
     * equal items hash equally. Null nullable properties contribute 0.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        // Long.hashCode folds the high and low halves with xor. For the default -1,
        // 0xFFFFFFFF00000000 truncates to 0, so an unset id adds nothing beyond the multiply.
        result = 31 * result + baseObjectId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (textSubtitle?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + firstProductId.hashCode()
        result = 31 * result + (firstProductName?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (ratingScore?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (bottomBadge?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + availability.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + isImageDriven.hashCode()
        result = 31 * result + layout.hashCode()
        // A mutable property feeds the hash, so changing isFavorited or quantity changes hashCode
        // for an instance already inside a hash-based collection.
        result = 31 * result + (isFavorited?.hashCode() ?: 0)
        result = 31 * result + isComparable.hashCode()
        result = 31 * result + shopCount.hashCode()
        result = 31 * result + needsCartDetails.hashCode()
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        result = 31 * result + ecommerceAvailable.hashCode()
        result = 31 * result + showBookCover.hashCode()
        result = 31 * result + (specsSummary?.hashCode() ?: 0)
        result = 31 * result + isDisabled.hashCode()
        result = 31 * result + (advertisingBadge?.hashCode() ?: 0)
        result = 31 * result + (outletInfo?.hashCode() ?: 0)

        return result
    }

    /**
     * Each value is rendered through its own toString, so nested objects show however their types
     * format themselves.
     */
    override fun toString(): String {
        return "ContentSectionItemSku(" +
            "action=$action, " +
            "baseObjectId=$baseObjectId, " +
            "name=$name, " +
            "textSubtitle=$textSubtitle, " +
            "categoryName=$categoryName, " +
            "categoryId=$categoryId, " +
            "firstProductId=$firstProductId, " +
            "firstProductName=$firstProductName, " +
            "image=$image, " +
            "ratingScore=$ratingScore, " +
            "price=$price, " +
            "unitPrice=$unitPrice, " +
            "badge=$badge, " +
            "bottomBadge=$bottomBadge, " +
            "quantity=$quantity, " +
            "availability=$availability, " +
            "isImageDriven=$isImageDriven, " +
            "layout=$layout, " +
            "isFavorited=$isFavorited, " +
            "isComparable=$isComparable, " +
            "shopCount=$shopCount, " +
            "needsCartDetails=$needsCartDetails, " +
            "campaignTracking=$campaignTracking, " +
            "interactionTracking=$interactionTracking, " +
            "ecommerceAvailable=$ecommerceAvailable, " +
            "showBookCover=$showBookCover, " +
            "specsSummary=$specsSummary, " +
            "isDisabled=$isDisabled, " +
            "advertisingBadge=$advertisingBadge, " +
            "outletInfo=$outletInfo" +
            ")"
    }

    /**
     * The write order here is the exact read order in CREATOR.createFromParcel. Any mismatch
     * shifts every later read and yields wrong values or a crash.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the class name before the object, so the reader can rebuild the
        // concrete type.
        dest.writeParcelable(action, flags)
        dest.writeLong(baseObjectId)
        dest.writeParcelable(name, flags)
        dest.writeParcelable(textSubtitle, flags)
        dest.writeParcelable(categoryName, flags)

        dest.writeLong(categoryId)
        dest.writeLong(firstProductId)

        // Presence-flag pattern: write 1 and then the value's fields with no class name, or write
        // only 0. The reader therefore uses the declared type's CREATOR directly.
        firstProductName?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        image?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        ratingScore?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // price and unitPrice may be null here; writeParcelable encodes null itself, so no flag is
        // written.
        dest.writeParcelable(price, flags)
        dest.writeParcelable(unitPrice, flags)

        badge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        bottomBadge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        quantity?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // availability is written with its class name, so whichever Availability type is held is
        // restored. The reader asserts it is non-null.
        dest.writeParcelable(availability, flags)

        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (isImageDriven) 1 else 0)
        // The layout is stored by enum constant name and restored with valueOf. A name with no
        // matching constant makes valueOf throw IllegalArgumentException.
        dest.writeString(layout.name)

        // Takes one int when null and two when present. For example, true writes 1,1, false writes
        // 1,0, and null writes just 0.
        isFavorited?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        dest.writeInt(if (isComparable) 1 else 0)
        // shopCount is written raw, without a flag, since it is never null.
        dest.writeInt(shopCount)
        dest.writeInt(if (needsCartDetails) 1 else 0)

        // This field uses writeParcelable rather than a presence flag, so its runtime subtype is
        // preserved. firstTrackingEntry relies on that to detect a SingleCampaignTracking.
        dest.writeParcelable(campaignTracking, flags)
        interactionTracking?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeInt(if (ecommerceAvailable) 1 else 0)
        dest.writeInt(if (showBookCover) 1 else 0)

        specsSummary?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // isDisabled sits between specsSummary and advertisingBadge in both write and read.
        dest.writeInt(if (isDisabled) 1 else 0)

        advertisingBadge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // outletInfo is the last field written. New fields appended after it must also be read
        // last.
        outletInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Holds the Parcelable factory that Android uses to rebuild items written by writeToParcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionItemSku> = object : Parcelable.Creator<ContentSectionItemSku> {
            // Reads fields in the same order writeToParcel wrote them. The class loader of this
            // class resolves the class names stored by writeParcelable. The !! on action, name and
            // availability throws if a null was read for them.
            override fun createFromParcel(parcel: Parcel) = ContentSectionItemSku(
                action = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader)!!,
                baseObjectId = parcel.readLong(),
                name = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader)!!,
                textSubtitle = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader),
                categoryName = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader),
                categoryId = parcel.readLong(),
                firstProductId = parcel.readLong(),
                firstProductName = if (parcel.readInt() != 0) {
                    // Reached only after a nonzero flag. It reads the fields in place with no
                    // class name, matching the flagged write.
                    NonBlankString.CREATOR.createFromParcel(parcel)
                } else null,
                image = if (parcel.readInt() != 0) {
                    // A zero flag means nothing else was written for the image, so null is
                    // returned without consuming more data.
                    UrlImage.CREATOR.createFromParcel(parcel)
                } else null,
                ratingScore = if (parcel.readInt() != 0) {
                    // Same flag handling as the other presence-flagged fields, here for the rating
                    // score.
                    RatingScore.CREATOR.createFromParcel(parcel)
                } else null,
                price = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader),
                unitPrice = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader),
                badge = if (parcel.readInt() != 0) {
                    // The plain badge and advertisingBadge both use ThemedBadge.CREATOR, matching
                    // their declared type.
                    ThemedBadge.CREATOR.createFromParcel(parcel)
                } else null,
                bottomBadge = if (parcel.readInt() != 0) {
                    // bottomBadge is rebuilt as ExtendedBadge, the type it is declared with.
                    ExtendedBadge.CREATOR.createFromParcel(parcel)
                } else null,
                quantity = if (parcel.readInt() != 0) {
                    // A restored cart quantity is the mutable var, so callers may update it after
                    // unparcelling.
                    CartLineQuantity.CREATOR.createFromParcel(parcel)
                } else null,
                availability = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader)!!,
                isImageDriven = parcel.readInt() != 0,
                layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                isFavorited = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isComparable = parcel.readInt() != 0,
                shopCount = parcel.readInt(),
                needsCartDetails = parcel.readInt() != 0,
                campaignTracking = parcel.readParcelable(ContentSectionItemSku::class.java.classLoader),
                interactionTracking = if (parcel.readInt() != 0) {
                    // interactionTracking is flagged, unlike campaignTracking just before it, so
                    // only InteractionTracking itself is rebuilt here.
                    InteractionTracking.CREATOR.createFromParcel(parcel)
                } else null,
                ecommerceAvailable = parcel.readInt() != 0,
                showBookCover = parcel.readInt() != 0,
                specsSummary = if (parcel.readInt() != 0) {
                    // specsSummary reuses NonBlankString.CREATOR, as firstProductName does.
                    NonBlankString.CREATOR.createFromParcel(parcel)
                } else null,
                isDisabled = parcel.readInt() != 0,
                advertisingBadge = if (parcel.readInt() != 0) {
                    // This read follows the isDisabled int, mirroring the write order.
                    ThemedBadge.CREATOR.createFromParcel(parcel)
                } else null,
                outletInfo = if (parcel.readInt() != 0) {
                    // This is the final read. Once it returns, the parcel position is past this
                    // item.
                    TextWithLeadingIcon.CREATOR.createFromParcel(parcel)
                } else null,
            )

            // Returns an array of the given size with every slot null, for Parcel's typed-array
            // reads.
            override fun newArray(size: Int) = arrayOfNulls<ContentSectionItemSku>(size)
        }
    }
}
