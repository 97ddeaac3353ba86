/*
 * Applies each search bar state to the sticky-header padding for as long as collection runs.
 */
package gr.vallarel.ui.sections

internal suspend fun SectionsFragment.stickyHeaderObserverJob() =
    overlayViewModel.searchBarStates().collect(StickyHeaderPaddingCollector(fragment = this))
