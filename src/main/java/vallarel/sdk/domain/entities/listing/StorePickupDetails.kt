/*
 * Bundles a title, a description, checklist lines and an optional more-action for store pickup,
 * and moves them through a Parcel. The private constructor leaves StorePickupDetailsCreator as the
 * only shown way to build one. It reads fields back in the order writeToParcel writes them: title,
 * description, checklist count and items, then a presence flag and the action if present.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class StorePickupDetails private constructor(
    private val title: NonBlankString,
    private val description: NonBlankString,
    private val checkList: List<NonBlankString>,
    private val moreAction: StorePickupDetailsMoreAction?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)

        val checkList = checkList
        // The size goes first so the reader knows how many strings follow; an empty list writes
        // just 0.
        dest.writeInt(checkList.size)
        checkList.forEach { it.writeToParcel(dest, flags) }

        // A 0/1 flag records whether moreAction's fields follow, since nothing else in the stream
        // marks its absence.
        if (moreAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moreAction.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePickupDetails> = StorePickupDetailsCreator()
    }

    class StorePickupDetailsCreator : Parcelable.Creator<StorePickupDetails> {
        override fun createFromParcel(parcel: Parcel): StorePickupDetails {
            val title = NonBlankString.CREATOR.createFromParcel(parcel)
            val description = NonBlankString.CREATOR.createFromParcel(parcel)

            val checkList = mutableListOf<NonBlankString>()

            repeat(parcel.readInt()) {
                checkList.add(NonBlankString.CREATOR.createFromParcel(parcel))
            }

            val moreActionNullabilityFlag = parcel.readInt()

            // Only 0 means absent; any other flag value makes the reader parse a
            // StorePickupDetailsMoreAction next.
            val moreAction = if (moreActionNullabilityFlag == 0) {
                null
            } else {
                StorePickupDetailsMoreAction.CREATOR.createFromParcel(parcel)
            }

            return StorePickupDetails(
                title = title,
                description = description,
                checkList = checkList,
                moreAction = moreAction
            )
        }

        override fun newArray(size: Int): Array<StorePickupDetails?> = arrayOfNulls(size)
    }
}
