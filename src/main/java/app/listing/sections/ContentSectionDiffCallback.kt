/*
 * Tells DiffUtil how an old and a new snapshot of content sections differ. Two positions count as
 * the same item when their ids match, and only then are their contents compared, using the
 * type-specific checks in areSectionsEqual. When contents differ, the payload handed back is the
 * whole new section. Both lists are held as given and only read by index.
 */
package app.listing.sections

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik
import vallarel.sdk.domain.entities.section.ContentSectionChips
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionLargeImageTiles
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.domain.entities.section.ContentSectionWideCards

class ContentSectionDiffCallback(
    private val oldList: List<ContentSection>,
    private val newList: List<ContentSection>
) : DiffUtil.Callback() {

    // Compares selected fields of known section types; other types fall back to equals().
    private fun areSectionsEqual(oldSection: ContentSection, newSection: ContentSection): Boolean {
        // The branch is chosen by the old section's type, and each branch first checks that the
        // new section has that same type. A ContentSectionDivider compared with a
        // ContentSectionChips therefore yields false, not an exception.
        return when (oldSection) {
            is ContentSectionDivider -> {
                // Only groupId and backgroundColor matter here, so two dividers with equal values
                // but different ids still count as equal contents. Identity by id is handled
                // separately in areItemsTheSame.
                newSection is ContentSectionDivider && oldSection.groupId == newSection.groupId && oldSection.backgroundColor == newSection.backgroundColor
            }
            is ContentSectionLargeImageTiles -> {
                newSection is ContentSectionLargeImageTiles &&
                        oldSection.groupId == newSection.groupId && oldSection.items == newSection.items &&
                        oldSection.interactionTracking == newSection.interactionTracking && oldSection.nextPageUrl == newSection.nextPageUrl
            }
            is ContentSectionChips -> {
                newSection is ContentSectionChips &&
                    oldSection.groupId == newSection.groupId && oldSection.items == newSection.items
            }
            is ContentSectionTitleWithIcons -> {
                newSection is ContentSectionTitleWithIcons &&
                    oldSection.groupId == newSection.groupId && oldSection.title == newSection.title &&
                    oldSection.description == newSection.description && oldSection.startIconWithDimensions == newSection.startIconWithDimensions
            }
            is ContentSectionCalreVik -> {
                newSection is ContentSectionCalreVik &&
                    oldSection.groupId == newSection.groupId && oldSection.title == newSection.title && oldSection.expansionInfo == newSection.expansionInfo &&
                    oldSection.items == newSection.items
            }
            is ContentSectionWideCards -> {
                newSection is ContentSectionWideCards &&
                    oldSection.groupId == newSection.groupId && oldSection.items == newSection.items && oldSection.title == newSection.title
            }

            is ContentSectionSkus -> {
                // Unlike the other listed types, groupId is not compared for SKU sections. Eleven
                // fields are checked instead, so a change to any of them, such as tracking or
                // layout, triggers a rebind.
                newSection is ContentSectionSkus &&
                    oldSection.items == newSection.items && oldSection.impressionTracking == newSection.impressionTracking &&
                    oldSection.action == newSection.action && oldSection.title == newSection.title &&
                    oldSection.headerText == newSection.headerText && oldSection.campaignTracking == newSection.campaignTracking &&
                    oldSection.interactionTracking == newSection.interactionTracking && oldSection.image == newSection.image &&
                    oldSection.layout == newSection.layout && oldSection.thumbnail == newSection.thumbnail &&
                    oldSection.subtitle == newSection.subtitle
            }

            else -> oldSection == newSection
        }
    }

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity rests on id alone, so sections of different types that share an id are matched as
     * one item, and areSectionsEqual then reports their contents as different.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldSection = oldList[oldItemPosition]
        val newSection = newList[newItemPosition]
        return areSectionsEqual(oldSection, newSection)
    }

    /**
     * DiffUtil asks for this only for matched items whose contents differ. The new section itself
     * reaches onBindViewHolder through the payloads list.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return newList[newItemPosition]
    }
}
