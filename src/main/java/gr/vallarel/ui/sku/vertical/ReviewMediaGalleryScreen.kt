/*
 * Describes a gallery screen of review images opened at a chosen position, and flattens it to and
 * from a Parcel so it can move between Android components. writeToParcel writes the index, then a
 * count, then each image, and the creator must read them back in exactly that order.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.review.UserReviewImage

class ReviewMediaGalleryScreen(
    val selectedIndex: Int,
    val userReviewImages: List<UserReviewImage>,
) : SkuVerticalScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(selectedIndex)

        // The count goes first so createFromParcel knows how many images to read; an empty list
        // writes 0 and reads back as an empty list.
        dest.writeInt(userReviewImages.size)
        userReviewImages.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class ReviewMediaGalleryScreenCreator : Parcelable.Creator<ReviewMediaGalleryScreen> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ReviewMediaGalleryScreen {
            val selectedIndex = parcel.readInt()
            val imageCount = parcel.readInt()
            val imagesList = ArrayList<UserReviewImage?>(imageCount)

            repeat(imageCount) {
                imagesList.add(
                    parcel.readParcelable(ReviewMediaGalleryScreen::class.java.classLoader),
                )
            }

            return ReviewMediaGalleryScreen(selectedIndex, imagesList as List<UserReviewImage>)
        }

        override fun newArray(size: Int): Array<ReviewMediaGalleryScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewMediaGalleryScreen> = ReviewMediaGalleryScreenCreator()
    }
}
