/*
 * Holds a slider section of category logos with an optional title, and parcels it. The logos are
 * written as a count followed by each logo's inline fields, then the title goes through
 * writeParcelable. LogoSliderCreator reads the id, count, logos and title back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.category.CategoryLogo
import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionLogoSlider(
    override val id: String,
    override val items: List<CategoryLogo>,
    override val title: ProgressiveText?
) : ContentSectionWithItems, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionLogoSlider> = LogoSliderCreator()
    }

    class LogoSliderCreator : Parcelable.Creator<ContentSectionLogoSlider> {
        override fun createFromParcel(source: Parcel): ContentSectionLogoSlider = ContentSectionLogoSlider(
            id = source.readString()!!,
            items = mutableListOf<CategoryLogo>().apply {
                repeat(source.readInt()) { add(CategoryLogo.CREATOR.createFromParcel(source)) }
            },
            title = source.readParcelable(ContentSectionLogoSlider::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ContentSectionLogoSlider?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(title, flags)
    }
}
