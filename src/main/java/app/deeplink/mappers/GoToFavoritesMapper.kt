package app.deeplink.mappers

import favorites.FavoriteListKind
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToUserFavorites

/**
 * Opens the user's favourites on the list kind that the extras name; an unknown or missing list
 * type opens UNKNOWN, and a missing list id is sent as -1.
 */
internal object GoToFavoritesMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToUserFavorites {
        val kind = when (restModel.extras?.listType) {
            "default" -> FavoriteListKind.DEFAULT
            "ecommerce" -> FavoriteListKind.ECOMMERCE
            "posts" -> FavoriteListKind.POSTS
            "custom" -> FavoriteListKind.CUSTOM
            else -> FavoriteListKind.UNKNOWN
        }
        return GoToUserFavorites(kind to (restModel.extras?.listId ?: -1L))
    }
}
