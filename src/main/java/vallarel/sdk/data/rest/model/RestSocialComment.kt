/*
 * Holds one comment as received from the REST API: nullable properties filled by the JSON mapper,
 * plus a nested list of replies of the same type. toSocialComment checks and converts this tree
 * into the domain SocialComment and drops incomplete parts. writeToParcel and
 * RestSocialCommentCreator form a Parcelable pair that must write and read the same values in the
 * same order, ending with objectId from BaseObject.
 */
package vallarel.sdk.data.rest.model

import utils.nonBlankOrNull as takeIfContent
import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.briretor.SocialComment

@JsonObject
class RestSocialComment(
    @JsonField(name = ["created_at"]) var createdAt: String? = null,
    @JsonField(name = ["body"]) var body: String? = null,
    @JsonField(name = ["parent_id"]) var parentId: Long? = null,
    @JsonField(name = ["level"]) var level: Int? = null,
    @JsonField(name = ["comments_count"]) var commentsCount: Int? = null,
    @JsonField(name = ["author"]) var author: RestSocialCommentAuthor? = null,
    @JsonField(name = ["parent_author"]) var parentAuthor: RestSocialCommentAuthor? = null,
    @JsonField(name = ["voted"]) var voted: Boolean? = null,
    @JsonField(name = ["votes_count"]) var votesCount: Int? = null,
    @JsonField(name = ["deleted"]) var deleted: Boolean? = null,
    @JsonField(name = ["replies"]) var replies: List<RestSocialComment>? = null,
    @JsonField(name = ["has_more_replies"]) var hasMoreReplies: Boolean? = null
) : BaseObject() {
    /**
     * The whole comment becomes null if objectId is -1 or any required part fails. createdAt and
     * body must pass the imported takeIfContent helper, author must convert, and level must be
     * non-null.
     */
    fun toSocialComment(): SocialComment? {
        // -1 stands for a missing id
        val commentId = objectId.takeIf { it != -1L } ?: return null
        val date = createdAt.takeIfContent() ?: return null
        val text = body.takeIfContent() ?: return null
        val commentAuthor = author?.toSocialCommentAuthor() ?: return null
        // level ?: return null runs while the arguments are built, so it exits before any
        // SocialComment is created. A parentAuthor that fails to convert becomes null instead of
        // rejecting the comment, and the missing flags default to false. Replies convert
        // recursively and invalid ones are dropped, so three replies with one lacking an author
        // give a list of two.
        return SocialComment(
            baseObjectId = commentId,
            createdAt = date,
            body = text,
            parentId = parentId,
            level = level ?: return null,
            votesCount = votesCount,
            voted = voted ?: false,
            commentsCount = commentsCount,
            author = commentAuthor,
            parentAuthor = parentAuthor?.toSocialCommentAuthor(),
            deleted = deleted ?: false,
            replies = replies?.mapNotNull { it.toSocialComment() },
            hasMoreReplies = hasMoreReplies ?: false
        )
    }

    /**
     * Each nullable value is written as an int flag: 0 for null, or 1 followed by the value.
     * Booleans are written as 0/1 ints. For example, parentId null and level 2 produce 0, 1, 2.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(createdAt)
            writeString(body)
            parentId.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            level.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            commentsCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            // A nested author writes its strings straight into this parcel, so the reader must
            // call RestSocialCommentAuthor.CREATOR at the same position.
            author.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            parentAuthor.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            voted.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            votesCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            deleted.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            // Replies are written as the flag, then the count, then each reply in full with no
            // per-item flag.
            replies.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    for (reply in it) {
                        reply.writeToParcel(dest, flags)
                    }
                }
            }
            hasMoreReplies.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            // objectId is written last and is read last, after construction.
            writeLong(objectId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestSocialComment> = RestSocialCommentCreator()
    }

    class RestSocialCommentCreator : Parcelable.Creator<RestSocialComment> {
        override fun createFromParcel(parcel: Parcel): RestSocialComment =
            with(parcel) {
                // Kotlin evaluates named arguments in the order written at the call site. So this
                // list, not the constructor's parameter order, fixes the read order, and it must
                // match writeToParcel.
                RestSocialComment(
                    createdAt = readString(),
                    body = readString(),
                    parentId = if (readInt() == 0) null else readLong(),
                    level = if (readInt() == 0) null else readInt(),
                    commentsCount = if (readInt() == 0) null else readInt(),
                    author = if (readInt() == 0) null else RestSocialCommentAuthor.CREATOR.createFromParcel(parcel),
                    parentAuthor = if (readInt() == 0) null else RestSocialCommentAuthor.CREATOR.createFromParcel(parcel),
                    voted = if (readInt() == 0) null else readInt() != 0,
                    votesCount = if (readInt() == 0) null else readInt(),
                    deleted = if (readInt() == 0) null else readInt() != 0,
                    replies = if (readInt() == 0) {
                        null
                    } else {
                        // The count sizes the list up front; each element is read by this class's
                        // own creator, recursively.
                        val size = readInt()
                        val list = ArrayList<RestSocialComment>(size)
                        repeat(size) {
                            list.add(RestSocialComment.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    hasMoreReplies = if (readInt() == 0) null else readInt() != 0
                ).apply { objectId = readLong() }
            }

        override fun newArray(size: Int): Array<RestSocialComment?> = arrayOfNulls(size)
    }
}
