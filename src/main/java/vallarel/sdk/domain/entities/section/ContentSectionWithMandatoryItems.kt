package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * Marks home sections that contain a mandatory list of items.
 * In other words, their items cannot be null.
 */
interface ContentSectionWithMandatoryItems : ContentSection {
    /**
     * List of section's content items.
     *
     * @return List of section's content items.
     */
    val items: ContentSectionItems<out ContentSectionItem>
}
