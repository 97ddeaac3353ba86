/*
 * Holds the loyalty points badge and its prefix, as read from JSON, and makes the pair Parcelable.
 * writeToParcel and ParcelCreator must read and write the same fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
internal class Loyalty(
    
    @JsonField(name = ["points_badge"])
    var pointsBadge: RestBadge? = null,
    
    @JsonField(name = ["prefix"])
    var prefix: String? = null
) : RootObject() {
    
    /**
     * Writes a 0 or 1 marker and then, only when present, the badge itself, followed by prefix.
     * createFromParcel reads the marker first to know whether badge data follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pointsBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pointsBadge!!.writeToParcel(dest, flags)
        }
        dest.writeString(prefix)
    }

    class ParcelCreator : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(source: Parcel): Loyalty {
            // The arguments are evaluated in order, so the marker and badge are read before
            // prefix, which matches the write order. A marker of 0 yields a null badge without
            // reading badge data.
            return Loyalty(
                if (source.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(source),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Loyalty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field under the name CREATOR, which is how Android's Parcelable
         * machinery finds the creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<Loyalty> = ParcelCreator()
    }
}
