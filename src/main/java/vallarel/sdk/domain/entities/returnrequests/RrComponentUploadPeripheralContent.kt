/*
 * Display texts for an upload component: the four inherited texts from PeripheralContent plus the
 * label for the upload button. In a Parcel they are five strings in constructor order, and CREATOR
 * reads them back in the same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

class RrComponentUploadPeripheralContent(
    override val hint: String,
    override val label: String,
    override val placeholderInfo: String,
    override val subLabel: String,
    val uploadButtonLabel: String
) : PeripheralContent(hint, label, placeholderInfo, subLabel) {

    /**
     * The order must match createFromParcel: hint, label, placeholderInfo, subLabel,
     * uploadButtonLabel. Because all five are strings, a swap would mislabel the fields without
     * any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hint)
        out.writeString(label)
        out.writeString(placeholderInfo)
        out.writeString(subLabel)
        out.writeString(uploadButtonLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrComponentUploadPeripheralContent> {
            override fun createFromParcel(parcel: Parcel): RrComponentUploadPeripheralContent {
                return RrComponentUploadPeripheralContent(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RrComponentUploadPeripheralContent?> {
                return arrayOfNulls(size)
            }
        }

    }
}
