/*
 * Models a nav box background as either a themed image or a themed color, and each variant is
 * Parcelable by delegating to the value it wraps. Neither variant writes a marker saying which one
 * it is, so the reader must already know the concrete class. readParcelable gets that class from
 * the name that writeParcelable stores.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

sealed interface ContentSectionNavBoxBackground : Parcelable {
    data class Image(val image: ThemedUrlImage) : ContentSectionNavBoxBackground {
        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(ThemedUrlImage.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the image's fields are written, so Image.createFromParcel must receive a parcel
            // positioned at data that was written here.
            image.writeToParcel(dest, flags)
        }
    }

    data class Color(val color: ThemedHexColor) : ContentSectionNavBoxBackground {
        companion object CREATOR : Parcelable.Creator<Color> {
            override fun createFromParcel(parcel: Parcel): Color {
                return Color(ThemedHexColor.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Color?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            color.writeToParcel(dest, flags)
        }
    }
}
