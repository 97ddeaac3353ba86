/*
 * Collects comparison-cache events forever; because it returns Nothing, it ends only by
 * cancellation or an exception.
 */
package gr.vallarel.ui.sections

internal suspend fun SectionsFragment.savedSearchIdObserverJob(): Nothing =
    skuComparisonCache.events.collect(SavedSearchIdCollector(fragment = this))
