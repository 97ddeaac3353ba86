/*
 * Groups paging, rating statistics, a review image gallery, two optional info texts and an
 * optional UserReview into one Parcelable value. writeToParcel and UserReviewsExtrasCreator share
 * one field order. Each nullable field is preceded by a 0/1 presence flag, and the gallery is
 * preceded by its size.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.paging.Pagination

data class UserReviewsExtras(
    val pagination: Pagination?,
    val ratingsStatistics: RatingStatistics?,
    val reviewMediaGallery: List<UserReviewImage>,
    val reviewInfoTooltip: NonBlankString?,
    val reviewInfo: NonBlankString?,
    val ownSkuReview: UserReview?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReviewsExtras> = UserReviewsExtrasCreator()
    }

    class UserReviewsExtrasCreator : Parcelable.Creator<UserReviewsExtras> {
        /**
         * Reads in the same order writeToParcel writes; a flag of 0 yields null, and any other
         * value means a record follows.
         */
        override fun createFromParcel(parcel: Parcel): UserReviewsExtras {
            val pagination = if (parcel.readInt() == 0) {
                null
            } else {
                Pagination.CREATOR.createFromParcel(parcel)
            }
            val ratingStatistics = if (parcel.readInt() == 0) {
                null
            } else {
                RatingStatistics.CREATOR.createFromParcel(parcel)
            }
            // The gallery is never null: a count of 0 gives an empty list, and a count of 2 reads
            // two UserReviewImage records.
            val reviewMediaGalleryCount = parcel.readInt()
            val reviewMediaGallery = ArrayList<UserReviewImage>(reviewMediaGalleryCount)
            for (i in 0 until reviewMediaGalleryCount) {
                reviewMediaGallery.add(UserReviewImage.CREATOR.createFromParcel(parcel))
            }
            val reviewInfoTooltip = if (parcel.readInt() == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            }
            val reviewInfo = if (parcel.readInt() == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            }
            // ownSkuReview is read with UserReview's own layout, so any change to that layout also
            // changes what follows this flag.
            val ownSkuReview = if (parcel.readInt() == 0) {
                null
            } else {
                UserReview.CREATOR.createFromParcel(parcel)
            }
            return UserReviewsExtras(
                pagination,
                ratingStatistics,
                reviewMediaGallery,
                reviewInfoTooltip,
                reviewInfo,
                ownSkuReview
            )
        }

        override fun newArray(size: Int): Array<UserReviewsExtras?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: pagination, statistics, gallery, tooltip, info,
     * then own review.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
        if (ratingsStatistics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ratingsStatistics.writeToParcel(dest, flags)
        }
        dest.writeInt(reviewMediaGallery.size)
        // let only renames dest to parcel; images are written in list order, which is the order
        // the reader rebuilds them in.
        dest.let { parcel ->
            reviewMediaGallery.forEach { image ->
                image.writeToParcel(parcel, flags)
            }
        }
        if (reviewInfoTooltip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviewInfoTooltip.writeToParcel(dest, flags)
        }
        if (reviewInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviewInfo.writeToParcel(dest, flags)
        }
        if (ownSkuReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ownSkuReview.writeToParcel(dest, flags)
        }
    }
}
