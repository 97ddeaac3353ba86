/*
 * Holds one applied key/value term from the REST payload, with a display label and a visibility
 * flag. It can travel through an Android Parcel, and toListingKeyword turns it into a domain
 * ListingKeyword. Creator reads the parcel in exactly the order writeToParcel writes it, and
 * passes the values to the four-argument constructor in that same key, value, label order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.listing.ListingTerm
import app.domain.util.orNullIfBlank

@JsonObject
class RestAppliedTerm() : RootObject() {
    @JsonField(name = ["key"])
    var key: String? = null

    @JsonField(name = ["value"])
    var value: String? = null

    @JsonField(name = ["label"])
    var label: String? = null

    @JsonField(name = ["visible"])
    var visible: Boolean? = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.value)
        dest.writeString(this.label)
        // The nullable flag is written as a presence int followed by the value, so true writes
        // 1,1, false writes 1,0 and null writes only 0.
        if (this.visible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.visible!!) 1 else 0)
        }
    }

    fun toListingKeyword(): ListingKeyword? {
        // Any null or blank label, key or value makes the whole term unusable, so it returns null.
        val nonBlankLabel = label.orNullIfBlank() ?: return null
        val nonBlankKey = key.orNullIfBlank() ?: return null
        val nonBlankValue = value.orNullIfBlank() ?: return null

        return ListingKeyword(
            label = nonBlankLabel,
            enabled = visible ?: false,
            term = ListingTerm(
                key = nonBlankKey,
                value = nonBlankValue,
            ),
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestAppliedTerm> = Creator()
    }

    class Creator : Parcelable.Creator<RestAppliedTerm> {
        /**
         * The second readInt is only reached when the presence int is non-zero, matching the one-
         * or two-int layout that writeToParcel uses.
         */
        override fun createFromParcel(source: Parcel): RestAppliedTerm = RestAppliedTerm(
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<RestAppliedTerm?> = arrayOfNulls(size)
    }

    constructor(
        key: String?,
        value: String?,
        label: String?,
        visible: Boolean?
    ) : this() {
        this.key = key
        this.value = value
        this.label = label
        this.visible = visible
    }
}
