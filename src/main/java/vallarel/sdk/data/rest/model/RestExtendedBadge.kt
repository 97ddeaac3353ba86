/*
 * Holds a badge with optional prefix, suffix and footer texts from JSON, converts them to the
 * domain ExtendedBadge and carries them through an Android Parcel. writeToParcel and
 * RestExtendedBadgeCreator must handle the same fields in the same order: badge, prefix, suffix,
 * footerText.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.ExtendedBadge

@JsonObject
class RestExtendedBadge(

    // Properties

    @field:JsonField(name = ["badge"])
    var badge: RestBadge? = null,

    @field:JsonField(name = ["prefix"])
    var prefix: RestText? = null,

    @field:JsonField(name = ["suffix"])
    var suffix: RestText? = null,

    @field:JsonField(name = ["footer"])
    var footerText: RestText? = null

) : RootObject() {

    /**
     * Only the badge is required. If it is missing or toThemedBadge gives null, the result is
     * null, while missing texts simply stay null.
     */
    fun toExtendedBadge(): ExtendedBadge? {
        return ExtendedBadge(
            badge = badge?.toThemedBadge() ?: return null,
            prefix = prefix?.toProgressiveText(),
            suffix = suffix?.toProgressiveText(),
            footerText = footerText?.toProgressiveText()
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The badge is written flat after a 0/1 presence int rather than through writeParcelable.
        // createFromParcel must therefore read that int first and then call RestBadge.CREATOR
        // directly.
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(prefix, flags)
        dest.writeParcelable(suffix, flags)
        dest.writeParcelable(footerText, flags)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<RestExtendedBadge> = RestExtendedBadgeCreator()
    }

    class RestExtendedBadgeCreator : Parcelable.Creator<RestExtendedBadge> {
        override fun createFromParcel(parcel: Parcel): RestExtendedBadge {
            return RestExtendedBadge(
                badge = if (parcel.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(parcel),
                prefix = parcel.readParcelable(RestExtendedBadge::class.java.classLoader),
                suffix = parcel.readParcelable(RestExtendedBadge::class.java.classLoader),
                footerText = parcel.readParcelable(RestExtendedBadge::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestExtendedBadge?> {
            return arrayOfNulls(size)
        }
    }
}
