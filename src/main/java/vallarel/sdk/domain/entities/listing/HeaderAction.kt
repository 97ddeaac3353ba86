/*
 * Pairs an optional action with an optional themed button as a content section item. Both are
 * parcelled as nullable Parcelables, in the same order the CREATOR reads them back.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedButton

data class HeaderAction(override val action: Action?, val button: ThemedButton?) :
    ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable accepts null, so either field may be absent, and readParcelable then
        // returns null for it.
        dest.writeParcelable(action, flags)
        dest.writeParcelable(button, flags)
    }

    companion object CREATOR : Parcelable.Creator<HeaderAction> {
        override fun createFromParcel(parcel: Parcel): HeaderAction = HeaderAction(
            parcel.readParcelable(HeaderAction::class.java.classLoader),
            parcel.readParcelable(HeaderAction::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<HeaderAction?> = arrayOfNulls(size)
    }
}
