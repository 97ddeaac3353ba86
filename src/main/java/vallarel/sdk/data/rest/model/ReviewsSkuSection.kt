package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * SKU product reviews data
 *
 * @property title Section title
 * @property items A list of [UserReview]
 * @property showMore True if there are more reviews available, otherwise False
 * @property showMoreLabel "Show all reviews" text label
 */
@JsonObject
class ReviewsSkuSection(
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
     * @return a corresponding immutable SDK entity
     */
    fun toDomainSection(reviewCount: Int): vallarel.sdk.domain.entities.sku.ReviewsSkuSection =
        vallarel.sdk.domain.entities.sku.ReviewsSkuSection(this.title.orEmpty(), reviewCount)

    companion object {
        /** Parcelable CREATOR */
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsSkuSection> = ReviewsSkuSectionCreator()
    }

    internal class ReviewsSkuSectionCreator : Parcelable.Creator<ReviewsSkuSection> {
        override fun createFromParcel(parcel: Parcel): ReviewsSkuSection {
            // Kotlin evaluates these arguments left to right, matching writeToParcel. The order is
            // title, a 0/1 flag for items followed by its size and elements, a 0/1 flag for
            // showMore followed by its value, then showMoreLabel.
            return ReviewsSkuSection(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<UserReview>().apply {
                    // The size is read once, when the range is built. Every element must be
                    // non-null, or the !! throws.
                    for (i in 0 until parcel.readInt()) add(parcel.readParcelable<UserReview>(ReviewsSkuSection::class.java.classLoader)!!)
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReviewsSkuSection?> {
            return arrayOfNulls(size)
        }
    }

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            if (items == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                with(items as List<UserReview>) {
                    out.writeInt(size)
                    for (i in this) {
                        out.writeParcelable(i, flags)
                    }
                }
            }
            // showMore gets its own presence flag so that null, false and true stay distinct: null
            // is written as 0, false as 1 then 0, and true as 1 then 1.
            if (showMore == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (showMore != false) 1 else 0)
            }
            writeString(showMoreLabel)
        }
    }
}
