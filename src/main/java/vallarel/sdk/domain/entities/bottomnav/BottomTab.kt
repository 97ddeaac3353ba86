/*
 * A bottom navigation tab whose identity is its integer id alone: equality and hashCode ignore
 * text, action and icon. It is parcelled as id, text, action and icon in that order, and the
 * creator reads them back in the same order.
 */
package vallarel.sdk.domain.entities.bottomnav

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

class BottomTab(
    private val id: Int,
    text: NonBlankString,
    val action: Action,
    val icon: BottomTabIcon
) : Parcelable {

    val text: String = text.value

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BottomTab
        if (id != other.id) return false
        return true
    }

    override fun hashCode() = id

    override fun toString() = "BottomTab(id=$id, text=${NonBlankString.toStringOf(text)}, action=$action, icon=$icon)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            NonBlankString.writeStringToParcel(text, dest, flags)
            // writeParcelable records the action's class so that readParcelable can rebuild it
            // with this class's class loader.
            writeParcelable(action, flags)
            icon.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomTab> = BottomTabCreator()
    }

    class BottomTabCreator : Parcelable.Creator<BottomTab> {
        /**
         * The non-null assertion on the action throws NullPointerException if the parcel held a
         * null action.
         */
        override fun createFromParcel(parcel: Parcel) = BottomTab(
            id = parcel.readInt(),
            text = NonBlankString.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable<Action>(BottomTab::class.java.classLoader)!!,
            icon = BottomTabIcon.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<BottomTab?>(size)
    }
}
