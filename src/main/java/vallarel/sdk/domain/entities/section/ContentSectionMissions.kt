/*
 * Holds a missions section with mandatory items and four optional styling values, and converts it
 * to and from a Parcel. writeToParcel writes the id, then the items as a Parcelable that records
 * its own class, then each optional value as an int flag followed by its inline fields when it is
 * present. createFromParcel reads in exactly that order and checks each flag before calling the
 * matching creator. Adding or reordering a field therefore needs the same change in both methods.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class ContentSectionMissions internal constructor(
    override val id: String,
    override val items: ContentSectionItems<Mission>,
    val bgColor: ThemedHexColor?,
    val cornerRadius: CornerRadius?,
    val container: ThemedContainer?,
    val padding: PaddingConfig?,
) : ContentSectionWithMandatoryItems, Parcelable {
    companion object CREATOR : Parcelable.Creator<ContentSectionMissions> {
        override fun createFromParcel(parcel: Parcel): ContentSectionMissions {
            return ContentSectionMissions(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionMissions::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CornerRadius.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionMissions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            // writeParcelable stores the class name, which lets readParcelable with this class's
            // loader restore the items without naming their creator.
            writeParcelable(items, flags)

            // The presence flag is 0 for null and 1 before the inline fields. For example, a null
            // bgColor with a set cornerRadius writes 0, then 1 and the radius fields. The reader
            // consumes these by reading one flag per optional field.
            if (bgColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bgColor.writeToParcel(dest, flags)
            }

            if (cornerRadius == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cornerRadius.writeToParcel(dest, flags)
            }

            if (container == null) {
                writeInt(0)
            } else {
                writeInt(1)
                container.writeToParcel(dest, flags)
            }

            if (padding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                padding.writeToParcel(dest, flags)
            }
        }
    }
}
