/*
 * Represents a titled group of consent items that can nest: each item may carry another
 * CreatorConsent as its options, so writing and reading recurse through both classes.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class CreatorConsent(val title: String, val items: List<CreatorConsentItem>) : RootObject {

    /**
     * Construction throws IllegalArgumentException for a blank title or an empty item list,
     * including when a parcel supplies a count of zero.
     */
    init {
        require(title.isNotBlank())
        require(items.isNotEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)

        // Writes the item count first so the creator knows how many items to read back.
        items.size.let {
            dest.writeInt(it)
            for (i in 0 until it) {
                items[i].writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatorConsent> = CreatorConsentCreator()
    }

    class CreatorConsentCreator : Parcelable.Creator<CreatorConsent> {
        override fun createFromParcel(parcel: Parcel): CreatorConsent {
            return with(parcel) {
                CreatorConsent(
                    title = parcel.readString()!!,
                    items = MutableList(parcel.readInt()) {
                       CreatorConsentItem.CREATOR.createFromParcel(parcel)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CreatorConsent?> {
            return arrayOfNulls(size)
        }
    }
}
