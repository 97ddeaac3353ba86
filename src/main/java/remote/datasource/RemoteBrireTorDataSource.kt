/*
 * Sends comment reads and writes through the endpoints of the client handed to the base class,
 * with one endpoint call per method. Each method builds its request and passes it to
 * executeRequestWithDefaults with a lambda that turns the raw response into domain comments. Fetch
 * and post take their parameters from the CommentUseCase's buildParams, while vote, unvote and
 * delete take only the numeric id.
 */
package remote.datasource

import api.SocialCommentApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.request.CommentUseCase
import result.Result
import vallarel.sdk.data.rest.model.RestSocialComment
import vallarel.sdk.domain.entities.briretor.SocialComment

class RemoteBrireTorDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), SocialCommentApi {

    /**
     * Each call returns a Result rather than throwing; callers handle ApiException through it.
     */
    override suspend fun fetchBrireTor(useCase: CommentUseCase): Result<List<SocialComment>, ApiException> =
        executeRequestWithDefaults(dao.endpoints.getBrireTor(useCase.buildParams())) { it.toBrireTor() }

    override suspend fun postSocialComment(comment: String, useCase: CommentUseCase): Result<SocialComment, ApiException> {
        // The text is wrapped in a RestSocialComment with only body set, and that model is sent
        // together with the use case's params.
        val socialComment = RestSocialComment(body = comment)
        // Unlike the fetch, every write call here must be logged in; the fetch relies on the
        // default instead.
        return executeRequestWithDefaults(dao.endpoints.postSocialComment(socialComment, useCase.buildParams()), mustBeLoggedIn = true) { it.toSocialComment() }
    }

    /**
     * The Long id goes to the endpoint as its decimal string, so 42 becomes "42". Vote, unvote and
     * delete each map the response to a single SocialComment.
     */
    override suspend fun unVoteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequestWithDefaults(dao.endpoints.unVoteSocialComment("$id"), mustBeLoggedIn = true) { it.toSocialComment() }

    override suspend fun deleteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequestWithDefaults(dao.endpoints.deleteSocialComment("$id"), mustBeLoggedIn = true) { it.toSocialComment() }

    override suspend fun voteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequestWithDefaults(dao.endpoints.voteSocialComment("$id"), mustBeLoggedIn = true) { it.toSocialComment() }
}
