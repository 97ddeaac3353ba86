/*
 * Models a titled section of category cards with a layout and carries it across Android Parcels,
 * writing the id, item count and cards, layout name, then title, and reading them back in that
 * same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.category.CategoryCard
import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionCards(
    override val id: String,
    override val items: List<CategoryCard>,
    val layout: ContentSectionLayout,
    override val title: ProgressiveText?,
) : ContentSectionWithItems, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR = CardsParcelCreator()
    }

    class CardsParcelCreator : Parcelable.Creator<ContentSectionCards> {
        override fun createFromParcel(parcel: Parcel): ContentSectionCards {
            val id = parcel.readString()
            val itemsCount = parcel.readInt()
            val items = mutableListOf<CategoryCard>().apply {
                repeat(itemsCount) {
                    add(CategoryCard.CREATOR.createFromParcel(parcel))
                }
            }
            // The layout travels as its enum name; an unknown name makes valueOf throw
            // IllegalArgumentException.
            val layout = ContentSectionLayout.valueOf(parcel.readString()!!)
            // title was written with writeParcelable, which records its class name or a null
            // marker, so readParcelable with this class loader returns null or an instance of the
            // recorded class.
            val title = parcel.readParcelable<ProgressiveText>(
                ContentSectionCards::class.java.classLoader,
            )

            return ContentSectionCards(
                id = id!!,
                items = items,
                layout = layout,
                title = title,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionCards?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(items.size)
            // Cards are written with no class name or flag, matching the direct CategoryCard
            // CREATOR calls in createFromParcel.
            items.forEach { it.writeToParcel(this, flags) }
            writeString(layout.name)
            writeParcelable(title, flags)
        }
    }
}
