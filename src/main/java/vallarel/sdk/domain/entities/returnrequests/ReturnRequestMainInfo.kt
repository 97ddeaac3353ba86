/*
 * Holds an order's summary for a return request: the order code, the submission time as text, a
 * cancellable flag and the policy info. The flag is private and read through isCancellable. In the
 * parcel it travels as an int, 1 for true and 0 for false, between the order code and the
 * submission time.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ReturnRequestMainInfo(
    val orderCode: String,
    private val cancellable: Boolean,
    val submittedAt: String,
    val policyInfo: ReturnRequestPolicyInfo,
) : RootObject {

    val isCancellable
        get() = cancellable

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnRequestMainInfo> {

            // Any nonzero int decodes as true, which matches the 1/0 encoding in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ReturnRequestMainInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                ReturnRequestPolicyInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReturnRequestMainInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(orderCode)
        writeInt(if (cancellable) 1 else 0)
        writeString(submittedAt)
        policyInfo.writeToParcel(out, flags)
    }

    override fun toString(): String {
        return "ReturnRequestMainInfo(orderCode='$orderCode', cancellable=$cancellable, submittedAt=$submittedAt, " +
                "returnRequestPolicyInfo=$policyInfo)"
    }
}
