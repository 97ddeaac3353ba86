/*
 * Holds the reviews section of a SKU: a title, a list of user reviews, a show-more flag and a
 * show-more label. It is filled from JSON through the field annotations and their mapper. It is
 * passed between components as a Parcelable. toSkuReviews reduces it to the domain SkuReviews.
 * createFromParcel must read values in exactly the order writeToParcel writes them: title, a
 * flagged items block, a flagged showMore block, then the label.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.SkuReviews

@JsonObject
class RestSkuReviews(
    @JsonField(name = ["title"])
    override var title: String? = "",

    @JsonField(name = ["items"])
    override var items: List<UserReview>? = emptyList(),

    @JsonField(name = ["show_more"])
    override var showMore: Boolean? = false,

    @JsonField(name = ["show_more_label"])
    override var showMoreLabel: String? = null

) : RootObject(), SkuSection<UserReview> {

    /**
     * Only the title is carried over, with null becoming "". The count comes from the caller, not
     * from items.size, and items, showMore and showMoreLabel are dropped.
     */
    fun toSkuReviews(reviewCount: Int): SkuReviews {
        return SkuReviews(title = this.title ?: "", reviewCount = reviewCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSkuReviews> = object : Parcelable.Creator<RestSkuReviews> {
            override fun createFromParcel(source: Parcel): RestSkuReviews {
                val title = source.readString()
                // A flag of 0 before a value marks it as null
                @Suppress("UNCHECKED_CAST")
                val items = if (source.readInt() == 0) {
                    null
                } else {
                    // Reached only when the presence flag was non-zero. For example, flag 1 and
                    // size 2 lead to two readParcelable calls.
                    val size = source.readInt()
                    val list = ArrayList<UserReview?>(size)
                    repeat(size) {
                        // The class loader of RestSkuReviews is used to resolve each UserReview.
                        list.add(source.readParcelable<UserReview>(RestSkuReviews::class.java.classLoader))
                    }
                    // The cast only changes the static type; the list is neither copied nor
                    // checked.
                    list as List<UserReview>
                }
                // The second int is read only when the presence flag is non-zero, mirroring the
                // two writeInt calls in writeToParcel.
                val showMore = if (source.readInt() != 0) source.readInt() != 0 else null
                val showMoreLabel = source.readString()
                // The argument order follows the constructor: title, items, showMore,
                // showMoreLabel.
                return RestSkuReviews(title, items, showMore, showMoreLabel)
            }

            override fun newArray(size: Int): Array<RestSkuReviews?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val reviewItems = items
        if (reviewItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many readParcelable calls
            // to make.
            dest.writeInt(reviewItems.size)
            for (reviewItem in reviewItems) {
                dest.writeParcelable(reviewItem, flags)
            }
        }
        // The var property is copied to a local so the null check smart-casts it.
        val showMoreValue = showMore
        if (showMoreValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0.
            dest.writeInt(if (showMoreValue) 1 else 0)
        }
        dest.writeString(showMoreLabel)
    }

}
