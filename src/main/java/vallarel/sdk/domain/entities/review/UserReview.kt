/*
 * Holds one user's review of a sku along with its moderation state, helpfulness votes, flag
 * status, available actions, media and sentiments, and carries it through an Android Parcel.
 * Review holds the id, text, rating, date and author. The other fields added here are read-only
 * vals, so a change means building a copy: withFlaggedState, withVote and mergeFrom each return a
 * new UserReview. writeToParcel and UserReviewCreator share one field layout, which both sides
 * must write and read in the same order.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable
import reviewstate.ReviewAction
import reviewstate.ReviewFlagStatus
import reviewstate.ReviewHelpfulness
import app.domain.util.DataSensitivity
import vallarel.sdk.domain.entities.common.PurchaseType
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.common.UnverifiedPurchase
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.user.User

/**
 * A user's review of a sku: the common fields are held by Review, the user's state of it here.
 */
class UserReview(
    override var baseObjectId: Long = -1,
    review: TextContent? = null,
    rating: Int = 0,
    createdAt: String = "",
    user: User,
    val purchaseType: PurchaseType = UnverifiedPurchase.Instance,
    val state: ReviewState,
    votes: ReviewVotes,
    val votedState: ReviewHelpfulness,
    val flaggedState: ReviewFlagStatus,
    val actions: List<ReviewAction>,
    val abstractSku: AbstractSku?,
    val variation: SkuReviewVariation? = null,
    val sentiments: Sentiments,
    val contentType: DataSensitivity,
    val images: List<UserReviewImage>,
    val pendingReviewImages: PendingReviewImages? = null,
    val reviewVideos: List<SkuReviewVideo>? = null,
    val mediaMessage: String? = null
) : Review(baseObjectId, review, rating, createdAt, user) {

    /**
     * Exposes the votes constructor argument as a read-only property; the getter only returns the
     * stored value.
     */
    val votes: ReviewVotes = votes
        get() = field

    /**
     * True when at least one action is present; an empty list gives false.
     */
    fun hasActions(): Boolean {
        return actions.isNotEmpty()
    }

    // Copy marked as flagged; purchase type and pending images fall back to their defaults.
    fun withFlaggedState(): UserReview {
        return UserReview(
            id,
            review,
            rating,
            createdAt,
            user,
            state = state,
            votes = votes,
            votedState = votedState,
            flaggedState = ReviewFlagStatus.FLAGGED,
            actions = actions,
            abstractSku = abstractSku,
            variation = variation,
            sentiments = sentiments,
            contentType = contentType,
            images = images,
            reviewVideos = reviewVideos,
            mediaMessage = mediaMessage
        )
    }

    // Copy that takes votes, vote states, sentiments and content type from the voted review.
    fun withVote(skuReviewVote: SkuReviewVote): UserReview {
        // Only the nested skuReview of the vote is read; text, rating, author, state, actions,
        // SKU, variation, images and videos stay as they are here.
        return UserReview(
            id,
            review,
            rating,
            createdAt,
            user,
            state = state,
            votes = skuReviewVote.skuReview.votes,
            votedState = skuReviewVote.skuReview.votedState,
            flaggedState = skuReviewVote.skuReview.flaggedState,
            actions = actions,
            abstractSku = abstractSku,
            variation = variation,
            sentiments = skuReviewVote.skuReview.sentiments,
            contentType = skuReviewVote.skuReview.contentType,
            images = images,
            reviewVideos = reviewVideos,
            mediaMessage = mediaMessage
        )
    }

    // Keeps this review's identity, content, state, SKU and variation; takes the rest from [other].
    fun mergeFrom(other: UserReview): UserReview {
        // For example, if other has a higher vote count and a flagged status while this one has
        // newer text, the result keeps this text with other's count and status.
        return UserReview(
            id,
            review,
            rating,
            createdAt,
            user,
            purchaseType = other.purchaseType,
            state = state,
            votes = other.votes,
            votedState = other.votedState,
            flaggedState = other.flaggedState,
            actions = other.actions,
            abstractSku = abstractSku,
            variation = variation,
            sentiments = other.sentiments,
            contentType = other.contentType,
            images = other.images,
            reviewVideos = other.reviewVideos,
            mediaMessage = other.mediaMessage
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReview> = UserReviewCreator()
    }


    /**
     * Returns the text content from Review, which may be null when the review has no text.
     */
    fun getContent(): TextContent? {
        return review
    }




    /**
     * 0 marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class UserReviewCreator : Parcelable.Creator<UserReview> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a change to one side must
         * be mirrored in the other, or every later read picks up the wrong values.
         */
        override fun createFromParcel(parcel: Parcel): UserReview {
            val id = parcel.readLong()
            // readParcelable gives null when the writer stored a null review, so content stays
            // nullable.
            val content = parcel.readParcelable<TextContent>(UserReview::class.java.classLoader)
            val rating = parcel.readInt()
            // The !! relies on createdAt having been written non-null, as the constructor type
            // requires.
            val createdAt = parcel.readString()!!
            val user = User.CREATOR.createFromParcel(parcel)
            // purchaseType and state are non-null in the constructor, so a null read here throws a
            // NullPointerException instead of building the review.
            val purchaseType = parcel.readParcelable<PurchaseType>(UserReview::class.java.classLoader)!!
            val state = parcel.readParcelable<ReviewState>(UserReview::class.java.classLoader)!!
            val votes = ReviewVotes.CREATOR.createFromParcel(parcel)
            // Enums travel by name; valueOf throws IllegalArgumentException if the name is not a
            // constant of the enum on the reading side.
            val votedState = ReviewHelpfulness.valueOf(parcel.readString()!!)
            val flaggedState = ReviewFlagStatus.valueOf(parcel.readString()!!)
            // A count precedes the action names: 2 followed by two names rebuilds a two-element
            // list, and 0 gives an empty list.
            val actionsCount = parcel.readInt()
            val actions = ArrayList<ReviewAction>(actionsCount)
            for (i in 0 until actionsCount) {
                actions.add(ReviewAction.valueOf(parcel.readString()!!))
            }
            val sku = parcel.readParcelable<AbstractSku>(UserReview::class.java.classLoader)
            // A leading int of 0 means no variation was written; any other value means a
            // SkuReviewVariation record follows.
            val variation = if (parcel.readInt() == 0) null else SkuReviewVariation.CREATOR.createFromParcel(parcel)
            val sentiments = Sentiments.CREATOR.createFromParcel(parcel)
            val contentType = DataSensitivity.valueOf(parcel.readString()!!)
            val imagesCount = parcel.readInt()
            val images = ArrayList<UserReviewImage>(imagesCount)
            for (i in 0 until imagesCount) {
                images.add(UserReviewImage.CREATOR.createFromParcel(parcel))
            }
            val pendingImages = if (parcel.readInt() == 0) null else PendingReviewImages.CREATOR.createFromParcel(parcel)
            // Videos use a presence flag and then a count, so null and empty stay distinct: null
            // is written as 0, an empty list as 1 then 0, and three videos as 1, 3 and three
            // records.
            val reviewVideos: List<SkuReviewVideo>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<SkuReviewVideo>(count).apply {
                    for (i in 0 until count) {
                        add(SkuReviewVideo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // readString gives null when writeString was passed null, matching the nullable
            // mediaMessage.
            val mediaMessage = parcel.readString()
            return UserReview(
                id,
                content,
                rating,
                createdAt,
                user,
                purchaseType,
                state,
                votes,
                votedState,
                flaggedState,
                actions,
                sku,
                variation,
                sentiments,
                contentType,
                images,
                pendingImages,
                reviewVideos,
                mediaMessage
            )
        }

        /**
         * Used by Parcel when reading arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<UserReview?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes the layout that UserReviewCreator.createFromParcel reads; baseObjectId goes first and
     * comes back as the first constructor argument.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeParcelable(review, flags)
        dest.writeInt(rating)
        dest.writeString(createdAt)
        // user, votes and sentiments are written inline with no null flag, since they are non-null
        // and are read back directly through their own CREATOR.
        user.writeToParcel(dest, flags)
        dest.writeParcelable(purchaseType, flags)
        dest.writeParcelable(state, flags)
        votes.writeToParcel(dest, flags)
        dest.writeString(votedState.name)
        dest.writeString(flaggedState.name)
        dest.writeInt(actions.size)
        actions.forEach { action -> dest.writeString(action.name) }
        dest.writeParcelable(abstractSku, flags)

        // Nullable nested objects get a 0/1 flag first, so the reader knows whether a record
        // follows.
        if (variation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            variation.writeToParcel(dest, flags)
        }

        sentiments.writeToParcel(dest, flags)
        dest.writeString(contentType.name)
        dest.writeInt(images.size)
        images.forEach { image -> image.writeToParcel(dest, flags) }

        if (pendingReviewImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pendingReviewImages.writeToParcel(dest, flags)
        }

        if (reviewVideos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reviewVideos.size)
            reviewVideos.forEach { video -> video.writeToParcel(dest, flags) }
        }

        dest.writeString(mediaMessage)
    }
}
