/*
 * Fetches item data by a request, by a numeric id, or by an id plus a section name. Gallery data
 * comes back as a SocialConnectionsBundle, a single item as an UnFavoritePost and an item section
 * as a FavoritePost.
 */
package api

import app.api.ApiException
import app.request.ItemSectionRequest
import favorites.FavoritePost
import favorites.UnFavoritePost
import app.profile.SocialConnectionsBundle
import result.Result

interface ItemApi {
    suspend fun fetchItemGallery(useCase: ItemSectionRequest): Result<SocialConnectionsBundle, ApiException>
    suspend fun fetchItemById(id: Int): Result<UnFavoritePost, ApiException>
    suspend fun fetchItemSection(itemId: Int, section: String): Result<FavoritePost, ApiException>
}
