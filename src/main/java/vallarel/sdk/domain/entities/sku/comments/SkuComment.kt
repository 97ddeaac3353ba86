/*
 * Holds one comment with its author, its parent, its latest reply and its nested replies, and
 * flattens all of it into an Android Parcel and rebuilds it again. The CREATOR reads values in
 * exactly the order writeToParcel writes them. Each nullable field is preceded by an int flag (0
 * for absent, 1 for present). Nested comments go through this same pair of methods recursively, so
 * a thread is stored depth-first inside a single parcel.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.user.User

/**
 * repliesCount is a separate field from replies.size and is the only mutable one, so the count can
 * differ from the number of replies that are loaded here.
 */
data class SkuComment(
    override val baseObjectId: Long,
    val formattedBody: String,
    val body: String,
    val shareUrl: String,
    val createdAt: String,
    val author: User?,
    val parentId: Long?,
    val purchased: Boolean,
    val latestReply: SkuComment?,
    val replies: List<SkuComment>,
    var repliesCount: Int,
    val isEditable: Boolean
) : BaseObject {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuComment> = object : Parcelable.Creator<SkuComment> {
            // Reads each value in the same order that writeToParcel writes it, so moving a line in
            // either method without the other shifts every later read. The readString()!! calls
            // throw if the parcel holds a null string at that position.
            override fun createFromParcel(parcel: Parcel) = SkuComment(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                mutableListOf<SkuComment>().apply {
                    // The int read here is the reply count written by writeToParcel, for example 2
                    // followed by two comment records; a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<SkuComment>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the fields in the order createFromParcel reads them, and nullable values are preceded
     * by a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(baseObjectId)
            writeString(formattedBody)
            writeString(body)
            writeString(shareUrl)
            writeString(createdAt)
            // A flag of 0 is followed by nothing, so the reader must check it before deciding
            // whether to call User.CREATOR.
            if (author == null) {
                writeInt(0)
            } else {
                writeInt(1)
                author.writeToParcel(this, flags)
            }
            if (parentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(parentId)
            }
            writeInt(if (purchased) 1 else 0)
            if (latestReply == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writes the reply recursively, so each nested reply adds its own full record to
                // this parcel.
                latestReply.writeToParcel(this, flags)
            }
            // The size is written before the elements so the reader knows how many recursive reads
            // to run.
            writeInt(replies.size)
            replies.forEach { it.writeToParcel(this, flags) }
            // Written separately from replies.size because the two may differ.
            writeInt(repliesCount)
            writeInt(if (isEditable) 1 else 0)
        }
    }
}
