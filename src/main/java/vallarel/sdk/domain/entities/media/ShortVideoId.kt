/*
 * Pairs a base object id with a NonBlankString uid and writes both to a Parcel and back.
 */
package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.NonBlankString

class ShortVideoId(
    override var baseObjectId: Long,
    val uid: NonBlankString
) : BaseObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(baseObjectId)
        // The uid goes after the long id, and createFromParcel reads them in that same order,
        // passing the uid part to NonBlankString.CREATOR.
        uid.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideoId> =
            object : Parcelable.Creator<ShortVideoId> {
                // Inside with(parcel), parcel is the receiver itself, so readLong and the uid's
                // CREATOR read from one stream in sequence.
                override fun createFromParcel(parcel: Parcel): ShortVideoId = with(parcel) {
                    ShortVideoId(
                        baseObjectId = readLong(),
                        uid = NonBlankString.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ShortVideoId?> = arrayOfNulls(size)
            }
    }
}
