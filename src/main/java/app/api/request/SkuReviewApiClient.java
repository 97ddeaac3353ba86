/*
 * Client for a user's SKU reviews: loading new or existing review forms, listing the user's
 * reviews, posting, updating and deleting a review, and uploading review images. Post and put
 * first map the request's form through ReviewMapper, then flatten it with buildReviewRequest into
 * the body the endpoint takes. Every request here requires a full token. Post, put and upload also
 * set forceRefresh without a response delegate, so a successful write evicts the shared HTTP
 * cache.
 */
package app.api.request;

import app.mapper.ReviewMapper;

import java.util.List;

import app.request.BaseRequest;
import app.request.SkuRequest;
import app.request.SkuReviewRequest;

import okhttp3.Cache;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;
import app.errormapping.DefaultErrorMapper;
import app.errormapping.DefaultResponseHandler;
import app.errormapping.ReviewErrorMapper;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.CreateOrUpdateSkuReviewRequest;
import vallarel.sdk.data.rest.model.ImageUploadPreview;
import vallarel.sdk.data.rest.model.ImageUploadRequest;
import vallarel.sdk.data.rest.model.LocalImageUploadPreview;
import vallarel.sdk.data.rest.model.ResponseImageUpload;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.SkuReviewAnswer;
import vallarel.sdk.data.rest.model.SkuReviewForm;
import vallarel.sdk.data.rest.model.SkuReviewQuestion;
import vallarel.sdk.data.rest.model.SkuReviewVideo;
import vallarel.sdk.data.rest.model.SkuReviewVideoRequest;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseSkuReview;
import vallarel.sdk.data.rest.response.ResponseSkuReviewForm;
import vallarel.sdk.data.rest.response.ResponseUserReviews;

public class SkuReviewApiClient extends ApiClientBase {

    SkuReviewApiClient(VallarelEndpoints endpoints, AuthSession config, Cache cache, Converter<ResponseBody, SKZError> errorConverter, Warden tokenManager) {
        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    /**
     * Copies rating, text and campaign source, then appends server images (with id and destroy
     * flag) followed by local images (no id, destroy false), in that order. Null lists on the form
     * are skipped.
     */
    private CreateOrUpdateSkuReviewRequest buildReviewRequest(SkuReviewForm reviewForm) {
        CreateOrUpdateSkuReviewRequest request = new CreateOrUpdateSkuReviewRequest();

        request.review.rating = reviewForm.getRating();
        request.review.review = reviewForm.getReview();
        request.review.campaignSource = reviewForm.getCampaignSource();

        List<ImageUploadPreview> reviewImages = reviewForm.getReviewImages();
        if (reviewImages != null) {
            for (ImageUploadPreview image : reviewImages) {
                request.review.imagesAttributes.add(new ImageUploadRequest(image.getId3(), image.getFilename(), image.getDestroy()));
            }
        }

        List<LocalImageUploadPreview> localImages = reviewForm.getLocalImages();
        if (localImages != null) {
            for (LocalImageUploadPreview image : localImages) {
                request.review.imagesAttributes.add(new ImageUploadRequest(null, image.getFilename(), false));
            }
        }


        // Only answers whose selected flag is exactly TRUE are sent; a null flag counts as
        // unselected, and questions without answers are skipped. For example, answers 5 (selected)
        // and 6 (null) give answerIds [5].
        List<SkuReviewQuestion> questions = reviewForm.getQuestions();
        if (questions != null) {
            for (SkuReviewQuestion question : questions) {
                List<SkuReviewAnswer> answers = question.getAnswers();
                if (answers == null) continue;

                for (SkuReviewAnswer answer : answers) {
                    if (Boolean.TRUE.equals(answer.getSelected())) {
                        request.review.answerIds.add(answer.getId3());
                    }
                }
            }
        }

        // Only each video's uid is sent.
        if (reviewForm.getReviewVideos() != null) {
            for (SkuReviewVideo video : reviewForm.getReviewVideos()) {
                request.review.reviewVideos.add(new SkuReviewVideoRequest(video.getVideoUid()));
            }
        }

        // no selected answers are sent as null rather than an empty list
        if (request.review.answerIds.isEmpty()) {
            request.review.answerIds = null;
        }

        // creatorConsent is set only when the form has a value, so a null leaves the request's
        // default in place.
        if (reviewForm.getCreatorConsent() != null) {
            request.review.creatorConsent = reviewForm.getCreatorConsent();
        }

        return request;
    }

    /**
     * The DefaultResponseHandler delegate accepts an empty success body. It also means
     * forceRefresh does not evict the cache here, unlike in post and put.
     */
    public void deleteOwnSkuReview(long skuId, long reviewId, ResponseCallback<Response> callback) {
        ApiRequest.Builder.create(endpoints.deleteOwnSkuReview(skuId, reviewId), callback, this)
                .responseDelegate(new DefaultResponseHandler<Response>(this, null))
                .errorHandler(new DefaultErrorMapper())
                .forceRefresh()
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Sends the cursor mark plus the review's entity id; getNewSkuReviewForm sends the cursor mark
     * without an entity id.
     */
    public void getExistingSkuReviewForm(BaseRequest request, ResponseCallback<ResponseSkuReviewForm> callback) {
        ApiRequest.Builder.create(endpoints.getExistingSkuReviewForm(
                request.getCursorMark(),
                request.getEntityId(),
                request.buildParams()),
                callback, this)
                .requiresFullToken(true)
                .execute();
    }

    public void getNewSkuReviewForm(BaseRequest request, ResponseCallback<ResponseSkuReviewForm> callback) {
        ApiRequest.Builder.create(endpoints.getNewSkuReviewForm(
                request.getCursorMark(),
                request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    public void getUserReviews(SkuRequest request, ResponseCallback<ResponseUserReviews> callback) {
        ApiRequest.Builder.create(endpoints.getUserReviews(request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * JSON error bodies go through ReviewErrorMapper. With no response delegate, an empty success
     * body becomes unknownApiError.
     */
    public void postSkuReview(SkuReviewRequest request, ResponseCallback<ResponseSkuReview> callback) {
        ApiRequest.Builder.create(
                endpoints.postSkuReviewForm(
                        request.getCursorMark(),
                        buildReviewRequest(ReviewMapper.mapSkuReviewForm(request.getReviewForm()))),
                callback,
                this)
                .errorHandler(new ReviewErrorMapper())
                .forceRefresh()
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Same body and flags as postSkuReview, plus the entity id of the review being replaced.
     */
    public void putSkuReview(SkuReviewRequest request, ResponseCallback<ResponseSkuReview> callback) {
        ApiRequest.Builder.create(
                endpoints.putSkuReviewForm(
                        request.getCursorMark(),
                        request.getEntityId(),
                        buildReviewRequest(ReviewMapper.mapSkuReviewForm(request.getReviewForm()))),
                callback,
                this)
                .errorHandler(new ReviewErrorMapper())
                .forceRefresh()
                .requiresFullToken(true)
                .execute();
    }

    /**
     * The image body is passed through unchanged, and errors are mapped by DefaultErrorMapper.
     */
    public void uploadReviewImage(long skuId, RequestBody subject, ResponseCallback<ResponseImageUpload> callback) {
        ApiRequest.Builder.create(endpoints.uploadReviewImage(skuId, subject), callback, this)
                .errorHandler(new DefaultErrorMapper())
                .forceRefresh()
                .requiresFullToken(true)
                .execute();
    }
}
