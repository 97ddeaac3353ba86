/*
 * Models a full-width button section with a required, non-empty list of ButtonSectionItem and five
 * optional styling values. The parcel layout is the id, then the item count and each item's data,
 * then each optional field in declaration order. Each optional field is a 0 or 1 presence int,
 * followed by the field's data only when the int is 1. CREATOR reads this layout in the same order
 * and rebuilds the section through the constructor, so the non-empty check also runs on parcelled
 * data.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import app.home.sections.ContentSectionType

import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Represents a list of button items.
 *
 * This data class is used to model a content section that displays button items
 * spanning the full width of the screen.
 *
 * @property id The unique identifier for the section.
 * @property items A non-empty list of [ButtonSectionItem] items.
 */
data class ContentSectionFullWidthButtons(
    override val id: String,
    override val items: List<ButtonSectionItem>,
    val backgroundColor: ThemedHexColor? = null,
    val cornerRadius: CornerRadius? = null,
    val border: ThemedBorder? = null,
    val padding: PaddingConfig? = null,
    val container: ThemedContainer? = null,
) : ContentSectionWithItems, ContentSectionSku {

    init {
        // Throws IllegalArgumentException for an empty list, including when a parcel carries an
        // item count of 0.
        require(items.isNotEmpty())

    }

    /**
     * Declared in the body, so it is outside the data class equals, hashCode and copy, and it is
     * not parcelled.
     */
    override val skuSectionType: ContentSectionType = ContentSectionType.FULL_WIDTH_BUTTONS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count lets the reader size the list and loop. Items are written without class
        // information, so the reader must use ButtonSectionItem.CREATOR directly.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // Example: backgroundColor null and cornerRadius set writes 0, then 1, then the corner
        // radius data. The border, padding and container flags follow.
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
        if (cornerRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cornerRadius.writeToParcel(parcel, flags)
        }
        if (border == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            border.writeToParcel(parcel, flags)
        }
        if (padding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            padding.writeToParcel(parcel, flags)
        }
        if (container == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            container.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentSectionFullWidthButtons> {
        override fun createFromParcel(parcel: Parcel): ContentSectionFullWidthButtons {
            val id = parcel.readString()
            val itemCount = parcel.readInt()
            val items = ArrayList<ButtonSectionItem>(itemCount)
            repeat(itemCount) {
                items.add(ButtonSectionItem.CREATOR.createFromParcel(parcel))
            }
            // Background is read before the constructor call. The other four flags are read inside
            // the argument list, which relies on Kotlin evaluating arguments in source order to
            // match the write order.
            val themedBackgroundColor = if (parcel.readInt() == 0) {
                null
            } else {
                ThemedHexColor.CREATOR.createFromParcel(parcel)
            }

            // id!! throws NullPointerException if the parcel held a null string.
            return ContentSectionFullWidthButtons(
                id = id!!,
                items = items,
                backgroundColor = themedBackgroundColor,
                cornerRadius = if (parcel.readInt() == 0) {
                    null
                } else {
                    CornerRadius.CREATOR.createFromParcel(parcel)
                },
                border = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedBorder.CREATOR.createFromParcel(parcel)
                },
                padding = if (parcel.readInt() == 0) {
                    null
                } else {
                    PaddingConfig.CREATOR.createFromParcel(parcel)
                },
                container = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedContainer.CREATOR.createFromParcel(parcel)
                },
            )

        }

        override fun newArray(size: Int): Array<ContentSectionFullWidthButtons?> = arrayOfNulls(size)
    }
}
