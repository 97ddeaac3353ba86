package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestItemsPreview constructor (
    @JsonField(name = ["items"])
    var items: List<String>? = null,

    @JsonField(name = ["more_items_count"])
    var total: Int? = null
) : RootObject() {

    /**
     * Converts this REST DTO into an [ItemsPreview] domain entity.
     *
     * Requirements:
     * - [items] must be present and must contain at least 1 value that parses into a [UrlImage]
     * - [total] must be present and not negative (can be 0)
     *
     * Notes on mapping:
     * - [items] strings are parsed into [UrlImage]s
     * - the output entity contains ONLY successfully parsed [UrlImage]s
     *
     * @return An [ItemsPreview] instance, or null if the preview cannot be created.
     */
    fun toItemsPreview(): ItemsPreview? {
        // Strings that fail to parse as images are dropped; if none survive, or items is missing,
        // the result is null. For example two entries with one valid give a preview with one
        // image.
        val parsedImages = items
            ?.mapNotNull { img -> UrlImage.create(url = img) }
            ?.ifEmpty { null } ?: return null

        // Zero is accepted and only negative counts are rejected; a missing count also yields
        // null.
        val moreCount = total
            ?.takeIf { it >= 0 } ?: return null

        return ItemsPreview(
            items = parsedImages,
            moreCount = moreCount
        )
    }

    companion object {
        @JvmField
        @Suppress("unused", "SpellCheckingInspection")
        val CREATOR: Parcelable.Creator<RestItemsPreview> = object : Parcelable.Creator<RestItemsPreview> {
            override fun createFromParcel(source: Parcel): RestItemsPreview {
                val value = RestItemsPreview()
                // Reading the list with createStringArrayList matches writeStringList, which also
                // carries a null list.
                value.items = source.createStringArrayList()
                // The presence flag is read first; the value is read only when the flag is
                // nonzero, so a null count takes one int and a present count takes two.
                value.total = if (source.readInt() == 0) null else source.readInt()
                return value
            }

            override fun newArray(size: Int): Array<RestItemsPreview?> = arrayOfNulls(size)
        }
    }

    /**
     * The write order, list then flag and optional count, must match the creator exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.items)
        when (total) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(total!!)
            }
        }
    }

}
