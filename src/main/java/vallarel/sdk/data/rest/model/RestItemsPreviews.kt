/*
 * Pairs an optional RestItemsPreview with an optional RestText and converts them into a
 * RecentDeliveryItemsPreview. For parcels, preview is written inline behind a flag, while text
 * uses Parcelable's own write and read.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.section.item.RecentDeliveryItemsPreview

@JsonObject
class RestItemsPreviews constructor(
    @JsonField(name = ["preview"])
    var preview: RestItemsPreview? = null,

    @JsonField(name = ["text"])
    var text: RestText? = null
) : RootObject() {

    /**
     * Both parts must convert. toItemsPreview returns null unless items yield at least one
     * UrlImage and total is zero or more, and a null from toProgressiveText also makes the result
     * null. For example, two strings that UrlImage.create accepts with total 0 convert, while the
     * same items with total -1 give null.
     */
    fun toRecentDeliveryItemsPreview() : RecentDeliveryItemsPreview? {
        val preview = preview?.toItemsPreview() ?: return null
        val text = text?.toProgressiveText() ?: return null
        return RecentDeliveryItemsPreview(text, preview)
    }

    companion object {
        @JvmField
        @Suppress("unused", "SpellCheckingInspection")
        val CREATOR: Parcelable.Creator<RestItemsPreviews> = object : Parcelable.Creator<RestItemsPreviews> {
            override fun createFromParcel(source: Parcel): RestItemsPreviews {
                return RestItemsPreviews(
                    preview = when (source.readInt()) {
                        0 -> null
                        else -> RestItemsPreview.CREATOR.createFromParcel(source)
                    },
                    text = source.readParcelable(RestItemsPreviews::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<RestItemsPreviews?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (preview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preview!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(this.text, flags)
    }

}
