/*
 * Wraps a single message string for parcelling, so its parcel record is just that string. It is
 * also embedded inline inside SkuCommentInfo's record.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class SkuCommentHeader(val message: String) : RootObject {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SkuCommentHeader> = object : Parcelable.Creator<SkuCommentHeader> {

            // readString()!! throws if a null string was written at this position.
            override fun createFromParcel(parcel: Parcel) = SkuCommentHeader(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SkuCommentHeader?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(message)
        }
    }
}
