/*
 * Holds a preference section with a title, a description, an image and an Action, and converts it
 * to and from an Android Parcel. The write order is id, title, description, the inline image, then
 * the action, and PreferenceSuccessCreator reads the fields in exactly that sequence. Every field
 * is non-null on read because each read result is asserted with !!, except the image, which its
 * own creator builds directly.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage

data class ContentSectionPreferenceSuccess(
    override val id: String,
    override val title: ProgressiveText,
    val description: ProgressiveText,
    val imageUrl: UrlImage,
    val action: Action,
) : ContentSection,
    ContentSectionWithTitle {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            writeString(id)
            writeParcelable(title, flags)
            writeParcelable(description, flags)
            // The image sits inline between description and action, so moving this line on either
            // side would shift where the action's bytes are read from.
            imageUrl.writeToParcel(parcel, flags)
            writeParcelable(action, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PreferenceSuccessCreator()
    }

    class PreferenceSuccessCreator : Parcelable.Creator<ContentSectionPreferenceSuccess> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPreferenceSuccess =
            with(parcel) {
                // Reads mirror writeToParcel one for one; a null title, description or action in
                // the parcel throws NullPointerException here.
                ContentSectionPreferenceSuccess(
                    id = readString()!!,
                    title =
                        readParcelable(
                            ContentSectionPreferenceSuccess::class.java.classLoader,
                        )!!,
                    description =
                        readParcelable(
                            ContentSectionPreferenceSuccess::class.java.classLoader,
                        )!!,
                    imageUrl = UrlImage.CREATOR.createFromParcel(parcel),
                    action =
                        readParcelable(
                            ContentSectionPreferenceSuccess::class.java.classLoader,
                        )!!,
                )
            }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionPreferenceSuccess>(size)
    }
}
