/*
 * Command holding one web URL for a promotion. Equality and hashing use that URL, and Parcel
 * writing and reading delegate wholly to WebUrl's own writeToParcel and CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.WebUrl

class OpenAdditionalServicesPromo(
    val url: WebUrl,
) : Command(),
    Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenAdditionalServicesPromo) return false
        if (this.url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding the single url hash from 0 returns 31 * 0 + hash, the url's own hash, matching
        // equals.
        val hashes: Array<Int> = arrayOf(url.hashCode())
        return hashes.fold(0) { acc: Int, hash: Int ->
            31 * acc + hash
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Writes only the URL's fields, so createFromParcel reads nothing but a WebUrl back.
        url.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAdditionalServicesPromo> =
            object : Parcelable.Creator<OpenAdditionalServicesPromo> {
                override fun newArray(size: Int): Array<OpenAdditionalServicesPromo?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): OpenAdditionalServicesPromo =
                    OpenAdditionalServicesPromo(
                        url = WebUrl.CREATOR.createFromParcel(parcel),
                    )
            }
    }
}
