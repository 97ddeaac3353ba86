/*
 * JSON model for a review image that can also be sent through an Android Parcel and turned into
 * the domain UserReviewImage. writeToParcel and ParcelCreator must keep the same order: an int
 * that marks whether reviewId is present, the long only when it is, then url. Conversion to the
 * domain entity yields null unless AvailabilityChecks.hasValue(url) holds.
 */
package vallarel.sdk.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.util.AvailabilityChecks

@JsonObject
class UserReviewImage(
        @JsonField(name = arrayOf("review_id"))
        var reviewId: Long? = null,

        @JsonField(name = arrayOf("url"))
        var url: String? = null

) : vallarel.sdk.domain.entities.RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker lets a null id survive the parcel: 0 means absent, and 1 means a long
        // follows, so reviewId 42 writes 1, 42, then url.
        if (reviewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reviewId!!)
        }
        dest.writeString(url)
    }

    // A missing review id is mapped to -1
    fun toEntity(): vallarel.sdk.domain.entities.review.UserReviewImage?
            = toEntityWithId(reviewId ?: -1)

    /**
     * Uses the passed id, not the stored reviewId; url!! is reached only after the hasValue check.
     */
    fun toEntityWithId(reviewId: Long):
            vallarel.sdk.domain.entities.review.UserReviewImage? {
        return if (AvailabilityChecks.hasValue(url)) {
            vallarel.sdk.domain.entities.review.UserReviewImage(
                    reviewId,
                    UrlImage(url!!)
            )
        } else {
            null
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserReviewImage> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<UserReviewImage> {

            override fun createFromParcel(i: Parcel): UserReviewImage = UserReviewImage(
                    reviewId = if (i.readInt() == 0) {
                        null as Long?
                    } else {
                        i.readLong()
                    },
                    url = i.readString()
            )

            override fun newArray(size: Int): Array<UserReviewImage?>
                    = arrayOfNulls(size)
        }
    }

}
