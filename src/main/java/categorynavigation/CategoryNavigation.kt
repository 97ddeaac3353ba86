package categorynavigation

import vallarel.sdk.domain.entities.categorynavigation.CategoryNavigationTree

/**
 * The category tree that a category navigation URL resolves to.
 */
data class CategoryNavigation(val category: CategoryNavigationTree)
