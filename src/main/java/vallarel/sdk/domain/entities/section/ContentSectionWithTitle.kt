package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Marks content sections that always expose a title.
 */
interface ContentSectionWithTitle: ContentSection {

  /**
   * Returns content section's title.
   *
   * @return Content section's title.
   */
  fun getTitle(): ProgressiveText
}
