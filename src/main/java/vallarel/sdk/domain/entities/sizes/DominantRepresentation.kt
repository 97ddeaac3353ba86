/*
 * Carries a title, a delimiter and a list of value strings, rejecting a blank title or delimiter
 * at construction and moving through a Parcel as two strings followed by a string list.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * @property title The title of the dominant representation.
 * @property delimiter The delimiter between the dominant sizes.
 * @property values The dominant values of the multiple [SizesUnit].
 */
class DominantRepresentation(
    val title: String,
    val delimiter: String,
    val values: List<String>
) : RootObject {

    /**
     * isNotBlank also rejects whitespace-only input such as " ", not just an empty string; this
     * runs for parcel-restored objects too, since createFromParcel goes through the constructor.
     */
    init {
        require(title.isNotBlank()) { "Dominant title cannot be empty" }
        require(delimiter.isNotBlank()) { "Delimiter cannot be empty" }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(delimiter)
        dest.writeStringList(values)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "DominantRepresentation(" +
            "title='$title', " +
            "delimiter='$delimiter', " +
            "formattedValues=${values.joinToString()}" +
            ")"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DominantRepresentation> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DominantRepresentation> {

        /**
         * Reads title, delimiter, then the list, matching the write order in writeToParcel; a null
         * read of any of them throws.
         */
        override fun createFromParcel(src: Parcel): DominantRepresentation {
            return DominantRepresentation(
                title = src.readString()!!,
                delimiter = src.readString()!!,
                values = src.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DominantRepresentation?> = arrayOfNulls(size)
    }
}
