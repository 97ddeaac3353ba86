/*
 * Holds a content section with a required title, a start or end icon (at least one must be
 * present), and optional group, tab navigation, action, description, layout and styling values,
 * and moves it through an Android Parcel. writeToParcel and IconsCreator.createFromParcel share
 * one field order of fourteen entries. The init check runs on every construction, including one
 * made from a parcel. equals and hashCode cover the same fourteen fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.NavigationInfo

import app.ui.style.ContentSectionLayout
import app.home.sections.ContentSectionType

/**
 * The default values let Kotlin callers leave most fields out, but the creator passes all fourteen
 * positionally, so their order here must match the read order.
 */
data class ContentSectionTitleWithIcons(
    override val id: String,
    override val groupId: String? = null,
    override val tabNavigation: NavigationInfo? = null,
    override val title: ProgressiveText,
    val action: Action? = null,
    val startIconWithDimensions: IconWithDimensions? = null,
    val endIconWithDimensions: IconWithDimensions? = null,
    val description: ProgressiveText? = null,
    val layout: ContentSectionLayout? = null,
    val backgroundColor: ThemedHexColor? = null,
    val cornerRadius: CornerRadius? = null,
    val border: ThemedBorder? = null,
    val padding: PaddingConfig? = null,
    val container: ThemedContainer? = null,
) : ContentSection, ContentSectionSku, ContentSectionInGroup, ContentSectionWithTitle,
    ContentSectionWithTabNavigation {

    /**
     * Throws IllegalArgumentException when both icons are null. A parcel written by this class
     * therefore always carries at least one icon flag of 1.
     */
    init {
        require(startIconWithDimensions != null || endIconWithDimensions != null) { "Either startIconWithDimensions or endIconWithDimensions must be provided" }
    }

    /**
     * Every instance reports TITLE_WITH_ICONS, whatever its fields hold.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.TITLE_WITH_ICONS

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTitleWithIcons> = IconsCreator()
    }

    class IconsCreator : Parcelable.Creator<ContentSectionTitleWithIcons> {
        override fun createFromParcel(parcel: Parcel): ContentSectionTitleWithIcons {
            // The reads mirror writeToParcel step by step. title is forced non-null, while action
            // and description come back from readParcelable as null when null was written. Every
            // other optional field reads a flag first and reads its value only when the flag is 1.
            return ContentSectionTitleWithIcons(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else NavigationInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ContentSectionTitleWithIcons::class.java.classLoader)!!,
                parcel.readParcelable(ContentSectionTitleWithIcons::class.java.classLoader),
                if (parcel.readInt() == 0) null else IconWithDimensions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IconWithDimensions.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ContentSectionTitleWithIcons::class.java.classLoader),
                if (parcel.readInt() == 0) null else ContentSectionLayout.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested size that holds only nulls.
         */
        override fun newArray(size: Int): Array<ContentSectionTitleWithIcons?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeString accepts null and readString gives null back, so groupId needs no flag.
        dest.writeString(groupId)
        // A 0 flag alone means no tabNavigation. Otherwise a 1 flag is followed by its fields,
        // which NavigationInfo.CREATOR reads back.
        if (tabNavigation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tabNavigation.writeToParcel(dest, flags)
        }
        dest.writeParcelable(title, flags)
        dest.writeParcelable(action, flags)
        // The two icons are written as separate flag-and-value blocks, so a section with only an
        // end icon writes 0 here and then 1 with its data.
        if (startIconWithDimensions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startIconWithDimensions.writeToParcel(dest, flags)
        }
        if (endIconWithDimensions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            endIconWithDimensions.writeToParcel(dest, flags)
        }
        // description is written with its class name and may be null, which is why the reader does
        // not force it.
        dest.writeParcelable(description, flags)
        // The layout is stored by its constant name. ContentSectionLayout.valueOf throws if the
        // stored name no longer matches a constant.
        if (layout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(layout.name)
        }
        // The remaining styling fields keep the order background, cornerRadius, border, padding,
        // container, and the reader must use the same order.
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
        }
        if (cornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cornerRadius.writeToParcel(dest, flags)
        }
        if (border == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            border.writeToParcel(dest, flags)
        }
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

    /**
     * Compares all fourteen fields, the same set hashCode combines, so equal sections produce
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContentSectionTitleWithIcons) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (tabNavigation != other.tabNavigation) return false
        if (title != other.title) return false
        if (action != other.action) return false
        if (startIconWithDimensions != other.startIconWithDimensions) return false
        if (endIconWithDimensions != other.endIconWithDimensions) return false
        if (description != other.description) return false
        if (layout != other.layout) return false
        if (backgroundColor != other.backgroundColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (border != other.border) return false
        if (padding != other.padding) return false
        if (container != other.container) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with result = 31 * result + h, with 0 for a null field. For example,
        // an id hash of 1 with a null groupId gives 31 after the second step.
        var result = id.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (tabNavigation?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (startIconWithDimensions?.hashCode() ?: 0)
        result = 31 * result + (endIconWithDimensions?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (layout?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }
}
