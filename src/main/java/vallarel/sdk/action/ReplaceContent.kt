package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A command that initiates loading a new page by replacing the content of client
 */
data class ReplaceContent(val url: WebUrl) : Command() {

    override fun describeContents(): Int = 0

    /**
     * The URL is the only state, so data class equality compares URLs alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        url.writeToParcel(parcel, flags)
companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ReplaceContent> {
        override fun createFromParcel(parcel: Parcel): ReplaceContent =
            ReplaceContent(WebUrl.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ReplaceContent?> = arrayOfNulls(size)
    }
}
}
