package remote.datasource

import api.CommentsPage
import api.CommentsResponse
import api.SkuCommentApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.errormapping.DefaultErrorMapper
import app.mapper.SkuCommentMapper
import app.request.AuthorReviewsUseCase
import app.request.AlertRequest
import app.request.CommentRequest
import app.request.CommentsRequest
import app.request.EditSkuCommentParams
import result.Result
import vallarel.sdk.data.rest.request.SkuCommentBodyRequest
import vallarel.sdk.data.rest.request.SkuCommentRequest
import vallarel.sdk.domain.entities.sku.comments.SkuCommentCreateInfo
import vallarel.sdk.domain.entities.sku.comments.SkuCommentDetailInfo

class RemoteSkuCommentsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    SkuCommentApi {

    /**
     * Edits go through DefaultErrorMapper, so failures reach the caller as mapped ApiException
     * values rather than the default handling. The sku id travels in the request's cursorMark and
     * the edited comment's id in its id.
     */
    override suspend fun createSkuComment(useCase: EditSkuCommentParams): Result<SkuCommentCreateInfo, ApiException> =
        dao.endpoints.editSkuComment(
            useCase.cursorMark,
            useCase.id,
            SkuCommentRequest(SkuCommentBodyRequest(useCase.comment)),
            useCase.buildParams()
        ).executeRequestWithDefaults(errorMapper = DefaultErrorMapper()) {
            // A missing success message becomes an empty string, so callers never receive a null
            // message.
            SkuCommentCreateInfo(
                comment = it.skuComment.toDomain(),
                message = it.meta.successMessage.orEmpty()
            )
        }

    /**
     * When the response meta has no pagination, the page part of CommentsResponse is null.
     */
    override suspend fun fetchSkuCommentOptions(useCase: CommentsRequest): Result<CommentsResponse, ApiException> =
        dao.endpoints.getSkuComments(
            useCase.entityId,
            useCase.buildParams()
        ).executeRequestWithDefaults {
            // The mapper gets the whole response plus its meta; the page's pagination goes along
            // with the mapped comments.
            CommentsResponse(
                SkuCommentMapper.toSkuCommentInfo(it, it.meta),
                it.meta.getPagination()?.let { pagination -> CommentsPage(pagination) }
            )
        }

    /**
     * Only one comment is fetched, picked by useCase.cursorMark under the entity useCase.entityId.
     */
    override suspend fun fetchSkuCommentDetail(
        useCase: AuthorReviewsUseCase
    ): Result<SkuCommentDetailInfo, ApiException> =
        dao.endpoints.getSkuCommentsDetail(
            useCase.entityId,
            useCase.cursorMark,
            useCase.buildParams()
        ).executeRequestWithDefaults {
            // As in the listing call, the mapper receives the response and its meta separately.
            SkuCommentMapper.toSkuCommentDetailInfo(it, it.meta)
        }

    /**
     * Only the entity id is sent, to the watchSkuComment endpoint, and there is no mapping block:
     * the result is the EmptyObject from submitRequestWithDefaults.
     */
    override suspend fun voteSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException> =
        dao.endpoints.watchSkuComment(useCase.entityId).submitRequestWithDefaults(true)

    /**
     * Mirrors voteSkuComment but calls unwatchSkuComment with the same entity id.
     */
    override suspend fun reportSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException> =
        dao.endpoints.unwatchSkuComment(useCase.entityId).submitRequestWithDefaults(true)

    /**
     * Posts to the entity given by cursorMark. A null text is sent as an empty string, and getId()
     * travels in the body with it.
     */
    override suspend fun replyToSkuComment(useCase: CommentRequest): Result<SkuCommentCreateInfo, ApiException> =
        dao.endpoints.postSkuComment(
            useCase.cursorMark,
            SkuCommentRequest(SkuCommentBodyRequest(useCase.getText().orEmpty(), useCase.getId())),
            useCase.buildParams()
        ).executeRequestWithDefaults(errorMapper = DefaultErrorMapper()) {
            // Arguments are positional here, in the same comment-then-message order as the named
            // ones in the edit result.
            SkuCommentCreateInfo(
                it.skuComment.toDomain(),
                it.meta.successMessage.orEmpty()
            )
        }

}
