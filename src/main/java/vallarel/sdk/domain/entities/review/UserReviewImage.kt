/*
 * Pairs a review id with one URL image and serializes both into a Parcel; CREATOR rebuilds it by
 * reading the long and then the image, the same order writeToParcel uses.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

data class UserReviewImage(
    val reviewId: Long,
    val image: UrlImage
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReviewImage> = UserReviewImageCreator()
    }

    class UserReviewImageCreator : Parcelable.Creator<UserReviewImage> {
        override fun createFromParcel(parcel: Parcel): UserReviewImage {
            return UserReviewImage(parcel.readLong(), UrlImage.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserReviewImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The image has no null flag because it is non-null and is read back directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(reviewId)
        image.writeToParcel(dest, flags)
    }
}
