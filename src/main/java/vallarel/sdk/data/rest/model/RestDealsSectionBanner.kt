/*
 * Carries a deals-section banner as mapped from JSON by LoganSquare and turns it into the domain
 * DealsSectionBanner. The banner is dropped when a required part cannot be converted. It can also
 * be written to and rebuilt from an Android Parcel: writeToParcel and CREATOR.createFromParcel
 * handle the same eight values in one fixed order, so a field added on one side must be added at
 * the same position on the other.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.ExpiresAt
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.DealsSectionBanner

@JsonObject
class RestDealsSectionBanner(
    @JsonField(name = ["content_text"])
    var contentText: RestText? = null,

    @JsonField(name = ["action_text"])
    var actionText: RestText? = null,

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null,

    @JsonField(name = ["icon"])
    var contentIcon: RestIcon? = null,

    @JsonField(name = ["action_icon"])
    var actionIcon: RestIcon? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,

    @JsonField(name = ["expires_at"])
    var expiresAt: String? = null,

    @JsonField(name = ["expiry_label"])
    var expiryLabel: RestText? = null,
) : RootObject(), Parcelable {

    fun toDomain(): DealsSectionBanner? {
        // The as? cast makes a content text whose progressive form is not a GarneBex yield null
        // here, and then the whole banner is discarded.
        val text = contentText?.toProgressiveText() as? GarneBex ?: return null
        val bgColor = backgroundColor?.toThemedHexColor() ?: return null
        // The expiry label is required even when there is no timestamp, because both ExpiresAt
        // variants below carry it.
        val expiryLabelText = expiryLabel?.toProgressiveText() as? GarneBex ?: return null

        // A timestamp that survives orNullIfBlank gives TimestampWithLabel, while an absent or
        // blanked one gives Label alone, so the banner still shows the label. Action text, both
        // icons and the action stay optional and may be null.
        return DealsSectionBanner(
            expiresAt = expiresAt?.orNullIfBlank()?.let { timestamp -> ExpiresAt.TimestampWithLabel(timestamp, expiryLabelText) }
                ?: ExpiresAt.Label(expiryLabelText),
            contentText = text,
            actionText = actionText?.toProgressiveText() as? GarneBex,
            backgroundColor = bgColor,
            contentIcon = contentIcon?.toThemedUrlImage(),
            actionIcon = actionIcon?.toThemedUrlImage(),
            action = action?.toAction(),
        )
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contentText, flags)
        dest.writeParcelable(actionText, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeParcelable(contentIcon, flags)
        dest.writeParcelable(actionIcon, flags)
        // The action is written inline, preceded by a presence flag
        val currentAction = action
        // Writes 0 for a missing action and 1 before an inline action. createFromParcel reads this
        // int as its sixth step to decide whether to call RestAction.CREATOR.
        if (currentAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentAction.writeToParcel(dest, flags)
        }
        dest.writeString(expiresAt)
        dest.writeParcelable(expiryLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RestDealsSectionBanner> {
        override fun createFromParcel(parcel: Parcel): RestDealsSectionBanner {
            // Arguments are positional and must follow writeToParcel's order: five parcelables,
            // the action flag and body, the expiry string, then the expiry label.
            return RestDealsSectionBanner(
                parcel.readParcelable<RestText>(RestDealsSectionBanner::class.java.classLoader),
                parcel.readParcelable<RestText>(RestDealsSectionBanner::class.java.classLoader),
                parcel.readParcelable<RestColor>(RestDealsSectionBanner::class.java.classLoader),
                parcel.readParcelable<RestIcon>(RestDealsSectionBanner::class.java.classLoader),
                parcel.readParcelable<RestIcon>(RestDealsSectionBanner::class.java.classLoader),
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable<RestText>(RestDealsSectionBanner::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestDealsSectionBanner?> {
            return arrayOfNulls(size)
        }
    }
    // endregion

}
