package remote.datasource

import api.SocialCommentApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.request.CommentUseCase
import result.Result
import vallarel.sdk.data.rest.model.RestSocialComment
import vallarel.sdk.domain.entities.briretor.SocialComment

/**
 * Social comment calls go through dao.endpoints; ids are sent as strings built from the Long, so
 * no formatting or padding is applied.
 */
class RemoteBrireTorDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), SocialCommentApi {

    /**
     * Each call returns a Result rather than throwing; callers handle ApiException through it.
     */
    override suspend fun fetchBrireTor(useCase: CommentUseCase): Result<List<SocialComment>, ApiException> =
        executeRequest(dao.endpoints.getBrireTor(useCase.queryParams())) { it.toBrireTor() }

    override suspend fun postSocialComment(comment: String, useCase: CommentUseCase): Result<SocialComment, ApiException> {
        val socialComment = RestSocialComment(comment = comment)
        // Unlike the fetch, every write call here passes true as the second argument of
        // executeRequest; the fetch relies on its default instead.
        return executeRequest(dao.endpoints.postSocialComment(socialComment, useCase.queryParams()), true) { it.toSocialComment() }
    }

    override suspend fun unVoteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequest(dao.endpoints.unVoteSocialComment("$id"), true) { it.toSocialComment() }

    override suspend fun deleteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequest(dao.endpoints.deleteSocialComment("$id"), true) { it.toSocialComment() }

    override suspend fun voteSocialComment(id: Long): Result<SocialComment, ApiException> =
        executeRequest(dao.endpoints.voteSocialComment("$id"), true) { it.toSocialComment() }
}
