/*
 * Describes a command carrying a web address and optional loopback parameters, and moves both into
 * an Android Parcel and back. writeToParcel and CREATOR must agree on field order: the url comes
 * first, then an int flag, then the loopback parameters only when that flag is 1.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.WebUrl

public class OpenBraroRenModal(
    public val url: WebUrl,
    public val loopbackUrlParams: LoopbackUrlParams?,
) : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        this.url.writeToParcel(dest, flags)
        // A 0 marks a missing value, so the reader knows not to call the loopback creator; a 1
        // means the parameters' own parcel data follows.
        if (loopbackUrlParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.loopbackUrlParams.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenBraroRenModal> = object :
            Parcelable.Creator<OpenBraroRenModal> {
            override fun createFromParcel(parcel: Parcel): OpenBraroRenModal =
                OpenBraroRenModal(
                    url = WebUrl.CREATOR.createFromParcel(parcel),
                    loopbackUrlParams = if (parcel.readInt() == 0) null else
                                        LoopbackUrlParams.CREATOR.createFromParcel(parcel),
                )
            override fun newArray(size: Int): Array<OpenBraroRenModal?> = arrayOfNulls(size)
        }
    }
}
