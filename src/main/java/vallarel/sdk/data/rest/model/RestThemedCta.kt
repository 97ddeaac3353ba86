/*
 * Holds CTA fields parsed from JSON and turns them into a ThemedCta. It also implements
 * Parcelable, so an instance can be written to a Parcel and rebuilt. writeToParcel and CREATOR
 * must handle the five fields in the same order and the same encoding.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sku.ThemedCta

@JsonObject
class RestThemedCta(

    @JsonField(name = ["text"])
    var text: RestText? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,

    @JsonField(name = ["before_icon_url"])
    var startImage: RestIcon? = null,

    @JsonField(name = ["after_icon_url"])
    var endImage: RestIcon? = null,

    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null
) : Parcelable {

    fun toThemedCta(): ThemedCta? {
        // Each ?: return null leaves toThemedCta before the constructor runs, so a missing or
        // unconvertible text or action gives null, while the icons and tracking may be null.
        return ThemedCta(
            text = text?.toProgressiveText() ?: return null,
            action = action?.toAction() ?: return null,
            startImage = startImage?.toThemedUrlImage(),
            endImage = endImage?.toThemedUrlImage(),
            campaignTracking = campaignTracking?.toCampaignTracking()
        )
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records null or the value's class, and readParcelable uses that
        // record on the read side.
        dest.writeParcelable(text, flags)

        // A 0 or 1 flag comes before the action's own fields, because they are written directly
        // and carry no null marker.
        dest.writeInt(if (action == null) 0 else 1)
        action?.writeToParcel(dest, flags)

        dest.writeParcelable(startImage, flags)
        dest.writeParcelable(endImage, flags)

        dest.writeInt(if (campaignTracking == null) 0 else 1)
        campaignTracking?.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RestThemedCta> {
            // The arguments are read in the order they were written: text, action flag and action,
            // start icon, end icon, tracking flag and tracking.
            override fun createFromParcel(parcel: Parcel) = RestThemedCta(
                parcel.readParcelable(RestThemedCta::class.java.classLoader),
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(RestThemedCta::class.java.classLoader),
                parcel.readParcelable(RestThemedCta::class.java.classLoader),
                if (parcel.readInt() == 0) null else RestCampaignTracking.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RestThemedCta>(size)
        }
    }
}
