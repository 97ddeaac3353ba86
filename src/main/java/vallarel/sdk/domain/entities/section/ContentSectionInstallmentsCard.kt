/*
 * Describes an installments card with a title, a list of images and an optional action, icon and
 * styling, and parcels it by hand. Unlike the image and info sections it implements only
 * ContentSection, so it exposes no skuSectionType. writeToParcel and
 * ContentSectionInstallmentsCardCreator share one field order; the image list is written as a
 * count followed by each element, and each nullable styling object gets an int presence flag.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ContentSectionInstallmentsCard(
    override val id: String,
    val title: GarneBex,
    val images: List<ThemedUrlImage>,
    val action: Action?,
    val icon: ThemedUrlImage?,
    val backgroundColor: ThemedHexColor?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?
) : ContentSection {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Written inline without a flag; the creator reads it back through GarneBex.CREATOR.
        title.writeToParcel(dest, flags)
        // Length prefix for the list: with two images the parcel holds 2 and then both image
        // payloads, and the reader's List(readInt()) calls the creator twice; an empty list writes
        // just 0.
        dest.writeInt(images.size)
        images.forEach { image -> image.writeToParcel(dest, flags) }
        dest.writeParcelable(action, flags)
        // Presence flags appear in this order (icon, background, corner radius, border, padding,
        // container), and the creator must check them in the same order.
        icon?.let { icon -> dest.writeInt(1).also { icon.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        backgroundColor?.let { backgroundColor -> dest.writeInt(1).also { backgroundColor.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        cornerRadius?.let { cornerRadius -> dest.writeInt(1).also { cornerRadius.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        border?.let { border -> dest.writeInt(1).also { border.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        padding?.let { padding -> dest.writeInt(1).also { padding.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        container?.let { container -> dest.writeInt(1).also { container.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionInstallmentsCard> = ContentSectionInstallmentsCardCreator()
    }

    class ContentSectionInstallmentsCardCreator : Parcelable.Creator<ContentSectionInstallmentsCard> {
        override fun createFromParcel(parcel: Parcel): ContentSectionInstallmentsCard {
            // The return sits inside with, so the constructed card is returned directly from the
            // block.
            with(parcel) {
                return ContentSectionInstallmentsCard(
                    id = readString()!!,
                    title = GarneBex.CREATOR.createFromParcel(this),
                    images = List(readInt()) { ThemedUrlImage.CREATOR.createFromParcel(this) },
                    action = readParcelable<Action>(ContentSectionInstallmentsCard::class.java.classLoader),
                    icon = if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(this),
                    backgroundColor = if (readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(this),
                    cornerRadius = if (readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(this),
                    border = if (readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(this),
                    padding = if (readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(this),
                    container = if (readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(this)
                )
            }
        }

        /**
         * Used for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ContentSectionInstallmentsCard?> {
            return arrayOfNulls(size)
        }
    }
}
