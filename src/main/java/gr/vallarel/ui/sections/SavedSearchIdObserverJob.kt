package gr.vallarel.ui.sections

/**
 * Suspends until the cache's update flow completes or the coroutine is cancelled.
 */
internal suspend fun SectionsFragment.savedSearchIdObserverJob() =
    skuComparisonCache.updates().collect(SavedSearchIdCollector(fragment = this))
