/*
 * Holds one favorite list's display values, with its id as text.
 */
package app.favorites.ui2

data class FavoriteListUiItem(
    val id: String,
    val photo: String,
    val title: String,
    val isPublic: Boolean,
    val containsFavorite: Boolean,
)
