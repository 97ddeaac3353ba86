/*
 * Pairs a WebUrl with an Action found in a comment body. It is parcelled as the URL's own fields
 * followed by the action through writeParcelable. The creator reads in that order: it rebuilds the
 * URL directly through WebUrl.CREATOR and resolves the action's concrete class with this class's
 * loader. Equality, hash and text form all use both fields.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl

/**
 *  Represents a link that is contained in the body of a [ListingComment].
 *
 * @property url the url of the link.
 * @property action the [Action] of the link.
 */
class ListingCommentBodyLink(
    val url: WebUrl,
    val action: Action
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        // The action is stored with its class name because the field is typed only as Action, and
        // the reader needs the name to pick a CREATOR. The url needs no name because its reader is
        // fixed.
        dest.writeParcelable(action, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ListingCommentBodyLink

        if (url != other.url) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListingCommentBodyLink(url=$url, action=$action)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingCommentBodyLink> = ListingCommentBodyLinkCreator()
    }

    class ListingCommentBodyLinkCreator : Parcelable.Creator<ListingCommentBodyLink> {
        override fun createFromParcel(parcel: Parcel): ListingCommentBodyLink {
            val url = WebUrl.CREATOR.createFromParcel(parcel)
            // The read order must match writeToParcel, url first. A null result here makes
            // action!! throw a NullPointerException.
            val action = parcel.readParcelable<Action>(ListingCommentBodyLink::class.java.classLoader)
            return ListingCommentBodyLink(
                url = url,
                action = action!!
            )
        }

        override fun newArray(size: Int): Array<ListingCommentBodyLink?> {
            return arrayOfNulls(size)
        }
    }

}
