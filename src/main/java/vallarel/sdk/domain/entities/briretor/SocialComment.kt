/*
 * Holds one comment of a thread and moves it across Android Parcels. The constructor stores every
 * field and then rejects an id of -1 and a blank creation time or body. writeToParcel lays the
 * fields down in a fixed order and puts a 0/1 presence flag before each nullable one.
 * ParcelCreator.createFromParcel reads them back in exactly that order and calls the same
 * constructor, so the checks run again on every unparcel. Replies go through the same pair
 * recursively, so a whole reply tree travels in one Parcel.
 */
package vallarel.sdk.domain.entities.briretor

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class SocialComment : BaseObject {

    /**
     * Declared var, so it can be reassigned after construction; the -1 check below runs only in
     * the constructor.
     */
    override var baseObjectId: Long
    val createdAt: String
    val body: String
    /**
     * Null costs a single 0 int on the Parcel instead of a flag plus a long.
     */
    val parentId: Long?
    val level: Int
    val commentsCount: Int?
    val voted: Boolean
    val votesCount: Int?
    val author: SocialCommentAuthor
    val parentAuthor: SocialCommentAuthor?
    val deleted: Boolean
    /**
     * Null and an empty list stay distinct on the Parcel: flag 0, versus flag 1 followed by size
     * 0.
     */
    val replies: List<SocialComment>?
    val hasMoreReplies: Boolean

    override fun getId3(): Long = baseObjectId

    override fun describeContents(): Int = 0

    constructor(baseObjectId: Long,
                createdAt: String,
                body: String,
                parentId: Long?,
                level: Int,
                commentsCount: Int?,
                voted: Boolean,
                votesCount: Int?,
                author: SocialCommentAuthor,
                parentAuthor: SocialCommentAuthor?,
                deleted: Boolean,
                replies: List<SocialComment>?,
                hasMoreReplies: Boolean) {

        this.baseObjectId = baseObjectId
        this.createdAt = createdAt
        this.body = body
        this.parentId = parentId
        this.level = level
        this.commentsCount = commentsCount
        this.voted = voted
        this.votesCount = votesCount
        this.author = author
        this.parentAuthor = parentAuthor
        this.deleted = deleted
        this.replies = replies
        this.hasMoreReplies = hasMoreReplies

        // Each require throws IllegalArgumentException, which aborts construction, including
        // construction from a Parcel. These checks run after all assignments because getId3 reads
        // baseObjectId.
        require(getId3() != -1L)
        require(createdAt.isNotBlank())
        require(body.isNotBlank())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(baseObjectId)
            writeString(createdAt)
            writeString(body)

            // Presence-flag pattern: a parentId of 42 is written as 1 then 42, and null as just 0;
            // createFromParcel reads the flag first to decide whether a long follows.
            if (parentId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(parentId)
            }

            writeInt(level)

            if (commentsCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(commentsCount)
            }

            writeInt(if (voted) 1 else 0)

            if (votesCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(votesCount)
            }

            // author is non-null, so it gets no flag; its fields follow inline, and the reader
            // must call SocialCommentAuthor's creator at exactly this point.
            author.writeToParcel(this, flags)

            if (parentAuthor == null) writeInt(0)
            else {
                writeInt(1)
                parentAuthor.writeToParcel(this, flags)
            }

            writeInt(if (deleted) 1 else 0)

            // Replies are written as flag 1, then the count, then each reply's full record in list
            // order, recursing. For example, two replies give 1, 2, reply one's fields, then reply
            // two's fields.
            if (replies == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(replies.size)
                replies.forEach { it.writeToParcel(this, flags) }
            }

            writeInt(if (hasMoreReplies) 1 else 0)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SocialComment> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SocialComment> {

        /**
         * The reads must mirror writeToParcel step for step; reordering either side shifts every
         * later value and corrupts or fails the read.
         */
        override fun createFromParcel(parcel: Parcel): SocialComment {
            return parcel.run {
                val id = readLong()
                val createdAt = readString()
                val body = readString()
                val parentId = if (readInt() == 0) null else readLong()
                val level = readInt()
                val commentsCount = if (readInt() == 0) null else readInt()
                val voted = readInt() != 0
                val votesCount = if (readInt() == 0) null else readInt()
                val author = SocialCommentAuthor.CREATOR.createFromParcel(this)
                val parentAuthor = if (readInt() == 0) null else SocialCommentAuthor.CREATOR.createFromParcel(this)
                val deleted = readInt() != 0
                val replies: ArrayList<SocialComment>? = if (readInt() == 0) null
                else {
                    val size = readInt()
                    val result = ArrayList<SocialComment>(size)
                    // this@run names the Parcel from run, so each nested reply consumes its values
                    // from the same stream position.
                    repeat(size) { result.add(SocialComment.CREATOR.createFromParcel(this@run)) }
                    result
                }
                val hasMoreReplies = readInt() != 0
                SocialComment(
                        baseObjectId = id,
                        createdAt = createdAt!!,
                        body = body!!,
                        parentId = parentId,
                        level = level,
                        commentsCount = commentsCount,
                        voted = voted,
                        votesCount = votesCount,
                        author = author,
                        parentAuthor = parentAuthor,
                        deleted = deleted,
                        replies = replies,
                        hasMoreReplies = hasMoreReplies)
            }
        }

        override fun newArray(size: Int): Array<SocialComment?> = arrayOfNulls(size)
    }
}
