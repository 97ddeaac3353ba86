/*
 * Carries the show-more part of a SKU section: optional display attributes and an optional action.
 * toShowMoreAction turns them into a domain action, picking either an image-based or a label-only
 * variant. The object is parcelled with a presence flag before each nested object. Each nested
 * object writes itself into the same parcel and is read back through its own CREATOR, attributes
 * first.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.ImageBasedShowMoreAction
import vallarel.sdk.domain.entities.sku.LabelOnlyShowMoreAction
import vallarel.sdk.domain.entities.sku.ShowMoreAction
import app.domain.util.isNonBlank as isNotNullOrBlank

@JsonObject
class RestSkuSectionShowMore(

    @JsonField(name = ["attributes"])
    var attributes: RestSkuSectionShowMoreAttributes? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null

) : RootObject() {

    /**
     * Returns null unless actionTitle passes isNotNullOrBlank and action converts to a non-null
     * action. If imageUrl passes the check, an image-based action is built only when the title
     * also passes; otherwise the result is null. Without an image, a label-only action is
     * returned. For example, a usable action title with an imageUrl that passes the check and a
     * title that fails it yields null.
     */
    fun toShowMoreAction(): ShowMoreAction? {
        if (attributes?.actionTitle.isNotNullOrBlank()) {
            // Trimming happens after the check, so the stored title may keep surrounding spaces.
            val actionTitle = attributes?.actionTitle!!.trim()
            action?.toAction()?.let { parentAction ->
                val title = attributes?.title?.trim()
                // A missing subtitle becomes "", while a title that fails the check rules out the
                // image-based result altogether.
                val subtitle = attributes?.subtitle?.trim() ?: ""
                val optionalImageUrl = attributes?.imageUrl
                val image = when {
                    // The URL is passed on untrimmed.
                    optionalImageUrl.isNotNullOrBlank() -> UrlImage(optionalImageUrl!!)
                    else -> null
                }
                // When the image is present but the title fails the check, control falls through
                // to return null.
                if (image != null) {
                    if (title.isNotNullOrBlank()) {
                        return ImageBasedShowMoreAction(title!!, subtitle, actionTitle, parentAction, image)
                    }
                } else {
                    return LabelOnlyShowMoreAction(actionTitle, parentAction)
                }
            }
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSkuSectionShowMore> = object : Parcelable.Creator<RestSkuSectionShowMore> {
            override fun createFromParcel(source: Parcel): RestSkuSectionShowMore {
                // Reads a flag and then the attributes, then a flag and then the action, matching
                // the write order. Both nested objects are read through their CREATOR directly,
                // because no class name is stored in the parcel.
                return RestSkuSectionShowMore(
                    if (source.readInt() == 0) null else RestSkuSectionShowMoreAttributes.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<RestSkuSectionShowMore?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The nested objects call their own writeToParcel into this parcel instead of using
     * writeParcelable, so the reader must know their types and order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Each nested object is preceded by a presence flag (0 = null, 1 = present)
            if (attributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The null check above makes the non-null assertion hold, unless the var is
                // changed concurrently.
                attributes!!.writeToParcel(this, flags)
            }
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action!!.writeToParcel(this, flags)
            }
        }
    }

}
