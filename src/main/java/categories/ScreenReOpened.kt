/*
 * Reopen action; it carries no data because the handler reuses the current state.
 */
package categories

data object ScreenReOpened : CategoriesAction
