/*
 * Wraps all content sections in a single Sections item, or returns null when isEmptyOrNull reports
 * the list as empty.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.Sections
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.section.ContentSection
import utils.isEmptyOrNull

class ContentSectionsMapper(
    private val sections: List<ContentSection>,
) {
    fun toListItem(): SkuListItem? {
        return if (isEmptyOrNull(sections)) {
            null
        } else {
            Sections(sections)
        }
    }
}
