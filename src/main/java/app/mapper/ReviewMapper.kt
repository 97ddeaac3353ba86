/*
 * Maps review data in both directions. Responses become domain reviews, forms and image previews,
 * while a domain SkuReviewForm becomes the REST form. mapSkuReviewForm drives the outbound path
 * and calls the smaller mappers for questions, answers, uploaded and local images, pending image
 * count and videos. REST objects are built first, then filled inside apply, which is also where
 * objectId is set.
 */
package app.mapper

import vallarel.sdk.data.rest.model.toLocalImageUploadPreview
import vallarel.sdk.data.rest.model.toUserReview
import vallarel.sdk.data.rest.model.ImageUploadPreview as RestImageUploadPreview
import vallarel.sdk.data.rest.model.LocalImageUploadPreview as RestLocalImageUploadPreview
import vallarel.sdk.data.rest.model.PendingReviewImages as RestPendingReviewImages
import vallarel.sdk.data.rest.model.ResponseImageUpload
import vallarel.sdk.data.rest.model.SkuReviewAnswer as RestAnswer
import vallarel.sdk.data.rest.model.SkuReviewForm as RestSkuReviewForm
import vallarel.sdk.data.rest.model.SkuReviewQuestion as RestSkuReviewQuestion
import vallarel.sdk.data.rest.model.SkuReviewVideo as RestSkuReviewVideo
import vallarel.sdk.data.rest.response.ResponseSkuReview
import vallarel.sdk.data.rest.response.ResponseSkuReviewForm
import vallarel.sdk.data.rest.response.ResponseUserReviews
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.PendingReviewImages
import vallarel.sdk.domain.entities.review.SkuReviewAnswer
import vallarel.sdk.domain.entities.review.SkuReviewForm
import vallarel.sdk.domain.entities.review.SkuReviewQuestion
import vallarel.sdk.domain.entities.review.SkuReviewVideo
import vallarel.sdk.domain.entities.review.UserReview

object ReviewMapper {

    @JvmStatic
    fun mapUserReviews(responseUserReviews: ResponseUserReviews): List<UserReview> {
        // Null entries in skuReviews are skipped, so the result can be shorter than the response
        // list.
        return responseUserReviews.skuReviews
            .mapNotNull { it?.toUserReview() }
    }

    @JvmStatic
    fun mapUserReview(responseSkuReview: ResponseSkuReview): UserReview? {
        // Returns null when the response carries no skuReview.
        return responseSkuReview.skuReview?.toUserReview()
    }

    @JvmStatic
    fun mapSkuReviewAnswers(answers: List<SkuReviewAnswer>): List<RestAnswer> {
        return answers.map { answer ->
            RestAnswer(answer.text, answer.isSelected).apply {
                // objectId is not a constructor argument, so the domain id is copied in after
                // construction.
                objectId = answer.id
            }
        }
    }

    @JvmStatic
    fun mapImageUpload(response: ResponseImageUpload): LocalImageUploadPreview {
        return response.toLocalImageUploadPreview()
    }

    @JvmStatic
    fun mapImageUploadPreviews(images: List<ImageUploadPreview>): List<RestImageUploadPreview> {
        // destroy is passed through, so images marked for removal stay in the list sent back.
        return images.map { image ->
            RestImageUploadPreview(image.filename, image.url, image.destroy).apply {
                // Carries the domain id across in the same way as for answers.
                objectId = image.id
            }
        }
    }

    @JvmStatic
    fun mapLocalImageUploadPreviews(images: List<LocalImageUploadPreview>): List<RestLocalImageUploadPreview> {
        return images.map { image ->
            RestLocalImageUploadPreview().apply {
                // id resolves to the new rest object's own id here
                objectId = id
                filename = image.filename
                path = image.path
            }
        }
    }

    @JvmStatic
    fun mapPendingReviewImages(images: PendingReviewImages?): RestPendingReviewImages? {
        // A null input stays null; otherwise only the count is carried over.
        if (images == null) {
            return null
        }
        return RestPendingReviewImages(images.count)
    }

    @JvmStatic
    fun mapSkuReviewQuestions(questions: List<SkuReviewQuestion>): List<RestSkuReviewQuestion> {
        return questions.map { question ->
            RestSkuReviewQuestion().apply {
                text = question.text
                type = question.type
                // Each question's answers are converted through mapSkuReviewAnswers, so answer ids
                // are kept.
                answers = mapSkuReviewAnswers(question.answers)
            }
        }
    }

    @JvmStatic
    fun mapSkuReviewVideos(videos: List<SkuReviewVideo>?): List<RestSkuReviewVideo>? {
        // A null input stays null rather than becoming an empty list, unlike the other list
        // mappers here, which take non-null lists.
        return videos?.map { video ->
            RestSkuReviewVideo().apply {
                videoUid = video.videoUid
            }
        }
    }

    @JvmStatic
    fun mapSkuReviewForm(skuReviewForm: SkuReviewForm): RestSkuReviewForm {
        return RestSkuReviewForm().apply {
            rating = skuReviewForm.rating
            review = skuReviewForm.reviewBody
            requiresBody = skuReviewForm.requiresBody
            rephraseReason = skuReviewForm.rephraseReason
            questions = mapSkuReviewQuestions(skuReviewForm.questions.toList())
            // Uploaded images keep their destroy flag, while local images go through
            // mapLocalImageUploadPreviews separately.
            reviewImages = mapImageUploadPreviews(skuReviewForm.images)
            localImages = mapLocalImageUploadPreviews(skuReviewForm.localImages)
            // Pending images and videos may be null in the REST form when they are absent in the
            // domain form.
            pendingReviewImages = mapPendingReviewImages(skuReviewForm.pendingReviewImages)
            reviewVideos = mapSkuReviewVideos(skuReviewForm.reviewVideos)
            creatorConsent = skuReviewForm.creatorConsentOption
            campaignSource = skuReviewForm.campaignSource
        }
    }

    @JvmStatic
    fun mapSkuReviewFormDomain(responseSkuReviewForm: ResponseSkuReviewForm): SkuReviewForm? {
        // Returns null when the response carries no reviewForm.
        return responseSkuReviewForm.reviewForm?.toDomain()
    }
}
