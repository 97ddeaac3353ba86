/*
 * Fetches the user's favorite posts using query parameters built from the client capabilities. It
 * returns them as content sections with optional pagination data.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import api.PromoApi
import app.request.ClientCapabilities
import favorites.ContentSectionsBundle
import favorites.PaginationExtra
import result.Result

internal class RemoteGetFavoritePostsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), PromoApi {

  override suspend fun fetchPromo(useCase: ClientCapabilities): Result<ContentSectionsBundle, ApiException> {
    val favoritePosts = dao.endpoints.getFavoritePosts(useCase.buildParams())
    return executeRequestWithDefaults(favoritePosts) { responseSectionSections ->
      val contentSections =
          responseSectionSections?.sections?.mapNotNull { s -> s?.toContentSection() }.orEmpty()
      // Pagination stays null when either the meta block or its pagination field is absent.
      val extra = responseSectionSections?.meta?.pagination?.let { PaginationExtra(it) }
      ContentSectionsBundle(contentSections, extra)
    }
  }
}
