/*
 * Comment state that holds an edit box title and a body. It is flattened as two strings, title
 * then body, and the creator reads them back in that same order. Equality and hash use both
 * fields, so two instances with the same text compare equal.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * Represents the editable state of a [ListingComment].
 *
 * @property title the title of the comment edit box.
 * @property body the body of the comment.
 */
class EditableState(
    val title: String,
    val body: String
) : ListingCommentState() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }

    /**
     * Two objects are equal only when their classes match exactly and both the title and the body
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as EditableState
        if (title != other.title) return false
        if (body != other.body) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(title, body)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditableState> = EditableStateCreator()
    }

    class EditableStateCreator : Parcelable.Creator<EditableState> {
        override fun createFromParcel(parcel: Parcel): EditableState {
            // Reads must follow the order of writeToParcel. If the parcel holds a null string, the
            // !! throws a NullPointerException.
            return EditableState(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EditableState?> {
            return arrayOfNulls(size)
        }
    }
}
