package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.section.item.NavigationInfo

/**
 * Marks all home sections that include a tab navigation
 * feature.
 */
interface ContentSectionWithTabNavigation:
  ContentSection {

  /**
   * Returns the tab navigation info object instance for the
   * particular section.
   *
   * @return Tab navigation info object instance for the
   * particular section.
   */
  val tabNavigation: NavigationInfo?

}
