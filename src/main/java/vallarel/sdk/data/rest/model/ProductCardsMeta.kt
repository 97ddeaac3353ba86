/*
 * Holds the title, explanation, separator title and ProductCardsList entries for product cards,
 * filled from JSON by its mapper and flattened into a Parcel. Strings default to empty and items
 * to an empty list.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProductCardsMeta(
        @field:JsonField(name = ["title"]) var title: String? = "",
        @field:JsonField(name = ["explanation"]) var explanation: String? = "",
        @field:JsonField(name = ["separator_title"]) var separatorTitle: String? = "",
        @field:JsonField(name = ["items"]) var items: List<ProductCardsList>? = emptyList()) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title);
        dest.writeString(explanation);
        dest.writeString(separatorTitle);

        // A 0 or 1 flag keeps null apart from empty: null writes 0, an empty list writes 1 then 0,
        // two items write 1, 2, then each entry.
        if (items == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(items!!.size);
            items!!.forEach {
                // No class tag is written, so reading calls ProductCardsList.CREATOR directly.
                it.writeToParcel(dest, flags);
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardsMeta> = object : Parcelable.Creator<ProductCardsMeta> {
            override fun createFromParcel(source: Parcel): ProductCardsMeta {
                val title = source.readString()
                val explanation = source.readString()
                val separatorTitle = source.readString()
                var items_size = source.readInt()
                var items: ArrayList<ProductCardsList>? = null
                // A zero flag leaves items null; otherwise the size follows.
                if (items_size != 0) {
                    items_size = source.readInt()
                    items = ArrayList(items_size)
                    for (i in 0..items_size - 1) {
                        items!!.add(ProductCardsList.CREATOR.createFromParcel(source))
                    }
                }
                return ProductCardsMeta(title, explanation, separatorTitle, items)
            }

            override fun newArray(size: Int): Array<ProductCardsMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
