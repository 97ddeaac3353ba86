package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import app.home.sections.ContentSectionType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.NavigationInfo

/**
 * A section showing a title, optionally with a description and an action.
 *
 * @property id Unique identifier of the section.
 * @property groupId Unique identifier of a section used for grouping. Groups sections together.
 * @property tabNavigation Information required for navigating to the related tab of the section.
 * @property title Title of the section.
 * @property action [Action] of the section, if any.
 * @property description Description of the section.
 * @property layout Defines the layout of the content's section.
 * @property backgroundColor Background color of section
 * @property cornerRadius Corner radius of the section.
 * @property border Border of the section.
 * @property padding Info about paddings in section.
 * @property container [ThemedContainer] of the section.
 */
data class ContentSectionTitle(
    override val id: String,
    override val groupId: String?,
    override val tabNavigation: NavigationInfo?,
    override val title: ProgressiveText,
    val action: Action?,
    val description: ProgressiveText?,
    val layout: ContentSectionLayout?,
    val backgroundColor: ThemedHexColor?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?
) :
    ContentSection,
    ContentSectionSku,
    ContentSectionInGroup,
    ContentSectionWithTitle,
    ContentSectionWithTabNavigation,
    Parcelable {

    /**
     * Constant for this class, so every title section reports the TITLE type regardless of its
     * fields.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.TITLE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // writeString accepts null, so groupId needs no presence flag, unlike the nested
            // parcelables below.
            writeString(groupId)
            if (tabNavigation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tabNavigation.writeToParcel(dest, flags)
            }
            // writeParcelable records the concrete class name, which lets the creator rebuild
            // whichever subtype was stored; action and description may be null this way without a
            // flag.
            writeParcelable(title, flags)
            writeParcelable(action, flags)
            writeParcelable(description, flags)
            if (layout == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by name, so renaming a ContentSectionLayout constant breaks
                // reading parcels written before the rename.
                writeString(layout.name)
            }
            if (backgroundColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundColor.writeToParcel(dest, flags)
            }
            if (cornerRadius == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cornerRadius.writeToParcel(dest, flags)
            }
            if (border == null) {
                writeInt(0)
            } else {
                writeInt(1)
                border.writeToParcel(dest, flags)
            }
            if (padding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                padding.writeToParcel(dest, flags)
            }
            if (container == null) {
                writeInt(0)
            } else {
                writeInt(1)
                container.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        /**
         * Parcelable required class member.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTitle> = TitleCreator()
    }

    class TitleCreator : Parcelable.Creator<ContentSectionTitle> {

        /**
         * Reads must mirror writeToParcel field by field; inserting or reordering a field on one
         * side only shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionTitle {
            return with(parcel) {
                ContentSectionTitle(
                    id = readString()!!,
                    groupId = readString(),
                    tabNavigation = if (readInt() == 0) null else NavigationInfo.CREATOR.createFromParcel(this),
                    title = readParcelable<ProgressiveText>(ContentSectionTitle::class.java.classLoader)!!,
                    action = readParcelable(ContentSectionTitle::class.java.classLoader),
                    description = readParcelable(ContentSectionTitle::class.java.classLoader),
                    layout = if (readInt() == 0) null else ContentSectionLayout.valueOf(readString()!!),
                    backgroundColor = if (readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(this),
                    cornerRadius = if (readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(this),
                    border = if (readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(this),
                    padding = if (readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(this),
                    container = if (readInt() != 0) ThemedContainer.CREATOR.createFromParcel(this) else null
                )
            }
        }

        override fun newArray(size: Int): Array<ContentSectionTitle?> = arrayOfNulls(size)
    }
}
