/*
 * Holds a search-style top bar made of an optional title, a required placeholder, an optional
 * image and a string-to-string context map, and moves it through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel share one layout that must stay in step. Each optional field is
 * preceded by an int presence flag, and the map is preceded by its entry count. Changing the order
 * on one side only makes every later value read wrongly.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class SearchTopBar internal constructor(
    val title: NonBlankString?,
    val placeholder: NonBlankString,
    val image: UrlImage?,
    val context: Map<NonBlankString, NonBlankString>
) : TopBarType {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title != null) {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        placeholder.writeToParcel(dest, flags)
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // The count comes first, then each key and its value in turn: a two-entry map writes 2,
        // k1, v1, k2, v2.
        dest.writeInt(context.size)
        for ((key, value) in context) {
            key.writeToParcel(dest, flags)
            value.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchTopBar> {
        override fun createFromParcel(parcelIn: Parcel): SearchTopBar {
            var title: NonBlankString? = null
            // Any nonzero flag counts as present, which matches the 1 written for a non-null
            // title.
            if (parcelIn.readInt() != 0) {
                title = NonBlankString.CREATOR.createFromParcel(parcelIn)
            }
            val placeholder = NonBlankString.CREATOR.createFromParcel(parcelIn)
            var urlImage: UrlImage? = null
            if (parcelIn.readInt() != 0) {
                urlImage = UrlImage.CREATOR.createFromParcel(parcelIn)
            }
            val iterations = parcelIn.readInt()
            // mutableMapOf keeps insertion order, so entries come back in the order they were
            // written. If two keys read back equal, the later value replaces the earlier one.
            val context = mutableMapOf<NonBlankString, NonBlankString>()
            repeat(iterations) {
                val key = NonBlankString.CREATOR.createFromParcel(parcelIn)
                val value = NonBlankString.CREATOR.createFromParcel(parcelIn)
                context[key] = value
            }

            return SearchTopBar(
                title = title,
                placeholder = placeholder,
                image = urlImage,
                context = context
            )
        }

        override fun newArray(size: Int): Array<SearchTopBar?> {
            return arrayOfNulls(size)
        }
    }
}
