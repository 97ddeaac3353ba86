package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Marks content sections that implement
 * horizontal items pagination.
 */
interface ContentSectionWithHorizontalPagination:
  ContentSectionWithItems {

  /**
   * Url for the next horizontal items page.
   *
   * @return Url for the next horizontal
   * items page.
   */
  val nextPageUrl: WebUrl?

  /**
   * Entity creation function using
   * the existing instance, but overriding
   * the provided new content section items
   * and url for the next horizontal items
   * page if it exists.
   *
   * @param items New content section items.
   * @param nextPageUrl Url for the next horizontal items page.
   * @return New [ContentSectionWithHorizontalPagination] instance.
   */
  fun withItems(
    items: List<ContentSectionItem>,
    nextPageUrl: WebUrl?
  ): ContentSectionWithHorizontalPagination
}
