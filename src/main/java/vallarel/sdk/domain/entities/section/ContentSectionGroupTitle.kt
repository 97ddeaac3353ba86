package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Represents the title and background of a grouped items section.
 *
 * @property id Unique identifier of the section.
 * @property title Grouped items section title.
 * @property background Optional background color of the section.
 */
data class ContentSectionGroupTitle(
    override val id: String,
    override val title: ProgressiveText,
    val background: ThemedHexColor?,
) : ContentSection, ContentSectionWithTitle {

    /**
     * The title goes through writeParcelable, while the background uses a presence flag and an
     * inline write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(title, flags)
        if (background == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            background.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentSectionGroupTitle> {
        override fun createFromParcel(parcel: Parcel): ContentSectionGroupTitle {
            // Title is required here, so a null read throws even though writeParcelable could
            // store null.
            return ContentSectionGroupTitle(
                id = parcel.readString()!!,
                title = parcel.readParcelable(ContentSectionGroupTitle::class.java.classLoader)!!,
                background = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedHexColor.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<ContentSectionGroupTitle?> {
            return arrayOfNulls(size)
        }
    }
}
