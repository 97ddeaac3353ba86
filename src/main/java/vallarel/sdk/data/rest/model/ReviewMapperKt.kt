/*
 * Builds domain review entities from REST review models. toUserReview is the hub: it assembles
 * votes, purchase type, state, helpfulness, flag status, allowed actions, text and media through
 * the private helpers below. Separate public mappers handle image upload responses, flags and
 * review votes, and the vote mapper reuses toUserReview for its nested review.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.DataSensitivity
import reviewstate.ReviewAction
import reviewstate.ReviewFlagStatus
import reviewstate.ReviewHelpfulness
import vallarel.sdk.domain.entities.common.PurchaseType
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.common.UnverifiedPurchase
import vallarel.sdk.domain.entities.common.VerifiedPurchase
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.ApprovedReviewState
import vallarel.sdk.domain.entities.review.DefaultReviewState
import vallarel.sdk.domain.entities.review.HiddenReviewState
import vallarel.sdk.domain.entities.review.IgnoredReviewState
import vallarel.sdk.domain.entities.review.NotReviewableReviewState
import vallarel.sdk.domain.entities.review.PendingRephraseReviewState
import vallarel.sdk.domain.entities.review.ReviewState
import vallarel.sdk.domain.entities.review.ReviewVotes

/**
 * Returns null both for a missing variation and for one whose isEmpty is true, so callers deal
 * with a single null case.
 */
private fun SkuReviewVariation?.toSkuReviewVariation(): vallarel.sdk.domain.entities.review.SkuReviewVariation? {
    return when {
        this == null -> null
        isEmpty -> null
        else -> vallarel.sdk.domain.entities.review.SkuReviewVariation(
            baseObjectId = skuId,
            label = label,
            variationLabel = variationLabel,
        )
    }
}

/**
 * The first constructor argument is fixed at 0L, and only the uploaded filename is carried over,
 * as the path.
 */
fun ResponseImageUpload.toLocalImageUploadPreview(): LocalImageUploadPreview {
    return LocalImageUploadPreview(
        0L,
        path = filename,
    )
}

fun UserReview.toUserReview(): vallarel.sdk.domain.entities.review.UserReview {
    val reviewId = objectId
    val votes = ReviewVotes(
        count = votesCount,
        helpfulCount = helpfulVotesCount,
    )
    // Only a purchased review records the shop it came from; otherwise the shared
    // UnverifiedPurchase instance is used.
    val purchaseType: PurchaseType =
        if (purchased) VerifiedPurchase(shop = purchasedFrom.toEntity())
        else UnverifiedPurchase.Instance
    return vallarel.sdk.domain.entities.review.UserReview(
        baseObjectId = reviewId,
        review = this.toTextContent(),
        rating = rating,
        createdAt = createdAt ?: "",
        user = user.toUser(),
        purchaseType = purchaseType,
        state = toReviewState(state, ignoreReason),
        votes = votes,
        votedState = toHelpfulnessStatus(),
        flaggedState = toFlagStatus(),
        actions = toReviewActions(),
        abstractSku = sku?.toDomainSku(),
        variation = variation.toSkuReviewVariation(),
        sentiments = sentiments.toSentiments(),
        contentType = toSensitivity(),
        images = toUserReviewImages(reviewId),
        pendingReviewImages = pendingReviewImages?.toEntity(),
        reviewVideos = toSkuReviewVideos(),
        mediaMessage = mediaMessage,
    )
}

/**
 * Unmatched strings, including case variants such as "Approved", fall to DefaultReviewState, and
 * every state keeps the ignore reason.
 */
private fun toReviewState(state: String, ignoreReason: String): ReviewState {
    return when (state) {
        "approved" -> ApprovedReviewState(ignoreReason)
        "hidden" -> HiddenReviewState(ignoreReason)
        "pending_rephrase" -> PendingRephraseReviewState(ignoreReason)
        "ignored" -> IgnoredReviewState(ignoreReason)
        "not_reviewable" -> NotReviewableReviewState(ignoreReason)
        else -> DefaultReviewState(ignoreReason)
    }
}

private fun UserReview.toSensitivity(): DataSensitivity {
    return if (mobileAppCensored) DataSensitivity.SENSITIVE else DataSensitivity.NORMAL
}

/**
 * Image conversions that return null are dropped, and each conversion receives the review id.
 */
private fun UserReview.toUserReviewImages(reviewId: Long): List<vallarel.sdk.domain.entities.review.UserReviewImage> {
    return images.mapNotNull { it.toDomainWithId(reviewId) }
}

/**
 * EDIT comes before DELETE when both are allowed, and a disallowed action is left out, so the list
 * may be empty.
 */
private fun UserReview.toReviewActions(): List<ReviewAction> {
    return listOfNotNull(
        ReviewAction.EDIT.takeIf { canEdit() },
        ReviewAction.DELETE.takeIf { canDelete() }
    )
}

private fun UserReview.toFlagStatus(): ReviewFlagStatus {
    return if (flagged) ReviewFlagStatus.FLAGGED else ReviewFlagStatus.NOT_FLAGGED
}

/**
 * The helpful flag counts only once the user has voted; when voted is false the result is
 * NOT_VOTED, whatever helpful holds.
 */
private fun UserReview.toHelpfulnessStatus(): ReviewHelpfulness {
    return when {
        voted && helpful -> ReviewHelpfulness.HELPFUL
        voted && !helpful -> ReviewHelpfulness.NOT_HELPFUL
        else -> ReviewHelpfulness.NOT_VOTED
    }
}

/**
 * The review counts as translated only when the body has both non-blank text and a non-blank
 * language label. In that case the body text becomes the primary text and the plain text field
 * becomes the translation. For example, body "Hola" with label "Spanish" and text "Hello" gives
 * primary "Hola" and translation "Hello". The label is passed on even when the review is not
 * translated.
 */
private fun UserReview.toTextContent(): TextContent? {
    val isTranslated = body?.body?.isNotBlank() == true && body?.languageLabel?.isNotBlank() == true
    val primary = if (isTranslated) body?.body else text
    val translation = if (isTranslated) text else null
    return TextContent.create(
        text = primary,
        translatedText = translation,
        fromLanguageLabel = body?.languageLabel,
    )
}

private fun UserReview.toSkuReviewVideos(): List<vallarel.sdk.domain.entities.review.SkuReviewVideo> {
    return reviewVideos.mapNotNull { it.toDomain() }
}

/**
 * The nested review goes through toUserReview, so all the rules above apply to it.
 */
fun SkuReviewVote.toSkuReviewVote(): vallarel.sdk.domain.entities.review.SkuReviewVote {
    return vallarel.sdk.domain.entities.review.SkuReviewVote(
        skuReviewId = skuReviewId,
        userId = userId,
        createdAt = createdAt,
        skuReview = skuReview.toUserReview(),
        isHelpful = helpful,
    )
}

/**
 * A flag is produced only when both reason and description are non-null and non-empty, and these
 * earlier checks guarantee that the non-null assertions below hold.
 */
fun Flag?.toFlag(): vallarel.sdk.domain.entities.review.Flag? {
    return when {
        this == null -> null
        reason.isNullOrEmpty() -> null
        description.isNullOrEmpty() -> null
        else -> vallarel.sdk.domain.entities.review.Flag(reason!!, description!!)
    }
}

/**
 * Each missing sentiment group becomes an empty list, so the domain object never holds a null
 * list.
 */
private fun Sentiments.toSentiments(): vallarel.sdk.domain.entities.review.Sentiments {
    return vallarel.sdk.domain.entities.review.Sentiments(
        mediocre = mediocreSentiments?.toList().orEmpty(),
        positive = positiveSentiments?.toList().orEmpty(),
        negative = negativeSentiments?.toList().orEmpty()
    )
}
