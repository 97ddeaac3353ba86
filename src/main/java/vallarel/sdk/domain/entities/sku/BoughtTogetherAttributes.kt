/*
 * Carries the display data for one item in a bought-together bundle: id, name, category, rating,
 * price, image and flags for cart details and selection. Construction requires name, category
 * name, category id and price to be present even though their types allow null, so a parcel
 * missing any of them cannot be rebuilt. Parcel reads and writes mirror each other field by field,
 * with an int flag before each nullable value that is written inline.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.RatingScore

class BoughtTogetherAttributes(
    override var baseObjectId: Long,
    val name: String?,
    val categoryName: ProgressiveText?,
    val categoryId: Long?,
    var ratingScore: RatingScore?,
    val price: Price?,
    val needsCartDetails: Boolean,
    val imgUrl: UrlImage?,
    /** Whether the item is already chosen in the bundle. */
    val selected: Boolean = false,
) : BaseObject, Parcelable {

    /**
     * These checks also run for the parcel constructor, so a parcel carrying null in any of these
     * four fields throws IllegalArgumentException.
     */
    init {
        require(name != null) { "Name is required!" }
        require(categoryName != null) { "Category name is required!" }
        require(categoryId != null) { "Category id is required!" }
        require(price != null) { "Price is required!" }
    }

    @Suppress("KotlinConstructor")
    private constructor(src: Parcel) : this(
        src.readLong(),
        src.readString(),
        src.readParcelable(BoughtTogetherAttributes::class.java.classLoader),
        when (src.readInt()) {
            0 -> null
            else -> src.readLong()
        },
        when (src.readInt()) {
            0 -> null
            else -> RatingScore.CREATOR.createFromParcel(src)
        },
        src.readParcelable(BoughtTogetherAttributes::class.java.classLoader),
        src.readInt() != 0,
        when (src.readInt()) {
            0 -> null
            else -> UrlImage.CREATOR.createFromParcel(src)
        },
        src.readInt() != 0,
    )

    /**
     * The id exposed through BaseObject is the mutable baseObjectId, so changing baseObjectId also
     * changes the result of equals and hashCode.
     */
    override val id: Long get() = baseObjectId

    override fun equals(other: Any?): Boolean {
        if (other !is BoughtTogetherAttributes) return false
        return this.id == other.id &&
                this.name == other.name &&
                this.categoryId == other.categoryId &&
                this.categoryName == other.categoryName &&
                this.ratingScore == other.ratingScore &&
                this.price == other.price &&
                this.needsCartDetails == other.needsCartDetails &&
                this.imgUrl == other.imgUrl &&
                this.selected == other.selected
    }

    /**
     * Hashes only the id, which equals also compares, so equal objects keep equal hashes.
     */
    override fun hashCode() = Objects.hash(id)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeLong(baseObjectId)
            writeString(name)
            // categoryName and price go through writeParcelable, which records their class so
            // readParcelable with this class's loader can rebuild them; the other nested values
            // are written inline after a flag.
            writeParcelable(categoryName, flags)

            when (this@BoughtTogetherAttributes.categoryId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(this@BoughtTogetherAttributes.categoryId)
                }
            }

            when (ratingScore) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The ?. call is needed because ratingScore is a var, so the compiler cannot
                    // smart-cast it after the null check above.
                    ratingScore?.writeToParcel(dest, flags)
                }
            }
            writeParcelable(this@BoughtTogetherAttributes.price, flags)

            writeInt(if (this@BoughtTogetherAttributes.needsCartDetails) 1 else 0)

            when (imgUrl) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    imgUrl.writeToParcel(dest, flags)
                }
            }
            writeInt(if (this@BoughtTogetherAttributes.selected) 1 else 0)

            Unit
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogetherAttributes> =
            object : Parcelable.Creator<BoughtTogetherAttributes> {

                override fun createFromParcel(parcel: Parcel) = BoughtTogetherAttributes(parcel)

                override fun newArray(size: Int): Array<BoughtTogetherAttributes?> =
                    arrayOfNulls(size)
            }
    }
}
