/*
 * Holds the sections shown for an empty state, filled from JSON by LoganSquare and passed between
 * Android components in a Parcel. writeToParcel and RestEmptyStateCreator share one layout: a
 * presence flag for the list, then its size, then for each entry a flag followed by that section's
 * own parcel data.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class RestEmptyState(
    @JsonField(name = ["sections"]) var sections: List<RestContentSection?>? = null
) : RootObject() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections!!.size)
            sections!!.forEach { e ->
                if (e == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    e.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class RestEmptyStateCreator : Parcelable.Creator<RestEmptyState> {
        override fun createFromParcel(parcel: Parcel): RestEmptyState {
            // Reads in the same order writeToParcel wrote. For example, 1, 2, 1, <section>, 0
            // gives a two-entry list of a section and a null. Changing only one side breaks every
            // read.
            val sections = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<RestContentSection?>(size).apply {
                    repeat(size) {
                        if (parcel.readInt() == 0) {
                            add(null)
                        } else {
                            add(RestContentSection.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            return RestEmptyState(sections)
        }

        override fun newArray(size: Int): Array<RestEmptyState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestEmptyState> = RestEmptyStateCreator()
    }
}
