/*
 * Models a listing comment as a tree node that can nest a top reply and a list of replies, and
 * makes it Parcelable by hand. writeToParcel and ListingCommentCreator.createFromParcel must agree
 * on one field order. Scalars are written directly, a nullable field is preceded by a 0/1 presence
 * int, a list by its size, and nested comments recurse through the same pair of methods. The state
 * is written with writeParcelable so that its concrete subclass can be recovered. equals, hashCode
 * and toString visit every field, including nested comments, and copy builds a new instance that
 * shares any field not overridden.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.user.User

/**
 * Represents a comment for a listing.
 *
 * @property baseObjectId the base object's id.
 * @property title the title of the comment.
 * @property formattedBody the formatted body of the comment.
 * @property shareUrl a link for sharing the current [ListingComment].
 * @property createdAt when this comment was created formatted as a [String].
 * @property author base information about the [User] who created the [ListingComment].
 * @property parentId the parent [ListingComment] id if applicable.
 * @property topReply the top reply of this [ListingComment] if applicable.
 * @property replies the sub replies of this [ListingComment].
 * @property repliesCount the number of [replies] a [ListingComment] has.
 * @property upvoteState the upvote state of the [ListingComment].
 * @property state the [ListingCommentState] of the [ListingComment].
 * @property bodyLinks the [ListingCommentBodyLink] items of the [ListingComment].
 * @property previews a [List] of [ListingCommentPreview] of the [ListingComment].
 * @property media a [List] of [ListingCommentMedia] of the [ListingComment].
 */
class ListingComment(
    override var baseObjectId: Long,
    val title: String,
    val formattedBody: String,
    val shareUrl: WebUrl?,
    val createdAt: String,
    val author: User?,
    val parentId: Long?,
    val topReply: ListingComment?,
    val replies: List<ListingComment>,
    var repliesCount: Int,
    val upvoteState: ListingCommentUpvoteState,
    val state: ListingCommentState,
    val bodyLinks: List<ListingCommentBodyLink>,
    val previews: List<ListingCommentPreview>,
    val media: List<ListingCommentMedia>
): BaseObject {
    /**
     *  Whether the comment can be edited.
     */
    val isEditable: Boolean
        get() = state is EditableState


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in exactly the order createFromParcel reads them. Inserting, removing or
     * reordering a write here must be mirrored there, or every later read shifts and yields wrong
     * values or an exception.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
        dest.writeString(formattedBody)
        // Presence flag: 0 means null and nothing follows, while 1 means the WebUrl's own fields
        // follow. Author, parentId and topReply use the same 0/1 pattern.
        if (shareUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareUrl.writeToParcel(dest, flags)
        }
        dest.writeString(createdAt)
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        }
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(parentId)
        }
        if (topReply == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The top reply is written by this same method, so a chain of top replies produces
            // nested records as deep as the chain.
            topReply.writeToParcel(dest, flags)
        }
        // Each list is written as its size followed by its elements. For two replies that is the
        // int 2 and then two full comment records, each of which may hold its own replies.
        dest.writeInt(replies.size)
        replies.forEach { comment ->
            comment.writeToParcel(dest, flags)
        }
        // repliesCount is written on its own and is not derived from replies.size, so any
        // difference between the two survives a round trip.
        dest.writeInt(repliesCount)
        upvoteState.writeToParcel(dest, flags)
        // writeParcelable records the concrete class ahead of its data. This lets readParcelable
        // find the CREATOR of DefaultState, EditableState or whichever ListingCommentState
        // subclass was written.
        dest.writeParcelable(state, flags)
        dest.writeInt(bodyLinks.size)
        bodyLinks.forEach { bodyLink ->
            bodyLink.writeToParcel(dest, flags)
        }
        dest.writeInt(previews.size)
        previews.forEach { preview ->
            preview.writeToParcel(dest, flags)
        }
        dest.writeInt(media.size)
        media.forEach { param ->
            param.writeToParcel(dest, flags)
        }
    }

    /**
     * Structural equality over every field. Nested topReply and replies are compared recursively
     * through this same method, and an object of any other class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ListingComment

        if (baseObjectId != other.baseObjectId) return false
        if (title != other.title) return false
        if (formattedBody != other.formattedBody) return false
        if (shareUrl != other.shareUrl) return false
        if (createdAt != other.createdAt) return false
        if (author != other.author) return false
        if (parentId != other.parentId) return false
        if (topReply != other.topReply) return false
        if (replies != other.replies) return false
        if (repliesCount != other.repliesCount) return false
        if (upvoteState != other.upvoteState) return false
        if (state != other.state) return false
        if (bodyLinks != other.bodyLinks) return false
        if (previews != other.previews) return false
        if (media != other.media) return false

        return true
    }

    /**
     * Folds the same fields that equals compares with a multiplier of 31, and each null nullable
     * field contributes 0. baseObjectId and repliesCount are var, so changing either one after the
     * comment is stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = baseObjectId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + formattedBody.hashCode()
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (topReply?.hashCode() ?: 0)
        result = 31 * result + replies.hashCode()
        result = 31 * result + repliesCount.hashCode()
        result = 31 * result + upvoteState.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + bodyLinks.hashCode()
        result = 31 * result + previews.hashCode()
        result = 31 * result + media.hashCode()
        return result
    }

    /**
     * Includes topReply and replies through their own toString, so the output grows with the size
     * of the reply tree.
     */
    override fun toString(): String {
        return "ListingComment(baseObjectId=$baseObjectId, title=$title, formattedBody=$formattedBody, " +
            "shareUrl=$shareUrl, createdAt=$createdAt, author=$author, parentId=$parentId, " +
            "topReply=$topReply, replies=$replies, repliesCount=$repliesCount, upvoteState=$upvoteState, " +
            "state=$state, bodyLinks=$bodyLinks, previews=$previews, media=$media)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingComment> = ListingCommentCreator()
    }

    class ListingCommentCreator : Parcelable.Creator<ListingComment> {
        override fun createFromParcel(parcel: Parcel): ListingComment {
            // Each read mirrors writeToParcel step for step. The !! on strings throws a
            // NullPointerException if the parcel holds a null where a string is expected.
            val baseObjectId = parcel.readLong()
            val title = parcel.readString()!!
            val formattedBody = parcel.readString()!!
            // A flag of 0 yields null without reading further. Any other value reads the nested
            // object.
            val shareUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel)
            val createdAt = parcel.readString()!!
            val author = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val parentId = if (parcel.readInt() == 0) null else parcel.readLong()
            // Recurses through CREATOR and consumes exactly the record that topReply.writeToParcel
            // produced.
            val topReply = if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel)
            val replies = mutableListOf<ListingComment>()
            // The range end parcel.readInt() is evaluated once before the loop, so the size is
            // read a single time. A size of 0 leaves replies empty.
            for (i in 0 until parcel.readInt()) {
                val reply = CREATOR.createFromParcel(parcel)
                replies.add(reply)
            }
            val repliesCount = parcel.readInt()
            val upvoteState = ListingCommentUpvoteState.CREATOR.createFromParcel(parcel)
            // Uses this class's loader to resolve the state class name written by writeParcelable.
            // A null result makes state!! below throw.
            val state = parcel.readParcelable<ListingCommentState>(ListingComment::class.java.classLoader)
            val bodyLinks = mutableListOf<ListingCommentBodyLink>()
            for (i in 0 until parcel.readInt()) {
                bodyLinks.add(
                    ListingCommentBodyLink.CREATOR.createFromParcel(parcel)
                )
            }
            val previews = mutableListOf<ListingCommentPreview>()
            for (i in 0 until parcel.readInt()) {
                previews.add(
                    ListingCommentPreview.CREATOR.createFromParcel(parcel)
                )
            }
            val media = mutableListOf<ListingCommentMedia>()
            for (i in 0 until parcel.readInt()) {
                media.add(
                    ListingCommentMedia.CREATOR.createFromParcel(parcel)
                )
            }
            return ListingComment(
                baseObjectId = baseObjectId,
                title = title,
                formattedBody = formattedBody,
                shareUrl = shareUrl,
                createdAt = createdAt,
                author = author,
                parentId = parentId,
                topReply = topReply,
                replies = replies,
                repliesCount = repliesCount,
                upvoteState = upvoteState,
                state = state!!,
                bodyLinks = bodyLinks,
                previews = previews,
                media = media
            )
        }

        override fun newArray(size: Int): Array<ListingComment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Shallow copy: each argument defaults to this instance's value, so lists and nested comments
     * are shared by reference unless replaced. For example, copy(repliesCount = 3) keeps the same
     * replies list object.
     */
    fun copy(
        baseObjectId: Long = this.baseObjectId,
        title: String = this.title,
        formattedBody: String = this.formattedBody,
        shareUrl: WebUrl? = this.shareUrl,
        createdAt: String = this.createdAt,
        author: User? = this.author,
        parentId: Long? = this.parentId,
        topReply: ListingComment? = this.topReply,
        replies: List<ListingComment> = this.replies,
        repliesCount: Int = this.repliesCount,
        upvoteState: ListingCommentUpvoteState = this.upvoteState,
        state: ListingCommentState = this.state,
        bodyLinks: List<ListingCommentBodyLink> = this.bodyLinks,
        previews: List<ListingCommentPreview> = this.previews,
        media: List<ListingCommentMedia> = this.media
    ) = ListingComment(
        baseObjectId = baseObjectId,
        title = title,
        formattedBody = formattedBody,
        shareUrl = shareUrl,
        createdAt = createdAt,
        author = author,
        parentId = parentId,
        topReply = topReply,
        replies = replies,
        repliesCount = repliesCount,
        upvoteState = upvoteState,
        state = state,
        bodyLinks = bodyLinks,
        previews = previews,
        media = media
    )
}
