/*
 * Implements SkuReviewApi over the remote review endpoints: deleting, listing, flagging, voting on
 * and fetching single reviews, plus listing flag reasons. Each method builds an endpoint call from
 * the request's cursorMark, entityId and parameter map. It hands that call to
 * executeRequestWithNoResultHandler and converts the response with a mapper inside the lambda.
 * Flag and vote calls use their own error mappers, and listing also assembles pagination and
 * rating extras from the response metadata.
 */
package datasource

import api.SkuReviewApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.domain.util.orNullIfBlank
import app.errormapping.DefaultResponseHandler
import app.errormapping.FlagErrorMapper
import app.errormapping.VoteErrorMapper
import app.mapper.ReviewMapper
import app.mapper.SkuMapper
import app.request.ReasonFlagRequest
import app.request.ReviewVoteRequest
import app.request.UserRequest
import app.request.UserEmbedRequest
import app.request.UserPayloadRequest
import app.request.BaseRequest
import vallarel.sdk.data.rest.model.toUserReviewImages
import vallarel.sdk.data.rest.model.toUserReview
import vallarel.sdk.data.rest.response.Response
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.RatingStatistics
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras
import app.content.ContentPayload
import api.ReviewsResult
import remote.datasource.AbstractRemoteDataSource
import result.Result

internal class RemoteSkuReviewsDataSource(private val baseDao: ApiClientBase) : AbstractRemoteDataSource(baseDao), SkuReviewApi {

    /**
     * The empty result lambda means a successful delete yields Unit; this call also gets a
     * DefaultResponseHandler built from baseDao and a fresh Response, unlike the other methods
     * here.
     */
    override suspend fun deleteSkuReview(useCase: BaseRequest): Result<Unit, ApiException> {
        return executeRequestWithNoResultHandler(
            baseDao.endpoints.deleteOwnSkuReview(useCase.cursorMark, useCase.entityId),
            true,
            DefaultResponseHandler(baseDao, Response()),
            true
        ) { }
    }

    override suspend fun fetchSkuReviews(skuReviewsUseCase: UserEmbedRequest): Result<ReviewsResult, ApiException> {
        // The map from convertUseCaseToMap is modified below, so order_by must be added before the
        // endpoint call is built.
        val params = skuReviewsUseCase.convertUseCaseToMap()

        // Only payload requests carry a sort choice; any other payload, or a plain
        // UserEmbedRequest, sends no order_by.
        if (skuReviewsUseCase is UserPayloadRequest) {
            if (skuReviewsUseCase.payload == ContentPayload.MOST_RECENT) {
                params["order_by"] = "most_recent"
            } else if (skuReviewsUseCase.payload == ContentPayload.MOST_HELPFUL) {
                params["order_by"] = "most_helpful"
            }
        }

        return executeRequestWithNoResultHandler(
            baseDao.endpoints.getSkuReviews(skuReviewsUseCase.cursorMark, params)
        ) { response ->

            val userReviews: List<UserReview> = SkuMapper.toUserReviews(response)
            val metaOptional: RatingStatistics?

            val meta = response.meta
            // Rating statistics exist only when the breakdown list has entries; an empty
            // aggregation list is passed on as null rather than empty.
            if (meta.skuRatingBreakdowns.isEmpty()) {
                metaOptional = null
            } else {
                metaOptional = RatingStatistics(
                    meta.skuRatingBreakdowns,
                    meta.skuReviewsAggregations.ifEmpty { null })
            }

            // The tooltip text fills reviewInfoTooltip and the reviewInfo text fills reviewInfo,
            // both passed through orNullIfBlank first.
            val reviewInfo = meta.reviewInfoTooltip.orNullIfBlank()
            val reviewTitle = meta.reviewInfo.orNullIfBlank()

            ReviewsResult(
                reviews = userReviews,
                extras = UserReviewsExtras(
                    pagination = meta.pagination,
                    ratingsStatistics = metaOptional,
                    reviewMediaGallery = meta.reviewMediaGallery.toUserReviewImages(),
                    reviewInfoTooltip = reviewInfo,
                    reviewInfo = reviewTitle,
                    ownSkuReview = meta.ownReview?.toUserReview()
                )
            )
        }
    }


    /**
     * Posts a flag on the review identified by cursorMark and entityId and returns the Long that
     * SkuMapper.toFlagId reads from the response; FlagErrorMapper converts error responses.
     */
    override suspend fun countReviews(flagUseCase: ReasonFlagRequest): Result<Long, ApiException> {
        return executeRequestWithNoResultHandler(
            baseDao.endpoints.postSkuReviewFlagging(
                flagUseCase.cursorMark,
                flagUseCase.entityId,
                flagUseCase.convertUseCaseToMap()
            ),
            true,
            errorHandler = FlagErrorMapper()
        ) { ResponseSkuReviewFlag ->
            SkuMapper.toFlagId(ResponseSkuReviewFlag)
        }
    }

    /**
     * Needs no request data: the endpoint call takes no arguments and the response maps straight
     * to a Flag list.
     */
    override suspend fun fetchReviewFlags(): Result<List<Flag>, ApiException> {
        return executeRequestWithNoResultHandler(baseDao.endpoints.getSkuReviewsFlags()) { response ->
            SkuMapper.toFlags(response)
        }
    }

    /**
     * Sends the vote parameters from convertUseCaseToMap; VoteErrorMapper converts error
     * responses.
     */
    override suspend fun voteOnReview(voteUseCase: ReviewVoteRequest): Result<SkuReviewVote, ApiException> {
        return executeRequestWithNoResultHandler(
            baseDao.endpoints.postSkuReviewVote(
                voteUseCase.cursorMark,
                voteUseCase.entityId,
                voteUseCase.convertUseCaseToMap()
            ),
            true,
            errorHandler = VoteErrorMapper()
        ) { response ->
            SkuMapper.toSkuReviewVote(response)
        }

    }

    /**
     * Fetches one review by cursorMark and entityId and maps it with ReviewMapper rather than
     * SkuMapper.
     */
    override suspend fun fetchUserReview(skuReviewUseCase: UserRequest): Result<UserReview, ApiException> {
        return executeRequestWithNoResultHandler(
            baseDao.endpoints.getSkuReview(
                skuReviewUseCase.cursorMark,
                skuReviewUseCase.entityId,
                skuReviewUseCase.convertUseCaseToMap()
            )
        ) { response ->
            ReviewMapper.mapUserReview(response)
        }
    }
}
