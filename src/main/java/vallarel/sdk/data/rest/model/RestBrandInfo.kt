/*
 * Holds brand info read from JSON (logo, text, action and campaign tracking) and turns it into a
 * domain BrandInfo. It is also Parcelable. writeToParcel and CREATOR.createFromParcel must handle
 * the four values in the same order: logo and text as parcelables, and the other two each behind
 * an int flag.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.brand.BrandInfo

@JsonObject
class RestBrandInfo(
    @JsonField(name = ["logo"])
    var logo: RestIcon? = null,
    @JsonField(name = ["text"])
    var text: RestText? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null,
    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null
) : Parcelable {

    /**
     * Returns null when logo or text is missing or its conversion returns null. Action and
     * campaign tracking are optional and may be null in the result.
     */
    fun toBrandInfo(): BrandInfo? {
        return logo?.toThemedUrlImage()?.let { logoThemedUrlImage ->
            text?.toProgressiveText()?.let { textProgressiveText ->
                BrandInfo(
                    logoThemedUrlImage,
                    textProgressiveText,
                    action?.toAction(),
                    campaignTracking?.toCampaignTracking()
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(logo, flags)
        writeParcelable(text, flags)
        // Flag 0 means null and 1 means a value follows. createFromParcel reads the flag before it
        // decides whether to build the object, so both sides must stay in step.
        action.let { action ->
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
        }
        campaignTracking.let { campaignTracking ->
            if (campaignTracking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                campaignTracking.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RestBrandInfo> {
        override fun createFromParcel(parcel: Parcel): RestBrandInfo = with(parcel) {
            // Reads in the order of the writes: logo, text, flag plus action, then flag plus
            // campaign tracking. Both parcelables are read with this class's class loader.
            RestBrandInfo(
                readParcelable<RestIcon>(RestBrandInfo::class.java.classLoader),
                readParcelable<RestText>(RestBrandInfo::class.java.classLoader),
                (if (readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel)),
                (if (readInt() == 0) null else RestCampaignTracking.CREATOR.createFromParcel(parcel))
            )
        }

        override fun newArray(size: Int): Array<RestBrandInfo?> {
            return arrayOfNulls(size)
        }
    }
}
