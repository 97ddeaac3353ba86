/*
 * Wraps a single web address as a command that compares by value and travels through an Android
 * Parcel as nothing but the address's own parcel data.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.WebUrl

public class OpenOfficialResellerDrawer(
    public val url: WebUrl,
) : Command() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenOfficialResellerDrawer) return false

        if (this.url != other.url) return false

        return true
    }

    /**
     * Equals the url's hash, so two commands with equal addresses hash alike, matching equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        this.url.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenOfficialResellerDrawer> = object :
            Parcelable.Creator<OpenOfficialResellerDrawer> {
            // Reads only the address, mirroring writeToParcel, which writes no flags or extra
            // fields.
            override fun createFromParcel(parcel: Parcel): OpenOfficialResellerDrawer =
                OpenOfficialResellerDrawer(
                    url = WebUrl.CREATOR.createFromParcel(parcel),
                )
            override fun newArray(size: Int): Array<OpenOfficialResellerDrawer?> = arrayOfNulls(size)
        }
    }
}
