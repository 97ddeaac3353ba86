/*
 * Command carrying the WebUrl that the share dialog acts on, parcelled as the URL's own fields.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

class ShowShareDialog(val url: WebUrl) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No tag is written, so the reader must know the next data is a WebUrl and use
        // WebUrl.CREATOR, as createFromParcel does.
        url.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowShareDialog> =
            object : Parcelable.Creator<ShowShareDialog> {
                override fun createFromParcel(parcel: Parcel): ShowShareDialog =
                    ShowShareDialog(WebUrl.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ShowShareDialog?> = arrayOfNulls(size)
            }
    }
}
