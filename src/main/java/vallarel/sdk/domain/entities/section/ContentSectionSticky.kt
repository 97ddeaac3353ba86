package vallarel.sdk.domain.entities.section

import sticky.StickyType as FilterGroup

/**
 * A [ContentSection] that may be displayed pinned, configured via [stickyConfig].
 *
 * Classes implement it along with other section interfaces.
 **/
interface ContentSectionSticky : ContentSection {
    /**
     * Null means the section carries no pinning configuration.
     */
    val stickyConfig: FilterGroup?
}
