/*
 * Holds a private label and action for a header message and parcels them with the label first,
 * written directly, then the action through writeParcelable; createFromParcel reads them in the
 * same order.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class HeaderMessageAction(
    private val label: NonBlankString,
    private val action: Action
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        label.writeToParcel(out, flags)
        // writeParcelable records the concrete class name with the data, so the reader can rebuild
        // whichever Action subtype was written; the label needs no class name because it is always
        // read with NonBlankString.CREATOR.
        out.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderMessageAction> = object : Parcelable.Creator<HeaderMessageAction> {
            override fun createFromParcel(parcel: Parcel): HeaderMessageAction {
                val label = NonBlankString.CREATOR.createFromParcel(parcel)
                // Must come after the label read; the !! throws if no action is restored.
                val action = parcel.readParcelable<Action>(HeaderMessageAction::class.java.classLoader)
                return HeaderMessageAction(
                    label,
                    action!!
                )
            }

            override fun newArray(size: Int): Array<HeaderMessageAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
