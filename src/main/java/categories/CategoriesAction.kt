/*
 * Marker type for every action the categories screen handler can receive.
 */
package categories

sealed interface CategoriesAction
