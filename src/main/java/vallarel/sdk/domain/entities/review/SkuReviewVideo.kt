/*
 * Describes a review video whose fields are all optional and writes each to a Parcel behind a
 * presence flag, except videoUid, which writeString already handles when null. The creator reads
 * flags and values in the identical order, so null, false and true all survive the round trip.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class SkuReviewVideo(
        val id: Long? = null,
        val thumbnail: UrlImage? = null,
        val enabled: Boolean? = null,
        val videoUid: String? = null
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a presence flag precedes each nullable value
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (thumbnail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // enabled takes two ints, the presence flag and then 1 or 0, so it can distinguish
            // null from false.
            dest.writeInt(if (enabled) 1 else 0)
        }
        dest.writeString(videoUid)
    }

    class Creator : Parcelable.Creator<SkuReviewVideo> {
        override fun createFromParcel(parcel: Parcel): SkuReviewVideo {
            // Example: id 5, no thumbnail, enabled false and uid "v" are written as 1, 5, 0, 1, 0,
            // "v", and read back in that sequence.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val thumbnail = if (parcel.readInt() == 0) {
                null
            } else {
                UrlImage.CREATOR.createFromParcel(parcel)
            }
            val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return SkuReviewVideo(id, thumbnail, enabled, parcel.readString())
        }

        override fun newArray(size: Int): Array<SkuReviewVideo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuReviewVideo> = Creator()
    }
}
