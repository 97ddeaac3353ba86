/*
 * Holds the app's category and copies it to a parcel and to the REST category. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because the parcel stores values
 * without names. toRestModel copies each field to the REST object, where several members have
 * other names.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import app.sections3.ImageOrientation
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A product category as the app shows it. Defaults follow the REST model's: -1 for the ids, empty
 * texts and a portrait image, so `Category()` and `Category(id, name)` stand for a category known
 * only by its id. Parcelled by hand, so that callers that parcel it inline can reach [CREATOR].
 */
data class Category(
    override val id: Long = -1,
    val name: String = "",
    val childrenCount: Int = 0,
    val imageUrl: String = "",
    val imageOrientation: ImageOrientation = ImageOrientation.PORTRAIT,
    val showSpecifications: Boolean = false,
    val showSpecSummary: Boolean = false,
    val reviewable: Boolean = false,
    val comparable: Boolean = false,
    val matchCount: Int = 0,
    val path: String = "",
    val level: Int = 0,
    val parentId: Long = -1,
    val familyId: Long = -1,
    val showShopsFilter: Boolean = false,
    val hasAdultContent: Boolean = false,
    val onClickBehavior: String = "",
    val skusCount: Long = 0,
    val textColors: BlockColors? = null,
    val subtitle: NonBlankString? = null,
) : BaseObject, Parcelable {

    /** A category without subcategories: its products list directly. */
    val isLeaf: Boolean get() = childrenCount == 0

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /** Fields in declaration order; the colours follow a presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(childrenCount)
        dest.writeString(imageUrl)
        // The orientation travels as its enum name and is read back with valueOf, which throws on
        // any name no constant has.
        dest.writeString(imageOrientation.name)
        // Booleans are written as 1 or 0 and read back with == 1.
        dest.writeInt(if (showSpecifications) 1 else 0)
        dest.writeInt(if (showSpecSummary) 1 else 0)
        dest.writeInt(if (reviewable) 1 else 0)
        dest.writeInt(if (comparable) 1 else 0)
        dest.writeInt(matchCount)
        dest.writeString(path)
        dest.writeInt(level)
        dest.writeLong(parentId)
        dest.writeLong(familyId)
        dest.writeInt(if (showShopsFilter) 1 else 0)
        dest.writeInt(if (hasAdultContent) 1 else 0)
        dest.writeString(onClickBehavior)
        dest.writeLong(skusCount)
        // The colours are written inline, so a 0 or 1 flag tells the reader whether BlockColors
        // follow.
        if (textColors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textColors.writeToParcel(dest, flags)
        }
        // Only the subtitle's text is written. A null subtitle stays null, and any other text is
        // wrapped in NonBlankString again on reading.
        dest.writeString(subtitle?.value)
    }

    /**
     * Maps back to the REST model, with the unit price label and precision that the REST model
     * keeps on its category.
     */
    fun toRestModel(unitPriceLabel: String, unitPricePrecision: Int): vallarel.sdk.data.rest.model.Category {
        // The REST constructor is given familyId and name, and the id is set apart in objectId.
        // For example, Category(id = 12, familyId = 3) gives objectId 12 and familyId 3.
        val item = vallarel.sdk.data.rest.model.Category(familyId, name)
        item.objectId = id
        item.childrenCount = childrenCount
        item.imageUrl = imageUrl
        // Only LANDSCAPE maps to "landscape"; every other orientation becomes "portrait".
        item.imageOrientation = if (imageOrientation == ImageOrientation.LANDSCAPE) "landscape" else "portrait"
        item.showSpecifications = showSpecifications
        item.showSpecSummary = showSpecSummary
        item.reviewable = reviewable
        item.comparable = comparable
        item.matchCount = matchCount
        item.path = path
        item.level = level
        item.parentId = parentId
        item.familyId = familyId
        item.showShopsFilter = showShopsFilter
        // Some members take other names in the REST model: hasAdultContent becomes adult,
        // onClickBehavior becomes onclickBehaviour and skusCount becomes activeSkusCount.
        item.adult = hasAdultContent
        item.onclickBehaviour = onClickBehavior
        item.activeSkusCount = skusCount
        // A missing subtitle becomes an empty pageSubtitle.
        item.pageSubtitle = subtitle?.value ?: ""
        item.unitPriceLabel = unitPriceLabel
        item.unitPricePrecision = unitPricePrecision
        return item
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        /**
         * Reads in write order. Strings that come back null fall back to empty through orEmpty,
         * while the orientation name is asserted non-null before valueOf.
         */
        override fun createFromParcel(parcel: Parcel): Category = Category(
            id = parcel.readLong(),
            name = parcel.readString().orEmpty(),
            childrenCount = parcel.readInt(),
            imageUrl = parcel.readString().orEmpty(),
            imageOrientation = ImageOrientation.valueOf(parcel.readString()!!),
            showSpecifications = parcel.readInt() == 1,
            showSpecSummary = parcel.readInt() == 1,
            reviewable = parcel.readInt() == 1,
            comparable = parcel.readInt() == 1,
            matchCount = parcel.readInt(),
            path = parcel.readString().orEmpty(),
            level = parcel.readInt(),
            parentId = parcel.readLong(),
            familyId = parcel.readLong(),
            showShopsFilter = parcel.readInt() == 1,
            hasAdultContent = parcel.readInt() == 1,
            onClickBehavior = parcel.readString().orEmpty(),
            skusCount = parcel.readLong(),
            textColors = if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel),
            subtitle = parcel.readString()?.let(::NonBlankString),
        )

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
