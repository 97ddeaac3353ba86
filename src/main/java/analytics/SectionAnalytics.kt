package analytics

import gr.vallarel.ui.home.HomeAnalyticsLogger
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.item.BlockItem

/**
 * The analytics of one content section's cells: the section's delegate sets the section on bind,
 * and its cell adapters log their item clicks against it. Nothing is logged before a section is set.
 */
class SectionAnalytics(private val logger: HomeAnalyticsLogger) {
    private var section: ContentSection? = null

    fun setSection(section: ContentSection) {
        this.section = section
    }

    fun logItemClick(item: ContentSectionItem) {
        section?.let { logger.logItemClick(item, it) }
    }

    fun logBlockItemClick(item: BlockItem) {
        section?.let { logger.logBlockItemClick(item, it) }
    }
}
