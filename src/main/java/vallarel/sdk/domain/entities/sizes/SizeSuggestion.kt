package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Asks the user to pick a suggested size, under [title].
 */
class SizeSuggestion(val title: String) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is SizeSuggestion && title == other.title

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String = "SizeSuggestion(title=$title)"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SizeSuggestion> = object : Parcelable.Creator<SizeSuggestion> {
            override fun createFromParcel(src: Parcel): SizeSuggestion = SizeSuggestion(src.readString()!!)

            override fun newArray(size: Int): Array<SizeSuggestion?> = arrayOfNulls(size)
        }

        /** A suggestion only when sizes should be suggested and a non-blank title is given. */
        fun create(shouldSuggestSizes: Boolean, suggestedSizeTitle: String?): SizeSuggestion? =
            if (shouldSuggestSizes && !suggestedSizeTitle.isNullOrBlank()) SizeSuggestion(suggestedSizeTitle) else null
    }
}
