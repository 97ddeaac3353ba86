/*
 * Describes a thumbnail screen listing review images and flattens it to and from a Parcel. Unlike
 * the gallery screen it has no selected index, so the stream starts directly with the image count,
 * followed by each image as a Parcelable.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.review.UserReviewImage

class ReviewMediaThumbsScreen(
    val userReviewImages: List<UserReviewImage>,
) : SkuVerticalScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(userReviewImages.size)
        userReviewImages.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class ReviewMediaThumbsScreenCreator : Parcelable.Creator<ReviewMediaThumbsScreen> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ReviewMediaThumbsScreen {
            val imageCount = parcel.readInt()
            val imagesList = ArrayList<UserReviewImage?>(imageCount)

            // Reads exactly as many images as the count written first, in list order, using this
            // class's loader to find the image class.
            repeat(imageCount) {
                imagesList.add(
                    parcel.readParcelable(ReviewMediaThumbsScreen::class.java.classLoader),
                )
            }

            return ReviewMediaThumbsScreen(imagesList as List<UserReviewImage>)
        }

        override fun newArray(size: Int): Array<ReviewMediaThumbsScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewMediaThumbsScreen> = ReviewMediaThumbsScreenCreator()
    }
}
