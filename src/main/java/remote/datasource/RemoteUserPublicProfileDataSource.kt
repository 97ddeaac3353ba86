/*
 * Implements UserGateway on top of the API client. Profile reads go through the private
 * fetchUserProfileSections, which returns the content sections together with the response meta.
 * fetchUserSettings and fetchUserInfo then take the user out of that meta and pair it with the
 * sections, and fetchUserInfo also keeps the pagination. The other calls go through
 * submitRequestWithDefaults and yield EmptyObject on success. No state is kept between calls.
 */
package remote.datasource

import app.api.EmptyObject
import app.api.ApiException
import app.api.request.ApiClientBase
import app.errormapping.DefaultResponseHandler
import app.domain.util.DataWithMeta
import app.profile.UserProfile
import app.profile.UserProfileBundle
import app.request.ClientCapabilities
import app.profile2.UserProfileRequest
import api.UserGateway
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.request.UpdateUserProfileRequest
import vallarel.sdk.data.rest.response.Response
import vallarel.sdk.domain.entities.section.ContentSection

class RemoteUserPublicProfileDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao), UserGateway {
    /**
     * A null section list and null entries are both dropped, so data is never null and may be
     * empty. Meta is passed through as is so callers can read the user and pagination from it.
     */
    private suspend fun fetchUserProfileSections(
        userId: String,
        useCase: ClientCapabilities
    ): Result<DataWithMeta<List<ContentSection>>, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.getUserProfile(userId, useCase.buildParams(), "true"),
            successMapper = { sections ->
                DataWithMeta(
                    meta = sections.meta,
                    data = sections.sections?.mapNotNull { it?.toContentSection() }.orEmpty()
                )
            }
        )
    }

    /**
     * Calls the unFollowUser endpoint for userId. A DefaultResponseHandler built on a fresh
     * Response handles the reply.
     */
    override suspend fun deleteUser(userId: String): Result<EmptyObject, ApiException> {
        return submitRequestWithDefaults(
            call = dao.endpoints.unFollowUser(userId),
            true,
            responseHandler = DefaultResponseHandler(dao, Response())
        )
    }

    /**
     * Calls the followUser endpoint for userId, with the same handler setup as deleteUser.
     */
    override suspend fun unregisterUser(userId: String): Result<EmptyObject, ApiException> {
        return submitRequestWithDefaults(
            call = dao.endpoints.followUser(userId),
            true,
            responseHandler = DefaultResponseHandler(dao, Response())
        )
    }

    override suspend fun fetchUserSettings(
        userId: String,
        useCase: ClientCapabilities
    ): Result<UserProfile, ApiException> {
        // Even when the request succeeds, the result is ApiException.noResults() if meta, its user
        // or the toUser conversion is null. A failed request is rebuilt as a new Failure with the
        // same error so that it fits the UserProfile result type.
        return when (val result = fetchUserProfileSections(userId, useCase)) {
            is Success -> result.value.meta?.user?.toUser()?.let { user ->
                Success(
                    UserProfile(
                        user = user,
                        sections = result.value.data
                    )
                )
            } ?: Failure(error = ApiException.noResults())

            is Failure -> Failure(error = result.error)
        }
    }

    /**
     * The request carries the username, avatar and short bio of the use case.
     */
    override suspend fun clearUserCache(useCase: UserProfileRequest): Result<EmptyObject, ApiException> {
        val request = UpdateUserProfileRequest(
            username = useCase.getUserName(),
            avatar = useCase.getAvatar(),
            shortBio = useCase.getShortBio()
        )
        // Only the call is passed here, unlike the follow calls, so the inherited defaults decide
        // how the reply is handled.
        return submitRequestWithDefaults(dao.endpoints.updatePublicProfile(request))
    }

    override suspend fun fetchUserInfo(
        userId: String,
        useCase: ClientCapabilities
    ): Result<UserProfileBundle, ApiException> {
        // Uses the same null rules as fetchUserSettings. Inside the let, meta is known to be
        // non-null, but pagination may still be null and is passed on unchanged.
        return when (val result = fetchUserProfileSections(userId, useCase)) {
            is Success -> result.value.meta?.user?.toUser()?.let { user ->
                Success(
                    UserProfileBundle(
                        UserProfile(
                            user = user,
                            sections = result.value.data
                        ),
                        pagination = result.value.meta?.pagination
                    )
                )
            } ?: Failure(ApiException.noResults())

            is Failure -> Failure(error = result.error)
        }
    }
}
