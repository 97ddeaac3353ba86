package categories

import app.api.ApiException

/** The recommendations are being fetched. */
data object Loading : CategoriesState

/** The fetch failed with [error]. */
data class CategoriesError(val error: ApiException) : CategoriesState

/** The fetch returned no categories. */
data object EmptyCategories : CategoriesState
