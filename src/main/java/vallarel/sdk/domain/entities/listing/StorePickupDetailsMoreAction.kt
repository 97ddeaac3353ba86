/*
 * Pairs a label with an Action for store pickup and parcels them. The label goes through
 * NonBlankString, then the action goes through writeParcelable, which also records its class so
 * readParcelable can pick the right creator.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class StorePickupDetailsMoreAction private constructor(
    private val label: NonBlankString,
    private val action: Action
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePickupDetailsMoreAction> = StorePickupDetailsMoreActionCreator()
    }

    class StorePickupDetailsMoreActionCreator : Parcelable.Creator<StorePickupDetailsMoreAction> {
        override fun createFromParcel(parcel: Parcel): StorePickupDetailsMoreAction {
            val label = NonBlankString.CREATOR.createFromParcel(parcel)

            // This class's loader resolves the Action subclass named in the parcel; if null is
            // read, the !! below throws a NullPointerException.
            val action = parcel.readParcelable<Action>(
                StorePickupDetailsMoreAction::class.java.classLoader
            )

            return StorePickupDetailsMoreAction(
                label = label,
                action = action!!
            )
        }

        override fun newArray(size: Int): Array<StorePickupDetailsMoreAction?> = arrayOfNulls(size)
    }
}
