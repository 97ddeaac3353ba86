/*
 * Models the account header shown when a user is logged in: the three shared header fields plus a
 * subtitle and a themed image, with value equality and Android Parcel support. Writing and reading
 * must keep one fixed order (title, action, header button, subtitle, image) because a Parcel is
 * read by position, and a mismatch shifts every later field. Only the action goes through
 * writeParcelable, which stores its class so the concrete Action subtype can be rebuilt. The other
 * four fields write raw data and are read back through their own known CREATOR.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.home.HeaderButton

class AccountLoggedInHeader(
    override val title: NonBlankString,
    override val action: Action,
    override val headerButton: HeaderButton,
    val subtitle: NonBlankString,
    val image: ThemedUrlImage
) : AccountHeader(title, action, headerButton) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two headers are equal only when all five fields match; a logged-out header or any other type
     * is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLoggedInHeader) return false

        if (title != other.title) return false
        if (action != other.action) return false
        if (headerButton != other.headerButton) return false
        if (subtitle != other.subtitle) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Folds the same five fields in the same order with the usual multiplier 31, so objects that
     * are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + headerButton.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountLoggedInHeader(title=$title, action=$action, headerButton=$headerButton, subtitle=$subtitle, image=$image)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        headerButton.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountLoggedInHeader> = AccountLoggedInHeaderCreator()
    }

    class AccountLoggedInHeaderCreator : Parcelable.Creator<AccountLoggedInHeader> {
        override fun createFromParcel(parcel: Parcel): AccountLoggedInHeader {
            // The non-null assertion makes a parcel holding a null action fail with an exception
            // instead of building a header without one.
            return AccountLoggedInHeader(
                NonBlankString.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Action>(AccountLoggedInHeader::class.java.classLoader)!!,
                HeaderButton.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AccountLoggedInHeader?> {
            return arrayOfNulls(size)
        }
    }
}
