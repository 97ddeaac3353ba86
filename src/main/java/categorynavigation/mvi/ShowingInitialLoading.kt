/*
 * Screen state object with no data, separate from ShowingCategories.
 */
package categorynavigation.mvi

data object ShowingInitialLoading : NavigationState()
