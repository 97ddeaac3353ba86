/*
 * Maps each SectionSource subtype's Java class to the repository for that kind of section, so
 * callers can pick a repository by a source's runtime class. Lookup is by exact class, and there
 * are only four keys.
 */
package sections.recycler

import gr.vallarel.ui.sections.source.SectionSource
import sections.repository.ListingSectionRepository
import sections.repository.OffersSectionRepository
import sections.repository.SectionRepository
import sections.repository.SkuSectionRepository
import sections.repository.UrlSectionRepository

internal object SectionSourceRepositoryMapper {
    fun createRepositoryMap(
        groceriesRepository: ListingSectionRepository,
        listingRepository: SkuSectionRepository,
        offersRepository: OffersSectionRepository,
        dynamicRepository: UrlSectionRepository
    ): Map<Class<out SectionSource>, SectionRepository> {
        // Keys and parameter names differ: Groceries uses the listing repository, Listing the SKU
        // one, Offers the offers one and Agnostic the URL one.
        return mapOf(
            SectionSource.Groceries::class.java to groceriesRepository,
            SectionSource.Listing::class.java to listingRepository,
            SectionSource.Offers::class.java to offersRepository,
            SectionSource.Agnostic::class.java to dynamicRepository
        )
    }
}
