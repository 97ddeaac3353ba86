/*
 * Covers listing comments: reading a discussion or a summary, posting and updating comments, and
 * hiding or deleting them. Posting and updating share PostRequest and return create info. Hiding
 * and deleting share CategoryCommentKey and return NoContent, so on success only completion is
 * reported.
 */
package api

import app.api.ApiException
import app.request.AuthorCommentsUseCase
import app.request.AuthorRequest
import app.request.CategoryCommentKey
import app.request.PostRequest
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.domain.entities.listing.comments.ListingCommentCreateInfo
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionDetailInfo
import result.Result

interface ListingCommentApi {
    suspend fun deleteListingComment(useCase: CategoryCommentKey): Result<NoContent, ApiException>
    suspend fun postListingComment(useCase: PostRequest): Result<ListingCommentCreateInfo, ApiException>
    suspend fun fetchListingDiscussion(useCase: AuthorCommentsUseCase): Result<ListingDiscussionDetailInfo, ApiException>
    /**
     * ListingSummary is not imported, so it resolves to a type in package api.
     */
    suspend fun fetchListingSummary(useCase: AuthorRequest): Result<ListingSummary, ApiException>
    suspend fun hideListingComment(useCase: CategoryCommentKey): Result<NoContent, ApiException>
    suspend fun updateListingComment(useCase: PostRequest): Result<ListingCommentCreateInfo, ApiException>
}
