/*
 * Header section of the STATS type that holds a list of shop info statistics.
 */
package vallarel.sdk.domain.entities.config

import kotlinx.parcelize.Parcelize
import headers.HeaderSectionType
import vallarel.sdk.domain.entities.marketplace.ShopInfoStatistic

/**
 * A section to display shop info statistics.
 */
@Parcelize
class HeaderStatsSection(val stats: List<ShopInfoStatistic>) :
    HeaderSection(HeaderSectionType.STATS) {

    init {
        // An empty list throws IllegalArgumentException at construction, so every instance holds
        // at least one statistic.
        require(stats.isNotEmpty()) {
            "A header stats section must have at least one Stat instance"
        }
    }
}
