/*
 * Loads category navigation, the navigation menu and request-defined sections from the remote API,
 * each through the inherited executeRequestWithDefaults helper with a lambda that maps the
 * response body to a domain value. Category navigation is checked in an injected cache keyed by
 * URL before any request is made. Only a tree that was built successfully is written back to that
 * cache. API-defined requests are wrapped in a RetrofitRequest that uses the injected Retrofit
 * instance's converter and carries the request's own login requirement.
 */
package remote.datasource

import api.RequestApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.rest.RetrofitRequest
import app.rest.createCall
import categorynavigation.CategoryNavigation
import app.home.sections.HomeSections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import vallarel.sdk.data.rest.response.ResponseSections
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import result.Result
import result.Success

class RemoteCategoryNavigationDataSource(
    dao: ApiClientBase,
    private val retrofit: Retrofit,
    private val cache: SingleEntryCache<WebUrl, CategoryNavigation>
) : AbstractRemoteDataSource(dao), RequestApi {

    override suspend fun getDetailsByUrl(
        url: WebUrl
    ): Result<CategoryNavigation, ApiException> {
        // The lookup uses the whole WebUrl as key, so a hit returns Success at once and makes no
        // network call.
        val categoryNavigation = cache[url]

        if (categoryNavigation != null) {
            return Success(categoryNavigation)
        }

        return executeRequestWithDefaults(
            request = dao.endpoints.getCategoryNavigation(url.value)
        ) { navigation ->
            // Building the navigation tree is done off the calling dispatcher
            val category = withContext(Dispatchers.Default) {
                navigation.getCategoryNavigation()
            }
            // A tree that could not be built is returned as null and is not cached, so the next
            // call for the same URL asks the server again.
            if (category == null) {
                null
            } else {
                cache[url] = category
                category
            }
        }
    }

    /**
     * Nothing is cached here, so each call issues the request.
     */
    override suspend fun getSettings(): Result<HomeSections, ApiException> =
        executeRequestWithDefaults(
            request = dao.endpoints.loadNavigationMenu()
        ) { homeSections ->
            homeSections.toContentSections()
        }

    /**
     * The call is built from the request's own definition against dao.endpoints, and is paired
     * with the body converter Retrofit supplies for ResponseSections with no annotations.
     */
    override suspend fun getRequestResult(
        request: ApiDefinedRequest
    ): Result<HomeSections, ApiException> =
        executeRequestWithDefaults(
            request = RetrofitRequest(
                request.createCall(
                    dao.endpoints,
                    emptyMap(),
                    null
                ),
                ResponseSections::class.java,
                retrofit.responseBodyConverter(
                    ResponseSections::class.java,
                    emptyArray()
                )
            ),
            mustBeLoggedIn = request.mustBeLoggedIn
        ) { responseSections ->
            responseSections.toContentSections()
        }
}
