package api

import app.api.ApiException
import app.request.CommentUseCase
import vallarel.sdk.domain.entities.briretor.SocialComment
import result.Result

/**
 * Liking and unliking each return the updated comment.
 */
interface SocialCommentApi {
    suspend fun fetchBrireTor(useCase: CommentUseCase): Result<List<SocialComment>, ApiException>
    /**
     * The comment text is passed apart from the request that locates the thread.
     */
    suspend fun postSocialComment2(comment: String, useCase: CommentUseCase): Result<SocialComment, ApiException>
    suspend fun fetchSocialComment(id: Long): Result<SocialComment, ApiException>
    suspend fun likeSocialComment(id: Long): Result<SocialComment, ApiException>
    suspend fun unlikeSocialComment(id: Long): Result<SocialComment, ApiException>
}
