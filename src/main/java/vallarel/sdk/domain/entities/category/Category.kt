package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import app.sections3.ImageOrientation
import vallarel.sdk.domain.entities.common.BlockColors

/**
 * A category of the catalogue as the app shows it; Category() is the empty category.
 * Fields are parcelled in declaration order and read back in the same order.
 */
data class Category(
    val id: Long = 0L,
    val name: String = "",
    val childrenCount: Int = 0,
    val imageUrl: String? = null,
    val imageOrientation: ImageOrientation = ImageOrientation.PORTRAIT,
    val showSpecifications: Boolean = false,
    val showSpecSummary: Boolean = false,
    val reviewable: Boolean = false,
    val comparable: Boolean = false,
    val matchCount: Int = 0,
    val path: String? = null,
    val level: Int = 0,
    val rightParentId: Long = 0L,
    val armParentId: Long = 0L,
    val showShopsFilter: Boolean = false,
    val hasAdultContent: Boolean = false,
    val onClickBehavior: String? = null,
    val skusCount: Long = 0L,
    val textColors: BlockColors? = null,
    val subtitle: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(childrenCount)
        dest.writeString(imageUrl)
        dest.writeString(imageOrientation.name)
        dest.writeInt(if (showSpecifications) 1 else 0)
        dest.writeInt(if (showSpecSummary) 1 else 0)
        dest.writeInt(if (reviewable) 1 else 0)
        dest.writeInt(if (comparable) 1 else 0)
        dest.writeInt(matchCount)
        dest.writeString(path)
        dest.writeInt(level)
        dest.writeLong(rightParentId)
        dest.writeLong(armParentId)
        dest.writeInt(if (showShopsFilter) 1 else 0)
        dest.writeInt(if (hasAdultContent) 1 else 0)
        dest.writeString(onClickBehavior)
        dest.writeLong(skusCount)
        if (textColors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textColors.writeToParcel(dest, flags)
        }
        dest.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = Category(
            id = parcel.readLong(),
            name = parcel.readString().orEmpty(),
            childrenCount = parcel.readInt(),
            imageUrl = parcel.readString(),
            imageOrientation = ImageOrientation.valueOf(parcel.readString()!!),
            showSpecifications = parcel.readInt() == 1,
            showSpecSummary = parcel.readInt() == 1,
            reviewable = parcel.readInt() == 1,
            comparable = parcel.readInt() == 1,
            matchCount = parcel.readInt(),
            path = parcel.readString(),
            level = parcel.readInt(),
            rightParentId = parcel.readLong(),
            armParentId = parcel.readLong(),
            showShopsFilter = parcel.readInt() == 1,
            hasAdultContent = parcel.readInt() == 1,
            onClickBehavior = parcel.readString(),
            skusCount = parcel.readLong(),
            textColors = if (parcel.readInt() == 1) BlockColors.createFromParcel(parcel) else null,
            subtitle = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
