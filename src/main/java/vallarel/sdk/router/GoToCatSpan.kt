package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.shop.Shop

/**
 * Describes an **opening** to the CatSpan feature.
 *
 * @property keyphrase The keyphrase of this opening.
 * @property shop An optional [shop object][Shop] of this opening.
 * @property categories A list of [categories][Category] of this opening.
 */
class GoToCatSpan(
    val keyphrase: String,
    val categories: List<Category>,
    val shop: Shop? = null,
) : RouteKey() {
    override fun describeContents() = 0

    /**
     * Layout is keyphrase, category count, each category, then a shop presence flag and the shop
     * if the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyphrase)
        // The count must precede the categories so the reader knows how many to read; an empty
        // list writes 0 and nothing else.
        dest.writeInt(categories.count())
        categories.forEach { it.writeToParcel(dest, flags) }
        shop?.let {
            dest.writeInt(1)
            shop.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GoToCatSpan> {
        /**
         * readString() is asserted non-null because keyphrase is always written as a non-null
         * String.
         */
        override fun createFromParcel(parcel: Parcel): GoToCatSpan {
            return GoToCatSpan(
                keyphrase = parcel.readString()!!,
                categories = mutableListOf<Category>().apply {
                    repeat(parcel.readInt()) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                },
                shop = if (parcel.readInt() != 0) Shop.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<GoToCatSpan?> {
            return arrayOfNulls(size)
        }
    }
}
