/*
 * Holds a cost, a label and a description as an immutable value that can pass through an Android
 * Parcel, with equality and hashing over all three fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.Price

class BlpStatus(
    val cost: Price?,
    val label: String,
    val description: String
) : RootObject, Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; the label and description
     * reads use !!, so they throw if the parcel held a null string there.
     */
    private constructor(src: Parcel) : this(
        src.readParcelable(BlpStatus::class.java.classLoader),
        src.readString()!!,
        src.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other is BlpStatus) {
            return cost == other.cost &&
                    label == other.label &&
                    description == other.description
        }
        return false
    }

    override fun hashCode(): Int = Objects.hash(cost, label, description)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cost, flags)
        dest.writeString(label)
        dest.writeString(description)
    }

    companion object {

        /**
         * Shared placeholder instance with no cost and blank label and description.
         */
        val EMPTY = BlpStatus(null, "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<BlpStatus> = object : Parcelable.Creator<BlpStatus> {
            override fun createFromParcel(parcel: Parcel): BlpStatus = BlpStatus(parcel)
            override fun newArray(size: Int): Array<BlpStatus?> = arrayOfNulls(size)
        }
    }
}
