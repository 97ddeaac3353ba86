/*
 * Wraps a routing Action as a user-account action that can be written to a Parcel, with equality
 * and hash taken from that action alone.
 */
package gr.vallarel.ui.account.mvi

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class ClickedOnItem(val routeAction: Action) : UserAccountAction, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The action is written as a nested parcelable, so createFromParcel has to read it back
        // with readParcelable and a class loader that can resolve its class.
        dest.writeParcelable(
            routeAction,
            flags
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickedOnItem) return false

        if (routeAction != other.routeAction) return false

        return true
    }

    override fun hashCode(): Int {
        return routeAction.hashCode()
    }

    override fun toString(): String {
        return "ClickedOnItem(routeAction=$routeAction)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickedOnItem> = ClickedOnItemCreator()
    }

    class ClickedOnItemCreator : Parcelable.Creator<ClickedOnItem> {
        override fun createFromParcel(parcel: Parcel): ClickedOnItem =
            ClickedOnItem(
                parcel.readParcelable<Action>(ClickedOnItem::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ClickedOnItem?> = arrayOfNulls(size)
    }
}
