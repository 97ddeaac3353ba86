/*
 * Carries a review draft (rating, body, questions, images, videos and consent fields) and writes
 * it to a Parcel in a fixed field order that the nested creator mirrors step by step. Each list is
 * written as a count followed by each element's own writeToParcel, so every question carries its
 * answers along with it. Nullable objects get an int flag first, while nullable strings rely on
 * writeString to handle null. videoTitle is not a constructor parameter, so it is written last and
 * restored after construction.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview

class SkuReviewForm(
        override var baseObjectId: Long,
        var rating: Int,
        var reviewBody: String?,
        val requiresBody: Boolean,
        val rephraseReason: String?,
        val questions: MutableList<SkuReviewQuestion>,
        val images: List<ImageUploadPreview>,
        val localImages: MutableList<LocalImageUploadPreview>,
        val pendingReviewImages: PendingReviewImages?,
        var reviewVideos: List<SkuReviewVideo>?,
        val mediaMessage: String?,
        var creatorConsentOption: String?,
        var campaignSource: String?
) : BaseObject {

    /** Title of the review's uploaded video, set when the review is published. */
    var videoTitle: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the write order must be made identically in createFromParcel, because a
     * mismatch shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeInt(rating)
        dest.writeString(reviewBody)
        dest.writeInt((if (requiresBody) 1 else 0))
        dest.writeString(rephraseReason)
        // The count comes before the elements: two questions write 2, then question one with its
        // answers, then question two with its answers.
        dest.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(localImages.size)
        localImages.forEach {
            it.writeToParcel(dest, flags)
        }
        // a presence flag precedes each nullable value
        if (pendingReviewImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pendingReviewImages.writeToParcel(dest, flags)
        }
        // Copied to a local because reviewVideos is a var, which Kotlin cannot smart-cast to
        // non-null.
        val videos = reviewVideos
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Both the flag and the count are written, so a null list (flag 0) comes back as null
            // while an empty list (flag 1, count 0) comes back as an empty list.
            dest.writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(mediaMessage)
        dest.writeString(creatorConsentOption)
        dest.writeString(campaignSource)
        dest.writeString(videoTitle)
    }

    class Creator : Parcelable.Creator<SkuReviewForm> {

        override fun createFromParcel(parcel: Parcel): SkuReviewForm {
            val id = parcel.readLong()
            val rating = parcel.readInt()
            val reviewBody = parcel.readString()
            val requiresBody = parcel.readInt() != 0
            val rephraseReason = parcel.readString()
            val questionCount = parcel.readInt()
            // The count sizes the ArrayList up front; a count of zero yields an empty mutable list
            // rather than null.
            val questions = ArrayList<SkuReviewQuestion>(questionCount)
            for (i in 0 until questionCount) {
                questions.add(SkuReviewQuestion.CREATOR.createFromParcel(parcel))
            }
            val imageCount = parcel.readInt()
            val images = ArrayList<ImageUploadPreview>(imageCount)
            for (i in 0 until imageCount) {
                images.add(ImageUploadPreview.CREATOR.createFromParcel(parcel))
            }
            val localImageCount = parcel.readInt()
            val localImages = ArrayList<LocalImageUploadPreview>(localImageCount)
            for (i in 0 until localImageCount) {
                localImages.add(LocalImageUploadPreview.CREATOR.createFromParcel(parcel))
            }
            // Flag 0 yields null without reading any PendingReviewImages bytes, matching the write
            // side, which wrote nothing after the 0.
            val pendingReviewImages = if (parcel.readInt() == 0) {
                null
            } else {
                PendingReviewImages.CREATOR.createFromParcel(parcel)
            }
            val reviewVideos = if (parcel.readInt() == 0) {
                null
            } else {
                val videoCount = parcel.readInt()
                val videos = ArrayList<SkuReviewVideo>(videoCount)
                for (i in 0 until videoCount) {
                    videos.add(SkuReviewVideo.CREATOR.createFromParcel(parcel))
                }
                videos
            }
            val mediaMessage = parcel.readString()
            val creatorConsentOption = parcel.readString()
            val campaignSource = parcel.readString()
            // videoTitle is read last because it was written last, after campaignSource.
            val videoTitle = parcel.readString()
            // The constructor has no videoTitle parameter, so also assigns it on the new instance
            // before returning.
            return SkuReviewForm(
                    id, rating, reviewBody, requiresBody, rephraseReason, questions,
                    images, localImages, pendingReviewImages, reviewVideos, mediaMessage,
                    creatorConsentOption, campaignSource
            ).also { it.videoTitle = videoTitle }
        }

        override fun newArray(size: Int): Array<SkuReviewForm?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuReviewForm> = Creator()
    }
}
