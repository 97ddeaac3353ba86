/*
 * Holds a content section made of user preference items plus a title, a description and an image,
 * and converts it to and from an Android Parcel. writeToParcel writes the fields in a fixed order
 * (id, items, title, description, image), and PreferenceCreator reads them back in that same
 * order, so the two must change together. Items, title and description go through writeParcelable,
 * while the image is written inline by its own writeToParcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.UserPreference

data class ContentSectionPreference(
    override val id: String,
    override val items: ContentSectionItems<UserPreference>,
    override val title: ProgressiveText,
    val description: ProgressiveText,
    val imageUrl: UrlImage,
) : ContentSectionWithMandatoryItems, ContentSectionWithTitle {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            writeString(id)
            writeParcelable(items, flags)
            writeParcelable(title, flags)
            writeParcelable(description, flags)
            // The image is written with no class name or null marker, so the reader must call
            // UrlImage.CREATOR at this exact position and not readParcelable.
            imageUrl.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PreferenceCreator()
    }

    class PreferenceCreator : Parcelable.Creator<ContentSectionPreference> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPreference =
            with(parcel) {
                // Each !! throws NullPointerException if the parcel held null at that position;
                // the class's own class loader is passed so readParcelable can load the stored
                // types.
                ContentSectionPreference(
                    id = readString()!!,
                    items =
                        readParcelable(
                            ContentSectionPreference::class.java.classLoader,
                        )!!,
                    title =
                        readParcelable(
                            ContentSectionPreference::class.java.classLoader,
                        )!!,
                    description =
                        readParcelable(
                            ContentSectionPreference::class.java.classLoader,
                        )!!,
                    imageUrl = UrlImage.CREATOR.createFromParcel(parcel),
                )
            }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionPreference>(size)
    }
}
