/*
 * Holds one unit of a product's sizes and flattens it into a Parcel by hand, field by field.
 * CREATOR reads the fields back in exactly the order writeToParcel writes them, so the two must
 * change together. Equality and hash cover every constructor field, while toString leaves out the
 * title lines and description.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * One unit (system) of sizes, e.g. EU or US, with its own title, description and suggestion.
 *
 * @property id Identifies the unit.
 * @property progressiveTitles Title lines, in order; when present they are shown instead of [title].
 */
class SizesUnit(
    val id: Int,
    val title: String,
    val progressiveTitles: List<ProgressiveText>?,
    val description: Description,
    val sizes: List<Size>,
    val suggestion: SizeSuggestion? = null,
) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        // Written with writeValue, so a null list survives the trip; the reader casts the result
        // of readValue back to a list of ProgressiveText.
        dest.writeValue(progressiveTitles)
        description.writeToParcel(dest, flags)
        // A count prefix lets the reader rebuild the list: two sizes are written as 2, then each
        // size inline.
        dest.writeInt(sizes.size)
        sizes.forEach { it.writeToParcel(dest, flags) }
        // A presence flag comes before the optional suggestion: 0 means none, 1 means a suggestion
        // follows.
        if (suggestion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            suggestion.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is SizesUnit && id == other.id && title == other.title && progressiveTitles == other.progressiveTitles &&
            description == other.description && sizes == other.sizes && suggestion == other.suggestion

    /**
     * Hashes the same six fields that equals compares, so equal units get equal hashes.
     */
    override fun hashCode(): Int = listOf(id, title, progressiveTitles, description, sizes, suggestion).hashCode()

    override fun toString(): String = "SizesUnit(id=$id, title=$title, sizes=$sizes, suggestion=$suggestion)"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SizesUnit> = object : Parcelable.Creator<SizesUnit> {
            override fun createFromParcel(src: Parcel): SizesUnit = SizesUnit(
                id = src.readInt(),
                title = src.readString()!!,
                progressiveTitles = src.readValue(SizesUnit::class.java.classLoader) as List<ProgressiveText>?,
                description = Description.CREATOR.createFromParcel(src),
                sizes = List(src.readInt()) { Size.CREATOR.createFromParcel(src) },
                suggestion = if (src.readInt() == 0) null else SizeSuggestion.CREATOR.createFromParcel(src),
            )

            override fun newArray(size: Int): Array<SizesUnit?> = arrayOfNulls(size)
        }
    }
}
