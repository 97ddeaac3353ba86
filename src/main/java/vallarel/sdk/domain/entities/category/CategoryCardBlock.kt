/*
 * Defines a content section item that holds a route, a non-blank title, an image and a layout
 * value, and that can be written to and read back from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: route, title, image, then
 * layout name. equals and hashCode both use all four fields, so two blocks with equal parts count
 * as the same item.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable

import app.ui.style.ContentSectionLayout as CategoryCardLayout

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class CategoryCardBlock(
    override val action: RouteKey,
    val title: String,
    val image: UrlImage,
    val layout: CategoryCardLayout
) : ContentSectionItem {
    init {
        // This check runs on every construction, including createFromParcel, so a parcel holding a
        // blank title fails with IllegalArgumentException while it is being read.
        require(title.isNotBlank()) { "the title cannot be empty" }
    }

    companion object CREATOR : Parcelable.Creator<CategoryCardBlock> {
        override fun createFromParcel(parcel: Parcel): CategoryCardBlock {
            // The route and title are forced non-null with !!, so a null in the parcel throws
            // NullPointerException. valueOf throws IllegalArgumentException when the stored name
            // matches no layout constant.
            return CategoryCardBlock(
                parcel.readParcelable(CategoryCardBlock::class.java.classLoader)!!,
                parcel.readString()!!,
                UrlImage.CREATOR.createFromParcel(parcel),
                CategoryCardLayout.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CategoryCardBlock?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryCardBlock) return false
        return action == other.action &&
            title == other.title &&
            image == other.image &&
            layout == other.layout
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + layout.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(title)
        image.writeToParcel(dest, flags)
        // The layout is stored by enum name, so renaming a constant makes valueOf fail on parcels
        // written with the old name.
        dest.writeString(layout.name)
    }
}
