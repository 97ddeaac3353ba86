/*
 * Model pairing a pending-image count with an optional reason. It is read and written as JSON by
 * its generated mapper, parcelled as an int followed by a string, and turned into the domain
 * PendingReviewImages entity by toEntity.
 */
package vallarel.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PendingReviewImages : RootObject {

    @JsonField
    var count: Int = 0

    @JsonField
    var reason: String? = null

    constructor(count: Int = 0, reason: String? = null) : super() {
        this.count = count
        this.reason = reason
    }

    constructor()

    /**
     * createFromParcel reads count and then reason, so this order must match it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(reason)
    }

    /**
     * A null reason becomes "" in the entity, so null and empty reasons look the same afterwards.
     */
    fun toEntity(): vallarel.sdk.domain.entities.review.PendingReviewImages =
            vallarel.sdk.domain.entities.review.PendingReviewImages(count, reason ?: "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingReviewImages> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<PendingReviewImages> {
            override fun createFromParcel(parcel: Parcel): PendingReviewImages = PendingReviewImages(
                    count = parcel.readInt(),
                    reason = parcel.readString())

            override fun newArray(size: Int): Array<PendingReviewImages?> = arrayOfNulls(size)
        }
    }
}
