/*
 * Models a divider section with a required background color, a height and an orientation, plus an
 * optional group, tab navigation, padding and container. It can be passed between Android
 * components as a Parcelable. It reports its section type as DIVIDER. The two enums are written by
 * constant name and restored with valueOf. The nullable nested objects use a 0/1 presence flag
 * before their data. createFromParcel must read fields in the exact order writeToParcel writes
 * them.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.NavigationInfo
import app.home.sections.ContentSectionType
import app.home.sections.Orientation
import app.domain.util.Digit

/**
 * Divider section model
 *
 * @property backgroundColor The themed hex background-color color
 * @property height Desired height
 * @property orientation Desired orientation
 * @property padding Desired padding
 */
class ContentSectionDivider(
    override val id: String,
    override val groupId: String? = null,
    override val tabNavigation: NavigationInfo? = null,
    val backgroundColor: ThemedHexColor,
    val height: Digit = Digit.TWO,
    val orientation: Orientation = Orientation.HORIZONTAL,
    val padding: PaddingConfig? = null,
    val container: ThemedContainer? = null
) : ContentSection, ContentSectionInGroup, ContentSectionWithTabNavigation, ContentSectionSku {
    /**
     * Fixed for every instance, regardless of any property values.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.DIVIDER

    /**
     * Compares all eight properties, including the defaulted height and orientation, so a divider
     * built with defaults equals one given Digit.TWO and HORIZONTAL explicitly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionDivider) return false
        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (tabNavigation != other.tabNavigation) return false
        if (backgroundColor != other.backgroundColor) return false
        if (height != other.height) return false
        if (orientation != other.orientation) return false
        if (padding != other.padding) return false
        if (container != other.container) return false

        return true
    }

    /**
     * Multiplies by 31 at each step, with 0 standing in for each null optional; enum hashes come
     * from the constants themselves.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (tabNavigation?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionDivider(id=$id, groupId=$groupId, tabNavigation=$tabNavigation, " +
                "backgroundColor=$backgroundColor, height=$height, orientation=$orientation, " +
                "padding=$padding, container=$container)"
    }

    /**
     * Write order: id, groupId, tabNavigation flag and data, backgroundColor, height name,
     * orientation name, padding flag and data, container flag and data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)
        // tabNavigation writes 0 when absent, or 1 followed by its own fields; the reader checks
        // this flag before calling NavigationInfo's CREATOR.
        if (tabNavigation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tabNavigation.writeToParcel(dest, flags)
        }
        // backgroundColor is non-null, so it is written with no presence flag, and the reader
        // calls ThemedHexColor's CREATOR unconditionally.
        backgroundColor.writeToParcel(dest, flags)
        // Storing the constant name means the reader's valueOf needs that exact name to exist in
        // Digit or Orientation.
        dest.writeString(height.name)
        dest.writeString(orientation.name)
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
        if (container == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            container.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ContentSectionDivider> {
                // requireNotNull throws IllegalArgumentException on a null name, and valueOf also
                // throws IllegalArgumentException when no constant has that name. The three
                // readInt checks each consume one presence flag, in the same order that
                // writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): ContentSectionDivider {
                    return ContentSectionDivider(
                        id = parcel.readString()!!,
                        groupId = parcel.readString(),
                        tabNavigation =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            NavigationInfo.CREATOR.createFromParcel(parcel)
                        },
                        backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                        height = Digit.valueOf(requireNotNull(parcel.readString())),
                        orientation = Orientation.valueOf(requireNotNull(parcel.readString())),
                        padding =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            PaddingConfig.CREATOR.createFromParcel(parcel)
                        },
                        container =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ThemedContainer.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int): Array<ContentSectionDivider?> = arrayOfNulls(size)
            }
    }
}
