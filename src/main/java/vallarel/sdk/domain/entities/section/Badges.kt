/*
 * Holds a list of themed badges and an optional action for a content section. It parcels them as
 * an item count, then each badge written inline, then the action. ParcelCreator reads them back in
 * the same order and uses the count to know how many badges to rebuild through
 * ThemedBadge.CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * Represents a collection of badges of a content section
 *
 * @property items [ThemedBadge] of the section
 * @property action [Action] of the [Badges]
 */
class Badges(
    val items: List<ThemedBadge>,
    override val action: Action? = null
) : ContentSectionItem {

    /**
     * Fixed at -1 for every instance and not written to the parcel.
     */
    val sortOrder = -1L

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(action, flags)
    }

    class ParcelCreator : Parcelable.Creator<Badges> {

        override fun createFromParcel(parcel: Parcel): Badges {
            val size = parcel.readInt()
            val items = mutableListOf<ThemedBadge>()
            for (i in 0 until size) {
                items.add(ThemedBadge.CREATOR.createFromParcel(parcel))
            }
            val action = parcel.readParcelable<Action>(Badges::class.java.classLoader)
            return Badges(items, action)
        }

        override fun newArray(size: Int) = arrayOfNulls<Badges>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Badges> = ParcelCreator()
    }
}
