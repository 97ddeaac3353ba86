package fenlatra.mvi

import vallarel.sdk.domain.entities.section.ContentSection

/**
 * Screen states of the global category navigation.
 */
sealed interface GlobalCategoryNavigationScreenState

/** Before the first load. */
data object GlobalCategoryNavigationInitialState : GlobalCategoryNavigationScreenState

/** A request is on its way. */
data object LoadingState : GlobalCategoryNavigationScreenState

/** The last request failed; nothing is shown until the next load. */
data object ClearErrors : GlobalCategoryNavigationScreenState

/** The sections of the navigation level on top of the stack. */
data class GlobalCategoryNavigationState(val sections: List<ContentSection>) : GlobalCategoryNavigationScreenState
