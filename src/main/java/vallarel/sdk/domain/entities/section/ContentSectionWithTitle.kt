package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Marks content sections that expose a title, which some of them may leave null.
 */
interface ContentSectionWithTitle: ContentSection {

  /**
   * Returns content section's title.
   *
   * @return Content section's title.
   */
  val title: ProgressiveText?
}
