/*
 * REST model for an image attached to a user review. It converts to the domain UserReviewImage and
 * is parceled with a presence flag for the nullable id.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.NonBlankChecks as TextChecks

@JsonObject
class UserReviewImage(
    @JsonField(name = ["review_id"])
    var reviewId: Long? = null,

    @JsonField(name = ["url"])
    var url: String? = null
): vallarel.sdk.domain.entities.RootObject {
    /**
     * A missing reviewId becomes -1; for example, {"url":"x"} gives a domain image with id -1.
     */
    fun toDomain() = toDomainWithId(reviewId ?: -1)

    /**
     * Returns null whenever TextChecks.hasText rejects url, so the non-null assertion below only
     * runs on accepted text.
     */
    fun toDomainWithId(reviewId:Long) = when {
        TextChecks.hasText(url) -> vallarel.sdk.domain.entities.review.UserReviewImage(
            reviewId,
            UrlImage(url!!)
        )
        else -> null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes an int flag (0 for absent, 1 for present) before the long. createFromParcel must
        // read the flag, the long and the string in this same order.
        if (reviewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(reviewId!!)
        }
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserReviewImage> {
            override fun createFromParcel(parcel: Parcel): UserReviewImage {
                return UserReviewImage(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserReviewImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
