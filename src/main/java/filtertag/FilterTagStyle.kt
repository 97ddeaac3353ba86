/*
 * Sealed styles choose FilterTag colors; only Default keeps the tag clickable.
 */
package filtertag

sealed interface FilterTagStyle {
    data object Default : FilterTagStyle
    data object Disabled : FilterTagStyle
}
