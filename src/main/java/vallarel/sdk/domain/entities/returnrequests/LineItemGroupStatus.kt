/*
 * Pairs a status text with a LineItemGroupStatusCode enum and parcels both as strings, status
 * first.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject

class LineItemGroupStatus(
    val status: String,
    val lineItemGroupStatusCodeCode: LineItemGroupStatusCode
) : RootObject() {

    /**
     * Prints the code under the label statusCode rather than under its property name.
     */
    override fun toString(): String {
        return "LineItemGroupStatus(status='$status', statusCode=$lineItemGroupStatusCodeCode)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // The enum travels by name and is restored with valueOf, so a parcel holding a name that
        // matches no current constant throws IllegalArgumentException on read.
        out.writeString(lineItemGroupStatusCodeCode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineItemGroupStatus> =
            object : Parcelable.Creator<LineItemGroupStatus> {
                override fun createFromParcel(parcel: Parcel): LineItemGroupStatus {
                    return LineItemGroupStatus(
                        parcel.readString()!!,
                        LineItemGroupStatusCode.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<LineItemGroupStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
