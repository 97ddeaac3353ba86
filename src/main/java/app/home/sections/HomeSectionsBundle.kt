/*
 * Pairs a list of content sections with their home-screen extras.
 */
package app.home.sections

import vallarel.sdk.domain.entities.section.ContentSection

data class HomeSectionsBundle(
    val sections: List<ContentSection>,
    val extras: HomeSectionsExtra,
)
