/*
 * A preview item in its REST form. The JSON mapper fills it, toPreviewItem turns it into the
 * domain PreviewItem, and Parcelable lets it travel through a Parcel. Conversion needs a title, an
 * image and an action, while campaign tracking may be missing. writeToParcel and CREATOR must read
 * and write the same fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.PreviewItem

@JsonObject
class RestPreviewItem(
    @JsonField(name = ["title"])
    var title: RestText? = null,
    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null,
    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null
) : RootObject() {

    /**
     * @return the [PreviewItem] if the title, image and action of [RestPreviewItem] are present,
     *         or `null` otherwise.
     */
    fun toPreviewItem(): PreviewItem? {
        // Each ?: return null ends the conversion early. A missing title, an image URL that
        // UrlImage.create does not accept, or a missing action makes the whole item null. A
        // missing campaign tracking simply stays null.
        val title = title?.toProgressiveText() ?: return null
        val imageUrl = UrlImage.create(imageUrl) ?: return null
        val action = action?.toAction() ?: return null
        val campaignTracking = campaignTracking?.toCampaignTracking()

        return PreviewItem(title, imageUrl, action, campaignTracking)
    }

    /**
     * The write order is title, then imageUrl, then a flag and body for action, then a flag and
     * body for campaign tracking. CREATOR reads the fields back in this exact order, so adding or
     * reordering a field means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeString(imageUrl)
        // Action is written through its own writeToParcel rather than writeParcelable, so a marker
        // of 1 or 0 records whether a body follows. The reader checks that marker before it calls
        // RestAction.CREATOR.
        action?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        campaignTracking?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestPreviewItem> {
            // Kotlin evaluates the constructor arguments left to right, which makes the reads
            // below follow the order used in writeToParcel.
            override fun createFromParcel(parcel: Parcel): RestPreviewItem {
                val RestPreviewItem =
                    RestPreviewItem(
                        parcel.readParcelable(RestPreviewItem::class.java.classLoader),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else RestAction.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else RestCampaignTracking.CREATOR.createFromParcel(parcel)
                    )
                return RestPreviewItem
            }

            override fun newArray(size: Int): Array<RestPreviewItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
