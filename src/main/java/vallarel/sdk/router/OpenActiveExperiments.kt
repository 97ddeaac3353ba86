/*
 * Command wrapping a single ApiDefinedRequest, compared and hashed by that request. It goes
 * through a Parcel by delegating to the request's own serialization and is rebuilt with
 * ApiDefinedRequest.CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class OpenActiveExperiments(
    val apiDefinedRequest: ApiDefinedRequest,
) : Command(),
    Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenActiveExperiments) return false
        if (this.apiDefinedRequest != other.apiDefinedRequest) return false

        return true
    }

    /**
     * With one field, the fold gives 31 * 0 + h, so the result equals
     * apiDefinedRequest.hashCode(), consistent with equals.
     */
    override fun hashCode(): Int {
        val hashes: Array<Int> = arrayOf(apiDefinedRequest.hashCode())
        return hashes.fold(0) { acc: Int, hash: Int ->
            31 * acc + hash
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // No header is written, so the parcel holds exactly what the request writes.
        // createFromParcel must therefore read nothing else first.
        apiDefinedRequest.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenActiveExperiments> = object : Parcelable.Creator<OpenActiveExperiments> {
            override fun newArray(size: Int): Array<OpenActiveExperiments?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): OpenActiveExperiments = OpenActiveExperiments(
                apiDefinedRequest = ApiDefinedRequest.CREATOR.createFromParcel(parcel),
            )
        }
    }
}
