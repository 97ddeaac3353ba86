/*
 * Reads, posts, deletes and votes on social comments. Reading and posting are scoped by a
 * CommentUseCase, while delete and vote calls use a Long comment id. Deletion also returns a
 * SocialComment.
 */
package api

import app.api.ApiException
import app.request.CommentUseCase
import vallarel.sdk.domain.entities.briretor.SocialComment
import result.Result

/**
 * Voting and unvoting each return the updated comment.
 */
interface SocialCommentApi {
    /**
     * Returns the whole list of comments for the use case in a single Result.
     */
    suspend fun fetchBrireTor(useCase: CommentUseCase): Result<List<SocialComment>, ApiException>
    suspend fun postSocialComment(comment: String, useCase: CommentUseCase): Result<SocialComment, ApiException>
    suspend fun deleteSocialComment(id: Long): Result<SocialComment, ApiException>
    suspend fun voteSocialComment(id: Long): Result<SocialComment, ApiException>
    suspend fun unVoteSocialComment(id: Long): Result<SocialComment, ApiException>
}
