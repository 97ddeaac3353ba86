/*
 * Pairs an Action with a title and parcels them as two values, action first, then title, which
 * PillDrawerItemActionCreator reads back in that order. PillDrawerItem writes it inline behind a
 * presence flag and reads it through this CREATOR.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

data class PillDrawerItemAction(
    val action: Action,
    val title: String,
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillDrawerItemAction> = PillDrawerItemActionCreator()
    }

    class PillDrawerItemActionCreator : Parcelable.Creator<PillDrawerItemAction> {

        override fun createFromParcel(parcel: Parcel): PillDrawerItemAction {
            return PillDrawerItemAction(
                action = parcel.readParcelable(PillDrawerItemAction::class.java.classLoader)!!,
                title = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PillDrawerItemAction?> = arrayOfNulls(size)
    }
}
