/*
 * Wraps a list of sections and throws IllegalArgumentException on construction if the list is
 * empty.
 */
package app.home.sections

import vallarel.sdk.domain.entities.section.ContentSection

class HomeSections(val sections: List<ContentSection>) {
    init {
        require(sections.isNotEmpty()) { "Sections cannot be empty" }
    }
}
