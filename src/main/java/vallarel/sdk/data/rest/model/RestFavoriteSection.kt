/*
 * Holds one favorite section entry from the API and can be passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must agree on one order: id, favoritableId,
 * favoritableSection, count, with each Int preceded by a 0/1 presence flag.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestFavoriteSection(
    @JsonField(name = ["id"])
    var id: Int? = null,
    @JsonField(name = ["favoritable_id"])
    var favoritableId: Int? = null,
    @JsonField(name = ["favoritable_section"])
    var favoritableSection: String? = null,

    @JsonField(name = ["count"])
    var count: String? = null

) : RootObject(), Parcelable {
    /**
     * Compares only the four declared fields, so anything inherited from RootObject does not
     * affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestFavoriteSection) return false

        if (id != other.id) return false
        if (favoritableId != other.favoritableId) return false
        if (favoritableSection != other.favoritableSection) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the 31-multiplier fold; with only id = 2 set, the result is 2
        // * 31 * 31 * 31 = 59582.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (favoritableId?.hashCode() ?: 0)
        result = 31 * result + (favoritableSection?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RestFavoriteSection(id=$id, favoritableId=$favoritableId, favoritableSection=$favoritableSection, count=$count)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        if (favoritableId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(favoritableId!!)
        }
        dest.writeString(favoritableSection)
        dest.writeString(count)
    }

    /**
     * Named CREATOR so the companion appears as the static CREATOR field that Android looks up
     * when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<RestFavoriteSection> {
        override fun createFromParcel(parcel: Parcel): RestFavoriteSection {
            // Named arguments are evaluated in written order, so each flag is read right before
            // its value; for id = 5 and no favoritableId the parcel holds 1, 5, 0, then the two
            // strings.
            return RestFavoriteSection(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                favoritableId = if (parcel.readInt() == 0) null else parcel.readInt(),
                favoritableSection = parcel.readString(),
                count = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RestFavoriteSection?> {
            return arrayOfNulls(size)
        }
    }
}
