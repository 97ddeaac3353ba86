/*
 * Models a hero section with an id, an optional title, a required background image, an optional
 * foreground icon and an IconLayout. The parcel layout is the id, the title via writeParcelable,
 * the background image inline, a 0 or 1 presence flag with the icon, and then the layout's enum
 * name. CREATOR reads the fields in that exact order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

import app.ui.style.IconLayout

/**
 * Represents a hero section.
 *
 * @property id Unique identifier of the section.
 * @property title Optional hero section title.
 * @property backgroundImage Background image.
 * @property foregroundIcon Optional foreground icon.
 * @property layoutType Layout type of the section.
 */
class ContentSectionHero(
    override val id: String,
    override val title: ProgressiveText?,
    val backgroundImage: ThemedUrlImage,
    val foregroundIcon: ThemedUrlImage?,
    val layoutType: IconLayout,
) : ContentSectionWithTitle {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeParcelable accepts a null title itself, so no presence flag is written here, and
        // the reader may get null back.
        parcel.writeParcelable(title, flags)
        // Written without class information, so it must be read with ThemedUrlImage.CREATOR at
        // this same position.
        backgroundImage.writeToParcel(parcel, flags)
        if (foregroundIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            foregroundIcon.writeToParcel(parcel, flags)
        }
        // The enum is stored by constant name rather than ordinal.
        parcel.writeString(layoutType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentSectionHero> {
        override fun createFromParcel(parcel: Parcel): ContentSectionHero {
            return ContentSectionHero(
                id = parcel.readString()!!,
                title = parcel.readParcelable(ContentSectionHero::class.java.classLoader),
                backgroundImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                foregroundIcon = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedUrlImage.CREATOR.createFromParcel(parcel)
                },
                layoutType = IconLayout.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionHero?> {
            return arrayOfNulls(size)
        }
    }
}
