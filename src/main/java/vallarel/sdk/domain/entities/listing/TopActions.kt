/*
 * Groups a titled list of TopAction items. It parcels the title, then the item count, then each
 * item inline in list order; TopActionsCreator reads them back in that same order.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class TopActions(
    val topActionsTitle: String,
    val actions: List<TopAction>
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(topActionsTitle)
            writeInt(actions.size)
            actions.forEach {
                // Items are written inline without class names, so the reader rebuilds each one
                // with TopAction.CREATOR.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopActions> = TopActionsCreator()
    }

    class TopActionsCreator : Parcelable.Creator<TopActions> {
        override fun createFromParcel(parcel: Parcel): TopActions {
            val title = parcel.readString()!!
            val actionsSize = parcel.readInt()
            val actions = ArrayList<TopAction>(actionsSize)

            // An empty list writes a count of 0, and this loop then reads nothing.
            for (i in 0 until actionsSize) {
                actions.add(TopAction.CREATOR.createFromParcel(parcel))
            }

            return TopActions(title, actions)
        }

        override fun newArray(size: Int): Array<TopActions?> {
            return arrayOfNulls(size)
        }
    }
}
