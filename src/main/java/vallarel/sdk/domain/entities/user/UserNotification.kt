/*
 * Holds one user notification (its type, triggering event, viewed and aggregated flags, snapshot,
 * category and question ids, optional Sku, rating, comment type and user) and moves it across
 * Android Parcels. writeToParcel writes the fields in a fixed order, and UserNotificationCreator
 * reads them back in that same order before passing them to the full constructor, so a field added
 * on one side must be added at the same position on the other. Nested parts write and read
 * themselves through their own writeToParcel and CREATOR. equals and hashCode use only
 * baseObjectId, while compareTo also consults the event name.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import comments.DismissModalEffect
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The no-argument constructor leaves every field at its default (id -1, type GENERIC, fresh event,
 * snapshot and user, no Sku), and the secondary constructor overwrites all twelve.
 */
class UserNotification() : BaseObject, Comparable<UserNotification> {

    /**
     * Defaults to -1 until the full constructor assigns it. The private setter keeps outside code
     * from changing it, which matters because equals, hashCode and compareTo all read it.
     */
    override var baseObjectId: Long = -1
        private set

    var notificationType: NotificationType = NotificationType.GENERIC
        private set

    private var aggregated = false

    var notificationEvent: UserNotificationEvent = UserNotificationEvent()
        private set

    private var isViewed = false

    private var snapshot: Snapshot = Snapshot()

    private var categoryId: Long = -1

    private var questionId: Long = -1

    private var sku: Sku? = null

    private var reviewRating: Int = 0

    private var skuCommentType: DismissModalEffect = DismissModalEffect.UNKNOWN

    private var user: User = User()

    constructor(
        baseObjectId: Long,
        notificationType: NotificationType,
        aggregated: Boolean,
        notificationEvent: UserNotificationEvent,
        isViewed: Boolean,
        snapshot: Snapshot,
        categoryId: Long,
        questionId: Long,
        sku: Sku?,
        reviewRating: Int,
        skuCommentType: DismissModalEffect,
        user: User
    ) : this() {
        this.baseObjectId = baseObjectId
        this.notificationType = notificationType
        this.aggregated = aggregated
        this.notificationEvent = notificationEvent
        this.isViewed = isViewed
        this.snapshot = snapshot
        this.categoryId = categoryId
        this.questionId = questionId
        this.sku = sku
        this.reviewRating = reviewRating
        this.skuCommentType = skuCommentType
        this.user = user
    }

    /**
     * Two notifications are equal whenever their ids match, even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is UserNotification) {
            false
        } else {
            baseObjectId == other.baseObjectId
        }
    }

    /**
     * Truncates the Long id to Int, so equal ids always give equal hashes. For example, ids 5 and
     * 5 + 2^32 also share hash 5.
     */
    override fun hashCode(): Int {
        return baseObjectId.toInt()
    }

    override fun toString(): String {

        return "UserNotification(baseObjectId='$baseObjectId', notificationType=$notificationType, aggregated='$aggregated', isViewed='$isViewed', categoryId='$categoryId', reviewRating='$reviewRating "
    }

    @Suppress("INAPPLICABLE_OPERATOR_MODIFIER")
    override operator fun compareTo(other: UserNotification): Int {
        // Orders by ascending id. Only for equal ids does the event name decide: ids 7 and 7 with
        // event names "b" and "a" put "a" first.
        val c = baseObjectId.compareTo(other.baseObjectId)
        if (c == 0) {
            return notificationEvent.name.compareTo(other.notificationEvent.name)
        }
        return c
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the parcel layout: long, string, int, event, int, snapshot, long, long,
        // Sku flag, optional Sku, int, string, user.
        dest.writeLong(baseObjectId)
        // Enums are stored by constant name, so the reader depends on valueOf finding that name.
        // Renaming a constant makes valueOf throw IllegalArgumentException for the old name.
        dest.writeString(notificationType.name)
        dest.writeInt(if (aggregated) 1 else 0)
        notificationEvent.writeToParcel(dest, flags)
        dest.writeInt(if (isViewed) 1 else 0)
        snapshot.writeToParcel(dest, flags)
        dest.writeLong(categoryId)
        dest.writeLong(questionId)
        // A 1/0 marker precedes the optional Sku so the reader knows whether Sku data follows. A
        // null sku writes only the 0.
        if (sku != null) {
            dest.writeInt(1)
            sku?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(reviewRating)
        dest.writeString(skuCommentType.name)
        user.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotification> = UserNotificationCreator()
    }

    class UserNotificationCreator : Parcelable.Creator<UserNotification> {
        override fun createFromParcel(parcel: Parcel): UserNotification {
            val notId = parcel.readLong()
            // readString()!! throws NullPointerException if the parcel held null, and valueOf
            // throws if the name matches no constant.
            val notNotificationType = NotificationType.valueOf(parcel.readString()!!)
            val notAggregated = parcel.readInt() != 0
            val notNotificationEvent = UserNotificationEvent.CREATOR.createFromParcel(parcel)
            val notIsViewed = parcel.readInt() != 0
            val notSnapshot = Snapshot.CREATOR.createFromParcel(parcel)
            val notCategoryId = parcel.readLong()
            val notQuestionId = parcel.readLong()

            // a non-zero flag means a Sku follows in the parcel
            val hasSku = (parcel.readInt() != 0)
            val notSku = if (!hasSku) null else Sku.CREATOR.createFromParcel(parcel)
            val notReviewRating = parcel.readInt()

            // This is read after reviewRating because it was written after it.
            val notSkuCommentType = DismissModalEffect.valueOf(parcel.readString()!!)
            val notUser = User.CREATOR.createFromParcel(parcel)
            return UserNotification(
                notId,
                notNotificationType,
                notAggregated,
                notNotificationEvent,
                notIsViewed,
                notSnapshot,
                notCategoryId,
                notQuestionId,
                notSku,
                notReviewRating,

                notSkuCommentType,
                notUser
            )
        }

        override fun newArray(size: Int): Array<UserNotification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each constant carries a numeric value and a description string. Parcels store only the
     * constant name, so neither value takes part in a parcel round trip.
     */
    enum class NotificationType(
        val value: Int,
        private val description: String
    ) {
        PRICE_DROP(0, "price_drop"),
        AVAILABILITY_TRUE(1, "availability_true"),
        SKU_REVIEW(2, "sku_review"),
        GENERIC(3, "generic"),
        PRICE_UP(4, "price_up"),
        EXPERT_REVIEW(5, "expert_review"),
        SKU_DELETION(6, "sku_deletion"),
        SKU_RELEASE(7, "sku_release"),
        SKU_COMMENT(8, "sku_comment"),
        SKU_COMMENT_REPLY(9, "sku_comment_reply"),
        SKU_COMMENT_MENTION(10, "sku_comment_mention"),
        BLOG_POST(11, "blog_post"),
        SKU_AD_REVIEW(12, "user_sku_ad_review"),
        AVAILABILITY_FALSE(13, "availability_false"),
        SKU_REVIEW_UPVOTE(14, "sku_review_upvote"),
        SKU_REVIEW_REPHRASE_REQUEST(15, "sku_review_rephrase_request"),
        SKU_REVIEW_APPROVE_AFTER_UPDATE(16, "sku_review_approve_after_update");
    }
}
