/*
 * Pairs a policy link with its display label and writes both to a Parcel, link first, for CREATOR
 * to read back in the same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject

class ReturnRequestPolicyInfo(
    val policyUrl: String,
    val policyLabel: String
) : RootObject() {

    /**
     * True only when both strings are non-empty; for example, a URL with an empty label reports
     * false.
     */
    val isComplete: Boolean
        get() = policyUrl.isNotEmpty() && policyLabel.isNotEmpty()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnRequestPolicyInfo> {

            override fun createFromParcel(parcel: Parcel) = ReturnRequestPolicyInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ReturnRequestPolicyInfo>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(policyUrl)
        writeString(policyLabel)
    }

    override fun toString(): String {
        return "ReturnRequestPolicyInfo(policyUrl='$policyUrl', policyLabel=$policyLabel)"
    }
}
