package app.compare.mvi

import vallarel.sdk.domain.entities.section.ContentSectionComparison

/**
 * The comparison of one category, as the opened screen shows it.
 */
internal class ComparisonScreenState(val comparison: ContentSectionComparison) : SkuComparisonScreenState
