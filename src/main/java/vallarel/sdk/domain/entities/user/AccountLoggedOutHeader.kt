/*
 * Models the account header for a user who is not logged in, adding a description and an action
 * text to the shared title, action and header button, with value equality and Parcel support. The
 * parcel layout is title, action, header button, description, action text. The creator reads in
 * exactly that order, so any field added or moved must change both sides. The action alone is
 * written with writeParcelable so its concrete class travels with it, while the three strings and
 * the button are written and read without a type marker.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.home.HeaderButton

class AccountLoggedOutHeader(
    override val title: NonBlankString,
    override val action: Action,
    override val headerButton: HeaderButton,
    val description: NonBlankString,
    val actionText: NonBlankString
) : AccountHeader(title, action, headerButton) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality covers all five fields and requires the same class, so a logged-in header with
     * matching shared fields still compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLoggedOutHeader) return false

        if (title != other.title) return false
        if (action != other.action) return false
        if (headerButton != other.headerButton) return false
        if (description != other.description) return false
        if (actionText != other.actionText) return false

        return true
    }

    /**
     * Combines the fields in the order equals checks them, multiplying by 31 at each step, which
     * keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + headerButton.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + actionText.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountLoggedOutHeader(title=$title, action=$action, headerButton=$headerButton, description=$description, actionText=$actionText)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        headerButton.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)
        actionText.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountLoggedOutHeader> = AccountLoggedOutHeaderCreator()
    }

    class AccountLoggedOutHeaderCreator : Parcelable.Creator<AccountLoggedOutHeader> {
        override fun createFromParcel(parcel: Parcel): AccountLoggedOutHeader {
            // The description and action text are both NonBlankString values, so they are told
            // apart only by their read order.
            return AccountLoggedOutHeader(
                NonBlankString.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Action>(AccountLoggedOutHeader::class.java.classLoader)!!,
                HeaderButton.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AccountLoggedOutHeader?> {
            return arrayOfNulls(size)
        }
    }
}
