/*
 * Models a REST badge with optional prefix, suffix and footer texts, converts it to the domain
 * ExtendedBadge and implements Parcelable by hand. writeToParcel and ParcelCreator must stay in
 * step. A presence flag and the inline badge body come first, then prefix, suffix and footer as
 * nullable parcelables.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.ExtendedBadge

@JsonObject
class RestBottomBadge(
    @JsonField(name = ["badge"]) var badge: RestBadge? = null,
    @JsonField(name = ["prefix"]) var prefix: RestText? = null,
    @JsonField(name = ["suffix"]) var suffix: RestText? = null,
    @JsonField(name = ["footer"]) var footerText: RestText? = null,
) : RootObject() {

    /**
     * Yields null when badge is missing or its themed conversion is null. Each text is converted
     * independently and may be null.
     */
    fun toExtendedBadge(): ExtendedBadge? = badge?.toThemedBadge()?.let {
            ExtendedBadge(
                badge = it,
                suffix = suffix?.toProgressiveText(),
                prefix = prefix?.toProgressiveText(),
                footerText = footerText?.toProgressiveText())
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The badge body is written inline rather than through writeParcelable, so the 0/1 int
        // tells the reader whether to call RestBadge.CREATOR.
        if (badge == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            badge?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(prefix, flags)
        dest.writeParcelable(suffix, flags)
        dest.writeParcelable(footerText, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestBottomBadge> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RestBottomBadge> {

        /**
         * Reads in write order. The class loader resolves the parcelable class that
         * writeParcelable recorded for each text.
         */
        override fun createFromParcel(parcel: Parcel) = RestBottomBadge(
            badge = if (parcel.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(parcel),
            prefix = parcel.readParcelable(RestBottomBadge::class.java.classLoader),
            suffix = parcel.readParcelable(RestBottomBadge::class.java.classLoader),
            footerText = parcel.readParcelable(RestBottomBadge::class.java.classLoader))

        override fun newArray(size: Int): Array<RestBottomBadge?> = arrayOfNulls(size)
    }
}
