/*
 * Holds what the user entered for one returned line item: compensation type, return reason,
 * comments and uploaded images. It carries that input across an Android Parcel. writeToParcel
 * writes the three strings and then hands the images to their own writeToParcel. CREATOR reads the
 * values back in exactly that order, so any change to one side must be made to the other.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.data.rest.model.RootObject

class ReturnedLineItemUserContent(
    val compensationType: String,
    val returnReason: String,
    val userComments: String,
    val userUploadedImages: SkuImages
) : RootObject() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(compensationType)
        out.writeString(returnReason)
        out.writeString(userComments)
        userUploadedImages.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnedLineItemUserContent> {
            override fun createFromParcel(parcel: Parcel): ReturnedLineItemUserContent {
                // The images were written inline with no class-name header, so they are read
                // directly with SkuImages.CREATOR rather than with readParcelable.
                return ReturnedLineItemUserContent(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    SkuImages.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReturnedLineItemUserContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "ReturnedLineItemUserContent(compensationType='$compensationType', " +
            "returnReason=$returnReason, userComments=$userComments, userUploadedImages=$userUploadedImages)"
    }
}
