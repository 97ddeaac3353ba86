/*
 * Holds a product comments section from the REST response and exposes its title, items and
 * show-more data through SkuSection. toSkuComments reduces it to a SkuComments. The class is
 * Parcelable, and writeToParcel and CREATOR share one field order: title, items, showMore,
 * showMoreLabel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.SkuComments

@JsonObject
class RestSkuComments(
        @JsonField(name = ["title"])
        override var title: String? = "",

        @JsonField(name = ["items"])
        override var items: List<RootObject?>? = emptyList(),

        @JsonField(name = ["show_more"])
        override var showMore: Boolean? = false,

        @JsonField(name = ["show_more_label"])
        override var showMoreLabel: String? = null
) : RootObject(), SkuSection<RootObject?> {

    /**
     * The count comes from the caller, not from items. A null title becomes an empty string.
     */
    fun toSkuComments(commentCount: Int): SkuComments {
        return SkuComments(title ?: "", commentCount)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // items and showMore each get a 0/1 presence flag, so null survives the round trip. items
        // then writes its size, followed by each element as a Parcelable.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for (i in items!!.indices) {
                dest.writeParcelable(items!![i], flags)
            }
        }
        if (showMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showMore!!) 1 else 0)
        }
        dest.writeString(showMoreLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestSkuComments> {
            override fun createFromParcel(source: Parcel): RestSkuComments {
                return RestSkuComments(
                        source.readString(),
                        if (source.readInt() == 0) null else arrayListOf<RootObject?>().also {
                            val itemsSize = source.readInt()
                            for (i in 0 until itemsSize) {
                                // Uses the class loader of RestSkuComments to resolve each
                                // element's concrete class when it is read back.
                                it.add(source.readParcelable<RootObject>(RestSkuComments::class.java.classLoader))
                            }
                        },
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString())
            }

            override fun newArray(size: Int): Array<RestSkuComments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
