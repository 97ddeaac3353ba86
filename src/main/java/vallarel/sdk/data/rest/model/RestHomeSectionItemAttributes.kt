/*
 * Holds the attributes of one home-section item as nullable mutable properties that LoganSquare
 * fills from the JSON keys named in each @JsonField. As a Parcelable, the same object can also be
 * passed between Android components. writeToParcel flattens every property into a Parcel in one
 * fixed order, and CREATOR.createFromParcel reads them back in that order and rebuilds the object
 * through the constructor. Nullable numbers, the badge, the item list and each list entry are
 * preceded by an int flag, 1 for present and 0 for absent. Strings are written directly, since
 * Parcel strings can carry null.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

/**
 * Every constructor parameter defaults to null, so the no-argument call in the JSON mapper builds
 * an empty instance whose properties are then set one by one; the parameter order here does not
 * decide the JSON key order or the parcel order.
 */
@JsonObject
class RestHomeSectionItemAttributes(
        @JsonField(name = ["name"])
        var name: String? = null,
        @JsonField(name = ["category_name"])
        var categoryName: String? = null,
        @JsonField(name = ["title"])
        var title: String? = null,
        @JsonField(name = ["subtitle"])
        var subtitle: String? = null,
        @JsonField(name = ["image_url"])
        var imageUrl: String? = null,
        @JsonField(name = ["image_large_url"])
        var imageLargeUrl: String? = null,
        @JsonField(name = ["price_min"])
        var priceMin: Double? = null,
        @JsonField(name = ["base_price"])
        var basePrice: Double? = null,
        @JsonField(name = ["shop_count"])
        var shopCount: Int? = null,
        @JsonField(name = ["price_unavailable_message"])
        var priceUnavailableMessage: String? = null,
        @JsonField(name = ["price_unavailable_color"])
        var priceUnavailableColor: String? = null,
        @JsonField(name = ["reviews_score"])
        var reviewsScore: Double? = null,
        @JsonField(name = ["reviews_count"])
        var reviewsCount: Int? = null,
        @JsonField(name = ["badge"])
        var badge: RestBadge? = null,
        @JsonField(name = ["paid_at"])
        var paidAt: String? = null,
        @JsonField(name = ["more_items_count"])
        var moreItemsCount: Int? = null,
        @JsonField(name = ["state"])
        var state: String? = null,
        @JsonField(name = ["first_item_name"])
        var firstItemName: String? = null,
        @JsonField(name = ["completed_steps"])
        var completedSteps: Int? = null,
        @JsonField(name = ["total_steps"])
        var totalSteps: Int? = null,
        @JsonField(name = ["text_color"])
        var textColor: String? = null,
        @JsonField(name = ["background_color"])
        var backgroundColor: String? = null,
        @JsonField(name = ["item_background_color"])
        var itemBackgroundColor: String? = null,
        @JsonField(name = ["items"])
        var items: ArrayList<RestHomeSectionItem?>? = null

) : RootObject() {
    // The write order here is the read order in createFromParcel, so adding, removing or moving a
    // property means changing both places; otherwise every later value is read from the wrong
    // position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.categoryName)
        out.writeString(this.title)
        out.writeString(this.subtitle)
        out.writeString(this.imageUrl)
        out.writeString(this.imageLargeUrl)

        // For example priceMin = 9.5 writes 1 and then 9.5, while null writes only 0, so the
        // reader checks the flag before deciding whether a double follows.
        if (this.priceMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.priceMin!!)
        }

        if (this.basePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.basePrice!!)
        }

        if (this.shopCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.shopCount!!)
        }

        out.writeString(this.priceUnavailableMessage)
        out.writeString(this.priceUnavailableColor)

        if (this.reviewsScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.reviewsScore!!)
        }

        if (this.reviewsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.reviewsCount!!)
        }

        if (this.badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The badge's data goes inline in this parcel, so its writeToParcel and
            // RestBadge.CREATOR must handle exactly the same data for the fields after badge to
            // line up.
            this.badge!!.writeToParcel(out, flags)
        }

        out.writeString(this.paidAt)

        if (this.moreItemsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.moreItemsCount!!)
        }

        out.writeString(this.state)
        out.writeString(this.firstItemName)

        if (this.completedSteps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.completedSteps!!)
        }

        if (this.totalSteps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.totalSteps!!)
        }

        out.writeString(this.textColor)
        out.writeString(this.backgroundColor)
        out.writeString(this.itemBackgroundColor)

        // The layout is a presence flag, then the size, then a flag for each element followed by
        // that element's data; for example [a, null] writes 1, 2, 1, a's fields, 0, and an empty
        // list writes 1, 0.
        if (this.items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.items!!.size)
            for (value in this.items!!) {
                if (value == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    value.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestHomeSectionItemAttributes> = object : Parcelable.Creator<RestHomeSectionItemAttributes> {
            override fun createFromParcel(`in`: Parcel): RestHomeSectionItemAttributes {
                val name = `in`.readString()
                val categoryName = `in`.readString()
                val title = `in`.readString()
                val subtitle = `in`.readString()
                val imageUrl = `in`.readString()
                val imageLargeUrl = `in`.readString()
                // readInt() runs first in each condition and consumes the flag, and the value
                // itself is read only when the flag is nonzero.
                val priceMin: Double? = if (`in`.readInt() == 0) null else `in`.readDouble()
                val basePrice: Double? = if (`in`.readInt() == 0) null else `in`.readDouble()
                val shopCount: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val priceUnavailableMessage = `in`.readString()
                val priceUnavailableColor = `in`.readString()
                val reviewsScore: Double? = if (`in`.readInt() == 0) null else `in`.readDouble()
                val reviewsCount: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val badge: RestBadge? = if (`in`.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(`in`)
                val paidAt = `in`.readString()
                val moreItemsCount: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val state = `in`.readString()
                val firstItemName = `in`.readString()
                val completedSteps: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val totalSteps: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val textColor = `in`.readString()
                val backgroundColor = `in`.readString()
                val itemBackgroundColor = `in`.readString()
                val items: ArrayList<RestHomeSectionItem?>?
                if (`in`.readInt() == 0) {
                    items = null
                } else {
                    val count = `in`.readInt()
                    // The list is presized to the written count, and an entry whose flag is 0
                    // comes back as null in its slot, so the rebuilt list has the same length and
                    // null positions as the one written.
                    items = ArrayList(count)
                    for (i in 0 until count) {
                        items.add(if (`in`.readInt() == 0) null else RestHomeSectionItem.CREATOR.createFromParcel(`in`))
                    }
                }

                // Named arguments tie each read value to its property whatever the order of the
                // constructor's parameters.
                return RestHomeSectionItemAttributes(
                        name = name,
                        categoryName = categoryName,
                        title = title,
                        subtitle = subtitle,
                        imageUrl = imageUrl,
                        imageLargeUrl = imageLargeUrl,
                        priceMin = priceMin,
                        basePrice = basePrice,
                        shopCount = shopCount,
                        priceUnavailableMessage = priceUnavailableMessage,
                        priceUnavailableColor = priceUnavailableColor,
                        reviewsScore = reviewsScore,
                        reviewsCount = reviewsCount,
                        badge = badge,
                        paidAt = paidAt,
                        moreItemsCount = moreItemsCount,
                        state = state,
                        firstItemName = firstItemName,
                        completedSteps = completedSteps,
                        totalSteps = totalSteps,
                        textColor = textColor,
                        backgroundColor = backgroundColor,
                        itemBackgroundColor = itemBackgroundColor,
                        items = items
                )
            }

            // Returns an array of the given size with every slot null, for Parcel code that reads
            // arrays of this type.
            override fun newArray(size: Int): Array<RestHomeSectionItemAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
