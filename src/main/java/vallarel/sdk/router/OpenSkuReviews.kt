/*
 * Represents a command with an optional review id, compared by value and written to an Android
 * Parcel as a presence flag followed by the id when present.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

public class OpenSkuReviews(
    public val reviewId: Long?,
) : Command() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenSkuReviews) return false

        if (this.reviewId != other.reviewId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0; otherwise the Long hash is used, so equal ids give equal hashes.
        var result = reviewId?.hashCode() ?: 0
        return result
    }

    override fun toString(): String = "OpenSkuReviews(reviewId=$reviewId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // For reviewId 42 the parcel gets 1 then 42; for null it gets only 0, and the reader skips
        // readLong on seeing 0.
        if (reviewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reviewId)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuReviews> = object :
            Parcelable.Creator<OpenSkuReviews> {
            override fun createFromParcel(parcel: Parcel): OpenSkuReviews = OpenSkuReviews(
                reviewId = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
            override fun newArray(size: Int): Array<OpenSkuReviews?> = arrayOfNulls(size)
        }
    }
}
