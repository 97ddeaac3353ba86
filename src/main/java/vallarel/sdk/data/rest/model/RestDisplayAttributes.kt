/*
 * Holds display attributes read from JSON, turns them into a domain DisplayAttribute, and passes
 * them through an Android Parcel. toDisplayAttribute builds the domain object only when both a
 * non-blank countdown label and a badge are available. writeToParcel and
 * DisplayAttributesParcelCreator must write and read the same fields in the same order, with each
 * nullable object or flag preceded by a presence int.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.DisplayAttribute
import app.domain.util.isNonBlank as hasText

@JsonObject
class RestDisplayAttributes(
    @JsonField(name = ["countdown_label"])
    var countdownLabel: String? = null,
    @JsonField(name = ["countdown_until"])
    var countdownUntil: String? = null,
    @JsonField(name = ["label_icon_url"])
    var labelIconUrl: String? = null,
    @JsonField(name = ["countdown_badge"])
    var countdownBadge: RestBadge? = null,
    @JsonField(name = ["disabled"])
    var disabled: Boolean? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestDisplayAttributes> =
            DisplayAttributesParcelCreator()
    }

    fun toDisplayAttribute(): DisplayAttribute? {
        // Check if label exists - a necessary condition of display attribute
        val label = countdownLabel?.takeIf { it.hasText() } ?: return null
        // A missing disabled flag counts as false, so the attribute comes out enabled.
        val disabledFlag = disabled ?: false
        // The label is handed to the badge; if there is no badge or toThemedBadge returns null, no
        // attribute is made.
        val badge = countdownBadge?.toThemedBadge(label) ?: return null
        return DisplayAttribute(
            image = UrlImage.factory.create(labelIconUrl),
            label = countdownUntil.orNullIfBlank(),
            countdownBadge = badge,
            enabled = !disabledFlag
        )
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(countdownLabel)
        dest.writeString(countdownUntil)
        dest.writeString(labelIconUrl)
        countdownBadge.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        disabled.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Example: disabled = true writes 1 then 1, false writes 1 then 0, and null writes
                // only 0.
                dest.writeInt(if (it) 1 else 0)
            }
        }
    }

    @Suppress("UNUSED")
    class DisplayAttributesParcelCreator : Parcelable.Creator<RestDisplayAttributes> {
        override fun createFromParcel(parcel: Parcel): RestDisplayAttributes {
            return RestDisplayAttributes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // RestBadge.CREATOR must consume exactly what RestBadge.writeToParcel wrote,
                    // or the disabled flag after it is read from the wrong position.
                    RestBadge.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<RestDisplayAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
