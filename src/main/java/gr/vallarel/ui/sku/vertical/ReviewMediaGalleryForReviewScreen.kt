/*
 * Screen destination for a review's media gallery, holding the review, the selected position and
 * the images. The parcel layout is the review, selectedIndex, the image count, then each image,
 * and CREATOR reads them back in that order.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.review.UserReview

public class ReviewMediaGalleryForReviewScreen(
    val review: UserReview,
    val selectedIndex: Int,
    val mediaList: List<UrlImage>
) : SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<ReviewMediaGalleryForReviewScreen> = object :
            Parcelable.Creator<ReviewMediaGalleryForReviewScreen> {
            override fun createFromParcel(source: Parcel):
                ReviewMediaGalleryForReviewScreen = ReviewMediaGalleryForReviewScreen(
                review = source.readParcelable<UserReview>(ReviewMediaGalleryForReviewScreen::class.java.getClassLoader())!!,
                selectedIndex = source.readInt(),
                mediaList = run {
                    // The count written first sets the list capacity and the loop bound; a count
                    // of 0 skips the loop and gives an empty list.
                    val listCount = source.readInt()
                    val list = ArrayList<UrlImage>(listCount)
                    for (i in 0 until listCount) {
                        list.add(source.readParcelable<UrlImage>(ReviewMediaGalleryForReviewScreen::class.java.getClassLoader())!!)
                    }
                    list
                })

            override fun newArray(size: Int): Array<ReviewMediaGalleryForReviewScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(review, flags)
        dest.writeInt(selectedIndex)
        // Size goes first so the reader knows how many images to read, for example 3 followed by
        // three parcelables.
        dest.writeInt(mediaList.size)
        mediaList.forEach { listItem -> dest.writeParcelable(listItem, flags) }
    }
}
