/*
 * Marker type for every screen state the categories handler can emit.
 */
package categories

sealed interface CategoriesState
