/*
 * Holds a category id and name and makes them Parcelable. writeToParcel writes the id and then the
 * name, and CREATOR reads them back in that same order. The id property returns baseObjectId, and
 * the defaults are -1 and an empty name.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class HueyCategory constructor(
    override var baseObjectId: Long = -1,
    private val name: String = ""
) : BaseObject {

    override val id: Long
        get() = baseObjectId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<HueyCategory> {
        override fun createFromParcel(parcel: Parcel): HueyCategory {
            return HueyCategory(
                baseObjectId = parcel.readLong(),
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HueyCategory?> = arrayOfNulls(size)
    }
}
