/*
 * Picks the section repository for a source by its exact runtime class, so subclasses are not
 * matched. An unmapped source throws IllegalArgumentException.
 */
package sections.repository

import gr.vallarel.ui.sections.source.SectionSource

class SectionRepositoryRouter(
    private val repositoryMap: Map<Class<out SectionSource>, SectionRepository>
) {

    fun repositoryFor(source: SectionSource): SectionRepository {
        return requireNotNull(repositoryMap[source::class.java]) {
            "Unknown repository for source: $source"
        }
    }
}
