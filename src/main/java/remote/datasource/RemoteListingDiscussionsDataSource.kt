/*
 * Implements ListingCommentApi on top of the API client's comment endpoints. Each method builds an
 * endpoint call from the use case's ids and params. It then passes that call to
 * executeRequestWithDefaults together with a block that turns the successful response into a
 * domain value, so results reach the caller as a Result holding either that value or an
 * ApiException. Post and update also pass CommentErrorMapper, while the other calls rely on the
 * defaults.
 */
package remote.datasource

import api.CommentsPage
import api.ListingCommentApi
import api.ListingSummary
import app.api.ApiException
import app.api.request.ApiClientBase
import app.errormapping.CommentErrorMapper
import app.mapper.ListingCommentsMapper
import app.request.AuthorCommentsUseCase
import app.request.AuthorRequest
import app.request.CategoryCommentKey
import app.request.PostRequest
import result.Result
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.request.ListingCommentBodyRequest
import vallarel.sdk.data.rest.request.ListingCommentRequest
import vallarel.sdk.domain.entities.listing.comments.ListingCommentCreateInfo
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionDetailInfo

class RemoteListingDiscussionsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), ListingCommentApi {

    override suspend fun fetchListingSummary(
        useCase: AuthorRequest
    ): Result<ListingSummary, ApiException> {
        // The value returned by the endpoint goes to executeRequestWithDefaults, and the block
        // receives the successful result together with its meta.
        val listingCommentSummary = dao.endpoints.getCategoryComments(useCase.entityId, useCase.buildParams())
        return  executeRequestWithDefaults(request = listingCommentSummary) { result ->
        val discussions = ListingCommentsMapper.mapDiscussionsInfo(result, result.meta)
          val meta = result.meta
        // When the meta has no pagination, the page is null rather than a CommentsPage.
        ListingSummary(discussions, meta.pagination?.let { CommentsPage(it) })
        }

    }

    override suspend fun fetchListingDiscussion(
        useCase: AuthorCommentsUseCase
    ): Result<ListingDiscussionDetailInfo, ApiException> {
        val listingComments = dao.endpoints.getCategoryCommentsDetail(useCase.cursorMark,useCase.entityId ,useCase.buildParams())
        return executeRequestWithDefaults(listingComments) { it1 ->
        ListingCommentsMapper.mapDiscussionDetailInfo(it1,it1.meta)
        }
    }

    override suspend fun postListingComment(useCase: PostRequest): Result<ListingCommentCreateInfo, ApiException> {
    // A null title or body is sent as empty text, and the use case id is carried inside the
    // request body rather than as a path argument.
    val listing = ListingCommentRequest(ListingCommentBodyRequest(useCase.getTitle().orEmpty(),useCase.getBody().orEmpty(),useCase.getId()))
        val postComment = dao.endpoints
        .postCategoryComment(useCase.cursorMark,listing ,useCase.buildParams())
     return executeRequestWithDefaults(request = postComment, true, errorMapper = CommentErrorMapper()) { it1 ->
         ListingCommentCreateInfo(it1.categoryComment.toListingComment(),it1.meta.successMessage.orEmpty())
    }

    }

    override suspend fun updateListingComment(useCase: PostRequest): Result<ListingCommentCreateInfo, ApiException> {
        val listing = ListingCommentRequest(ListingCommentBodyRequest(useCase.getTitle().orEmpty(),useCase.getBody().orEmpty()))
        // The non-null assertion throws before the endpoint is called if the use case carries no
        // id.
        val editCategory = dao.endpoints.editCategoryComment(useCase.cursorMark,useCase.getId()!!,listing,useCase.buildParams())
        return executeRequestWithDefaults(request = editCategory, true, errorMapper = CommentErrorMapper()){ it1 ->
        ListingCommentCreateInfo(it1.categoryComment.toListingComment(),it1.meta.successMessage.orEmpty())
        }
    }

    override suspend fun deleteListingComment(useCase: CategoryCommentKey): Result<NoContent, ApiException> {
       // Only the category and comment ids are sent, and on success the response content is
       // dropped in favour of the shared NoContent instance.
       val removeCategory = dao.endpoints.removeUpvoteListingComment(useCase.categoryId,useCase.commentId)
      return executeRequestWithDefaults(request = removeCategory, true){ _ ->
          NoContent.getInstance()
        }
    }

    override suspend fun hideListingComment(useCase: CategoryCommentKey): Result<NoContent, ApiException> {
        // This follows the same shape as the method above: success yields NoContent whatever the
        // response holds.
        val hide = dao.endpoints.addUpvoteListingComment(useCase.categoryId,useCase.commentId)
        return executeRequestWithDefaults(request = hide, true){ _ ->
            NoContent.getInstance()
        }
    }


}
