/*
 * Immutable title-and-text pair for a comment tooltip. It rejects blank values at construction and
 * supports Parcel round trips plus value equality on both fields.
 */
package vallarel.sdk.domain.entities.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * A small bottom sheet that displays a short title and text.
 * It is related to a Comment (review).
 */
class CommentTooltip(
        val title: String,
        val content: String
) : RootObject {
    /**
     * Both checks throw IllegalArgumentException, so whitespace-only text such as " " fails here,
     * including when the object is rebuilt from a Parcel.
     */
    init {
        require(!title.isBlank()) {
            "A Comment tooltip must have a title for the bottom sheet it appears in"
        }
        require(!content.isBlank()) {
            "A Comment tooltip must have some content to display"
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentTooltip> = CommentTooltipCreator()
    }

    internal class CommentTooltipCreator : Parcelable.Creator<CommentTooltip> {
        override fun createFromParcel(parcel: Parcel): CommentTooltip {
            // Reads title then content, matching writeToParcel; a null string from the parcel
            // throws at !! before the blank checks run.
            return CommentTooltip(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CommentTooltip>(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentTooltip) return false

        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31 so hashCode agrees with equals, which compares
     * title and content.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentTooltip(title=$title, content=$content)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(content)
    }
}
