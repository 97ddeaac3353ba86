package remote.datasource

import api.ListingCommentApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.errormapping.CommentErrorMapper
import app.mapper.ListingCommentsMapper
import app.paging.DiscussionsPage
import app.paging.PageInfo
import app.request.AssortmentsEffect
import app.request.AuthorCommentsUseCase
import app.request.AuthorRequest
import app.request.CommentVoteRequest
import app.request.PostRequest
import result.Result
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.request.ListingCommentBodyRequest
import vallarel.sdk.data.rest.request.ListingCommentRequest
import vallarel.sdk.domain.entities.listing.comments.ListingCommentCreateInfo
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionDetailInfo

class RemoteListingDiscussionsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), ListingCommentApi {

    override suspend fun fetchListingDiscussions(
        useCase: AuthorRequest
    ): Result<DiscussionsPage, ApiException> {
        val listingCommentSummary = dao.endpoints.getCategoryComments(useCase.entityId, useCase.buildParams())
        return  executeRequestWithDefaults(requestFactory = listingCommentSummary) { result ->
        val discussions = ListingCommentsMapper.mapDiscussionsInfo(result, result.meta)
          val meta = result.meta
        // PageInfo is null when the response carries no pagination block, so callers must handle a
        // missing page cursor.
        DiscussionsPage(discussions, meta.responsePagination?.let { PageInfo(it) })
        }

    }

    override suspend fun fetchListingDiscussionDetails(
        useCase: AuthorCommentsUseCase
    ): Result<ListingDiscussionDetailInfo, ApiException> {
        val listingComments = dao.endpoints.getCategoryCommentsDetail(useCase.cursorMark,useCase.entityId ,useCase.buildParams())
        return executeRequestWithDefaults(listingComments) { it1 ->
        ListingCommentsMapper.mapDiscussionDetailInfo(it1,it1.meta)
        }
    }

    override suspend fun postComment(useCase: PostRequest): Result<ListingCommentCreateInfo, ApiException> {
    // On create, useCase.id goes inside the body. On edit, the id goes in the path instead, and
    // the body holds only title and body.
    val listing = ListingCommentRequest(ListingCommentBodyRequest(useCase.title,useCase.body,useCase.id))
        val postComment = dao.endpoints
        .postCategoryComment(useCase.cursorMark,listing ,useCase.buildParams())
     // Post and edit map failures through CommentErrorMapper, while the vote calls below fall back
     // to the default error mapping.
     return executeRequestWithDefaults(requestFactory = postComment, true, errorMapper = CommentErrorMapper()) { it1 ->
         ListingCommentCreateInfo(it1.categoryComment.comment,it1.meta.successMessage)
    }

    }

    override suspend fun editComment(useCase: AssortmentsEffect): Result<ListingCommentCreateInfo, ApiException> {
        val listing = ListingCommentRequest(ListingCommentBodyRequest(useCase.title,useCase.body))
        // The comment being edited is identified by useCase.id in the path argument, next to
        // cursorMark.
        val editCategory = dao.endpoints.editCategoryComment(useCase.cursorMark,useCase.id,listing,useCase.buildParams())
        return executeRequestWithDefaults(requestFactory = editCategory, true, errorMapper = CommentErrorMapper()){ it1 ->
        ListingCommentCreateInfo(it1.categoryComment.comment,it1.meta.successMessage)
        }
    }

    override suspend fun removeUpvoteComment(useCase: CommentVoteRequest): Result<NoContent, ApiException> {
       val removeCategory = dao.endpoints.removeUpvoteListingComment(useCase.entityId,useCase.commentId)
      // Any response body is ignored and the shared NoContent instance is returned, so success
      // carries no data.
      return executeRequestWithDefaults(requestFactory = removeCategory, true){ _ ->
          NoContent.getInstance()
        }
    }

    override suspend fun upvoteComment(useCase: CommentVoteRequest): Result<NoContent, ApiException> {
        val hide = dao.endpoints.addUpvoteListingComment(useCase.entityId,useCase.commentId)
        // Same shape as removeUpvoteComment: the same entityId and commentId pair, with only the
        // endpoint differing.
        return executeRequestWithDefaults(requestFactory = hide, true){ _ ->
            NoContent.getInstance()
        }
    }


}
