/*
 * Describes an image section with an optional tap action, a horizontal alignment and optional
 * styling, and parcels it by hand. writeToParcel emits the fields in a fixed order and
 * ContentSectionImageCreator reads them back in that same order, so a field added, removed or
 * moved must change both sides together. Optional styling objects are preceded by an int flag,
 * while the action relies on writeParcelable, which records null itself. skuSectionType always
 * reports IMAGE.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.Alignment
import app.home.sections.ContentSectionType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class ContentSectionImage(
    override val id: String,
    val action: Action? = null,
    val iconWithDimensions: IconWithDimensions,
    val horizontalAlignment: Alignment = Alignment.CENTER,
    val padding: PaddingConfig? = null,
    val border: ThemedBorder? = null,
    val backgroundColor: ThemedHexColor? = null,
    val cornerRadius: CornerRadius? = null,
    val container: ThemedContainer? = null
) : ContentSection, ContentSectionSku {

    /**
     * Fixed per class rather than stored, so it is never written to the parcel.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.IMAGE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(action, flags)
        // Written inline with no presence flag, so it must never be null; the creator reads it
        // straight through IconWithDimensions.CREATOR.
        iconWithDimensions.writeToParcel(dest, flags)
        // The enum travels as its constant name; renaming an Alignment constant makes
        // Alignment.valueOf throw on parcels written with the old name.
        dest.writeString(horizontalAlignment.name)
        // Each optional value is preceded by a presence flag (1 = present, 0 = null)
        padding?.let { padding -> dest.writeInt(1).also { padding.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        border?.let { border -> dest.writeInt(1).also { border.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        backgroundColor?.let { bgColor -> dest.writeInt(1).also { bgColor.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        cornerRadius?.let { cornerRadius -> dest.writeInt(1).also { cornerRadius.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        container?.let { container -> dest.writeInt(1).also { container.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionImage> = ContentSectionImageCreator()
    }

    class ContentSectionImageCreator : Parcelable.Creator<ContentSectionImage> {

        override fun createFromParcel(parcel: Parcel): ContentSectionImage {
            return with(parcel) {
                // Reads in the order writeToParcel wrote: id, action, icon, alignment, then each
                // flag, followed by its object only when the flag is non-zero.
                ContentSectionImage(
                    id = readString()!!,
                    action = readParcelable(ContentSectionImage::class.java.classLoader),
                    iconWithDimensions = IconWithDimensions.CREATOR.createFromParcel(parcel),
                    horizontalAlignment = Alignment.valueOf(readString()!!),
                    padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(this),
                    border = if (parcel.readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(this),
                    backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(this),
                    cornerRadius = if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(this),
                    container = if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(this),
                )
            }
        }

        override fun newArray(size: Int): Array<ContentSectionImage?> {
            return arrayOfNulls(size)
        }
    }
}
