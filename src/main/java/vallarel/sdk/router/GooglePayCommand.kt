/*
 * Command carrying a non-blank payment payload and the URL to go to on success, with value-based
 * equality and Parcel support. writeToParcel writes payload then successUrl, and the CREATOR reads
 * them back positionally in that order.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

class GooglePayCommand(
    val payload: NonBlankString,
    val successUrl: WebUrl,
) : Command(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two commands are equal only when both payload and successUrl are equal.
        if (other !is GooglePayCommand) return false

        if (this.payload != other.payload) return false
        if (this.successUrl != other.successUrl) return false

        return true
    }

    /**
     * Folds the field hashes as 31 * acc + hash, starting from 0. With a payload hash of 2 and a
     * url hash of 5, this gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        val hashes: Array<Int> = arrayOf(payload.hashCode(), successUrl.hashCode())
        return hashes.fold(0) { acc: Int, hash: Int ->
            31 * acc + hash
        }
    }

    override fun toString(): String =
        "GooglePayCommand(payload=$payload, successUrl=$successUrl)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        payload.writeToParcel(dest, flags)
        successUrl.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayCommand> = object : Parcelable.Creator<GooglePayCommand> {
            override fun newArray(size: Int): Array<GooglePayCommand?> = arrayOfNulls(size)

            // Arguments are positional, so the payload must be read first to match the write
            // order.
            override fun createFromParcel(parcel: Parcel): GooglePayCommand = GooglePayCommand(
                NonBlankString.CREATOR.createFromParcel(parcel),
                WebUrl.CREATOR.createFromParcel(parcel),
            )
        }
    }
}
