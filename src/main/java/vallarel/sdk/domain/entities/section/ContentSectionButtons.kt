/*
 * Models a section of button items with a layout and optional styling (background colour, corner
 * radius, border, padding, container), optionally in a group, and carries it across Android
 * Parcels. ButtonsParcelCreator.createFromParcel reads fields in the exact order writeToParcel
 * writes them: layout name, item count and items, id, group id, then the five styling fields, each
 * behind a 0/1 presence int. Unlike writeParcelable, these flags record no class name, so the
 * reader must know each field's concrete type.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class ContentSectionButtons(
    val layout: ContentSectionLayout,
    override val items: List<ButtonSectionItem>,
    override val id: String,
    override val groupId: String?,
    val backgroundColor: ThemedHexColor?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
) : ContentSectionWithItems, ContentSectionInGroup {

    companion object {
        @JvmField
        val CREATOR = ButtonsParcelCreator()
    }

    class ButtonsParcelCreator : Parcelable.Creator<ContentSectionButtons> {
        override fun createFromParcel(parcel: Parcel): ContentSectionButtons {
            // The layout is stored as its enum name; valueOf throws IllegalArgumentException if
            // the name matches no ContentSectionLayout constant, and !! throws if the string is
            // null.
            val layout = ContentSectionLayout.valueOf(parcel.readString()!!)
            val itemsCount = parcel.readInt()
            val items = mutableListOf<ButtonSectionItem>().apply {
                repeat(itemsCount) {
                    // Reads itemsCount records back to back; a count of 0 yields an empty list,
                    // which this class accepts.
                    add(ButtonSectionItem.CREATOR.createFromParcel(parcel))
                }
            }
            val id = parcel.readString()!!
            // groupId may be null; readString returns the null that writeString stored.
            val groupId = parcel.readString()
            val backgroundColor =
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel)
            val cornerRadius =
                if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel)
            val border =
                if (parcel.readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(parcel)
            val padding =
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel)
            val container =
                if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel)

            // These arguments are positional, so they must stay in constructor parameter order,
            // which here happens to match the parcel order.
            return ContentSectionButtons(
                layout,
                items,
                id,
                groupId,
                backgroundColor,
                cornerRadius,
                border,
                padding,
                container,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionButtons?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(layout.name)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            writeString(id)
            writeString(groupId)
            // For each optional styling field, writing 0 alone marks null, while writing 1 and
            // then the object's data lets the reader call that type's CREATOR; the five blocks
            // must stay in this order.
            if (backgroundColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundColor.writeToParcel(this, flags)
            }
            if (cornerRadius == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cornerRadius.writeToParcel(this, flags)
            }
            if (border == null) {
                writeInt(0)
            } else {
                writeInt(1)
                border.writeToParcel(this, flags)
            }
            if (padding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                padding.writeToParcel(this, flags)
            }
            if (container == null) {
                writeInt(0)
            } else {
                writeInt(1)
                container.writeToParcel(this, flags)
            }
        }
    }
}
