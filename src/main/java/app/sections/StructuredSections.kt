package app.sections

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * This class represents a group of [ContentSection]s.
 *
 * @param sections the top/content [ContentSection]s, must not be empty.
 * @param bottomSections the bottom [ContentSection]s.
 * @param title the title of the sections.
 * @param afterRenderAction the [Action] will be performed after rendering.
 */
data class StructuredSections(
    val sections: List<ContentSection>,
    val bottomSections: List<ContentSection>,
    val title: ProgressiveText?,
    val afterRenderAction: Action?
) {
    init {
        // Construction throws IllegalArgumentException when no top sections are given; bottom
        // sections may be empty.
        require(sections.isNotEmpty()) {
            "Sections cannot be empty"
        }
    }
}
