package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import helpcenter.HelpCenterType
import java.util.Objects

/**
 * Describes an **opening** to the Help Center feature.
 *
 * @property type The [HelpCenterType] to open
 * @property ids A list of ids of this opening
 * @property orderCode Optional order code of a given order
 * @see [HelpCenterType]
 */
class GoToHelpCenter(val type: HelpCenterType, val ids: List<Long>, val orderCode: String?) : RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToHelpCenter) return false

        return this.type == other.type && this.ids == other.ids && this.orderCode == other.orderCode
    }

    /**
     * orderCode is left out of the hash; equal objects still hash alike, but routes differing only
     * in orderCode collide.
     */
    override fun hashCode() = Objects.hash(type, ids)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name, so renaming a constant breaks valueOf for parcels written
        // before the rename.
        dest.writeString(type.name)
        // The count is written before the ids so the reader knows how many longs follow.
        dest.writeInt(ids.size)
        for (id in ids) dest.writeLong(id)
        // orderCode may be null; writeString and readString carry null through.
        dest.writeString(orderCode)
    }

    companion object CREATOR : Parcelable.Creator<GoToHelpCenter> {
        override fun createFromParcel(parcel: Parcel): GoToHelpCenter {
            val type = HelpCenterType.valueOf(parcel.readString()!!)
            val ids = mutableListOf<Long>().apply {
                repeat(parcel.readInt()) { add(parcel.readLong()) }
            }
            return GoToHelpCenter(type, ids, parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToHelpCenter?>(size)
    }
}
