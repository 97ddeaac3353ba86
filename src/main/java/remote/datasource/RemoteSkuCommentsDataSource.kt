package remote.datasource

import api.SkuCommentApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.comments.CommentsMeta
import app.comments.CommentsResponse
import app.errormapping.ApiErrorMapper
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
     * Edits go through ApiErrorMapper with custom error handling, so failures reach the caller as
     * mapped ApiException values rather than the default handling. The comment id sent is
     * useCase.parentId and the client uuid is useCase.userId.
     */
    override suspend fun editSkuComment(useCase: EditSkuCommentParams): Result<SkuCommentCreateInfo, ApiException> =
        dao.endpoints.editSkuComment(
            sourceId = useCase.id,
            commentId = useCase.parentId,
            request = SkuCommentRequest(SkuCommentBodyRequest(useCase.body)),
            commentClientUuid = useCase.userId
        ).executeRequestWithDefaults(useCustomErrorHandling = true, errorMapper = ApiErrorMapper()) {
            // The result pairs the updated comment with the server's success message so the caller
            // can show it without another request.
            SkuCommentCreateInfo(
                skuComment = it.skuComment.toSkuComment(),
                successMessage = it.meta.successMessage
            )
        }

    /**
     * Fetch uses the default error handling, unlike edit and post.
     */
    override suspend fun fetchSkuComments(useCase: CommentsRequest): Result<CommentsResponse, ApiException> =
        dao.endpoints.getSkuComments(
            sourceId = useCase.entityId,
            commentClientUuid = useCase.userId
        ).executeRequestWithDefaults {
            // The pagination meta is built but not passed on
            it.meta.getPagination()?.let { pagination -> CommentsMeta(paginationResponse = pagination) }
            // The mapper gets the whole response plus its meta, so any pagination it needs must
            // come from it.meta.
            CommentsResponse(
                SkuCommentMapper.toSkuCommentInfo(it, it.meta)
            )
        }

    /**
     * Only one comment is fetched, picked by useCase.id under the entity useCase.entityId.
     */
    override suspend fun fetchSkuCommentDetails(
        useCase: AuthorReviewsUseCase
    ): Result<SkuCommentDetailInfo, ApiException> =
        dao.endpoints.getSkuCommentsDetail(
            sourceId = useCase.entityId,
            commentId = useCase.id,
            commentClientUuid = useCase.userId
        ).executeRequestWithDefaults {
            SkuCommentMapper.toSkuCommentDetailInfo(it, it.meta)
        }

    /**
     * Watch and unwatch send only the comment id and expect an empty body, so success carries no
     * data.
     */
    override suspend fun watchSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException> =
        dao.endpoints.watchSkuComment(useCase.id).submitRequestWithDefaults(true)

    override suspend fun unwatchSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException> =
        dao.endpoints.unwatchSkuComment(useCase.id).submitRequestWithDefaults(true)

    /**
     * The parent id goes in the body, so one endpoint serves both top-level comments and replies.
     */
    override suspend fun postSkuComment(useCase: CommentRequest): Result<SkuCommentCreateInfo, ApiException> =
        dao.endpoints.postSkuComment(
            sourceId = useCase.id,
            request = SkuCommentRequest(SkuCommentBodyRequest(useCase.text, useCase.parentId)),
            commentClientUuid = useCase.userId
        ).executeRequestWithDefaults(useCustomErrorHandling = true, errorMapper = ApiErrorMapper()) {
            // Same shape as the edit result: the created comment plus the server's success
            // message.
            SkuCommentCreateInfo(
                it.skuComment.toSkuComment(),
                it.meta.successMessage
            )
        }

}
