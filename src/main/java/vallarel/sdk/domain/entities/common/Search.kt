/*
 * Holds search settings (placeholder strings, a context map, optional overlay parameters and an
 * optional term) and converts them to and from an Android Parcel. Collections are written as a
 * count followed by their elements. overlayParams is written as a presence flag followed by its
 * fields. This lets createFromParcel read each part back in the same order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class Search(
    val placeholders: List<NonBlankString>,
    val context: Map<NonBlankString, NonBlankString>,
    val overlayParams: OverlayParams?,
    val term: ProgressiveText?
) : RootObject {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(placeholders.size)
        placeholders.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(context.size)
        // Each entry is written as its key, then its value. A map with two entries is stored as 2,
        // key1, value1, key2, value2.
        context.forEach { (key, value) ->
            key.writeToParcel(parcel, flags)
            value.writeToParcel(parcel, flags)
        }
        if (overlayParams != null) {
            parcel.writeInt(1)
            overlayParams.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeParcelable(term, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                // Counts written by writeToParcel come from collection sizes and are never
                // negative. A negative value would make the ArrayList or LinkedHashMap constructor
                // throw IllegalArgumentException.
                val placeholdersLength = parcel.readInt()
                val placeholders = ArrayList<NonBlankString>(placeholdersLength)
                repeat(placeholdersLength) {
                    placeholders.add(NonBlankString.CREATOR.createFromParcel(parcel))
                }
                val contextLength = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were read, which matches the
                // writer's iteration order.
                val context = LinkedHashMap<NonBlankString, NonBlankString>(contextLength)
                repeat(contextLength) {
                    val key = NonBlankString.CREATOR.createFromParcel(parcel)
                    val value = NonBlankString.CREATOR.createFromParcel(parcel)
                    context[key] = value
                }

                // Any nonzero flag means overlay params follow. A 0 means none were written, and
                // nothing is read for them.
                val hasOverlayParams = parcel.readInt() != 0
                val overlayParams = if (hasOverlayParams) {
                    OverlayParams.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

                return Search(
                    placeholders = placeholders,
                    context = context,
                    overlayParams = overlayParams,
                    term = parcel.readParcelable(Search::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }
}
