package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * Marks home sections that can contain a list of content items of any type.
 */
interface ContentSectionWithItems: ContentSection {

  /**
   * List of section content items.
   *
   * @return List of section content items.
   */
  val items: List<ContentSectionItem>
}
