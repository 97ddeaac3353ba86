/*
 * Holds the section name and comment count of a commentable item read from JSON, converts them to
 * a domain SocialCommentable, and moves them through an Android Parcel. toSocialCommentable builds
 * the domain object only when the objectId inherited from BaseObject is usable and the section is
 * non-blank. writeToParcel and Creator.createFromParcel must keep the same field order: the
 * section string first, then a presence flag, and the count only when that flag is 1.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import app.domain.util.isNonBlank as isNotNullOrBlank

@JsonObject
class RestSocialCommentable(
    @JsonField(name = ["section"])
    var section: String? = null,
    @JsonField(name = ["comments_count"])
    var commentsCount: Int? = null
) : BaseObject() {

    /**
     * Returns null instead of throwing when the id or section is unusable, and a null count
     * becomes 0. For example, objectId 5, section "news" and count null give SocialCommentable(5,
     * "news", 0), while objectId -1 gives null.
     */
    fun toSocialCommentable(): SocialCommentable? = objectId
        .takeIf {
            // -1L is treated as a missing id.
            it != -1L
        }?.let { id ->
            section.takeIf { it.isNotNullOrBlank() }?.let { section ->
                SocialCommentable(
                    baseObjectId = id,
                    section = section,
                    commentsCount = commentsCount ?: 0
                )
            }
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.section)
        val commentsCountVal = this.commentsCount
        when (commentsCountVal) {
            // Flag 0 records a null count so the reader can tell it apart from a real count of 0.
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(commentsCountVal)
            }
        }
    }

    class Creator : Parcelable.Creator<RestSocialCommentable> {
        /**
         * Reads in the same order writeToParcel writes, and calls the second readInt only when the
         * flag is non-zero.
         */
        override fun createFromParcel(source: Parcel) =
            RestSocialCommentable(
                section = source.readString(),
                commentsCount = if (source.readInt() == 0) null else source.readInt()
            )

        override fun newArray(size: Int): Array<RestSocialCommentable?> = arrayOfNulls(size)
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestSocialCommentable> = Creator()
    }
}
