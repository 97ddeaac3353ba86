/*
 * Runs SKU comment actions: creating, replying, voting, reporting, and reading options or details.
 * Create and reply both return SkuCommentCreateInfo. Vote and report return only EmptyObject, so
 * their callers learn only whether the call succeeded or failed.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.AlertRequest
import app.request.AuthorReviewsUseCase
import app.request.CommentRequest
import app.request.CommentsRequest
import app.request.EditSkuCommentParams
import vallarel.sdk.domain.entities.sku.comments.SkuCommentCreateInfo
import vallarel.sdk.domain.entities.sku.comments.SkuCommentDetailInfo
import result.Result

/**
 * Server operations on SKU comments. Each suspend call returns a Result carrying either the
 * payload or an ApiException.
 */
interface SkuCommentApi {
    suspend fun createSkuComment(useCase: EditSkuCommentParams): Result<SkuCommentCreateInfo, ApiException>
    /**
     * CommentsResponse is not imported, so it resolves to a type in package api.
     */
    suspend fun fetchSkuCommentOptions(useCase: CommentsRequest): Result<CommentsResponse, ApiException>
    suspend fun fetchSkuCommentDetail(useCase: AuthorReviewsUseCase): Result<SkuCommentDetailInfo, ApiException>
    /**
     * Voting and reporting share AlertRequest, so the method that is called, not the request,
     * chooses the action.
     */
    suspend fun voteSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException>
    suspend fun reportSkuComment(useCase: AlertRequest): Result<EmptyObject, ApiException>
    suspend fun replyToSkuComment(useCase: CommentRequest): Result<SkuCommentCreateInfo, ApiException>
}
