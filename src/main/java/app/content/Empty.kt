/*
 * Screen state holding no content, only the loading type.
 */
package app.content

internal data class Empty(val loadedType: LoadingType) : SectionsScreenState
