package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an action that causes a cart update
 */
object RefreshCart : Command() {

    override fun describeContents(): Int = 0

    /**
     * Writes a placeholder int, which createFromParcel must consume to keep later reads aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        // no  attributes to write
        parcel.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<RefreshCart> {
        override fun createFromParcel(parcel: Parcel): RefreshCart {
            // no attributes to read
            parcel.readInt()
            // A plain object has no equals override, so returning the singleton keeps identity
            // equality working.
            return RefreshCart
        }

        override fun newArray(size: Int): Array<RefreshCart?> = arrayOfNulls(size)
    }
}
