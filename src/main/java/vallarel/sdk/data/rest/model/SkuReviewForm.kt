package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuReviewForm : BaseObject() {

  @JsonField
  var rating: Int? = null

  @JsonField(name = ["review"])
  var review: String? = null

  @JsonField(name = ["requires_body"])
  var requiresBody: Boolean? = null

  @JsonField(name = ["rephrase_reason"])
  var rephraseReason: String? = null

  @JsonField
  var questions: List<SkuReviewQuestion>? = null

  @JsonField(name = ["review_images"])
  var reviewImages: List<ImageUploadPreview>? = null

  /**
   * With no name given, the JSON key is the property name "localImages" itself, unlike the
   * snake_case keys of the other fields.
   */
  @JsonField
  var localImages: List<LocalImageUploadPreview>? = null

  @JsonField(name = ["pending_review_images"])
  var pendingReviewImages: PendingReviewImages? = null

  @JsonField(name = ["review_videos"])
  var reviewVideos: List<SkuReviewVideo>? = null

  @JsonField(name = ["creator_consent"])
  var creatorConsent: String? = null

  @JsonField(name = ["media_message"])
  var mediaMessage: String? = null

  @JsonField(name = ["campaign_source"])
  var campaignSource: String? = null

  fun toDomain(): vallarel.sdk.domain.entities.review.SkuReviewForm = vallarel.sdk.domain.entities.review.SkuReviewForm(
    baseObjectId = this.objectId,
    rating = this.rating ?: 0,
    reviewBody = this.review,
    requiresBody = this.requiresBody ?: false,
    rephraseReason = this.rephraseReason,
    questions = this.questions?.map { it.toDomain() }?.toMutableList() ?: mutableListOf(),
    images = this.reviewImages?.map { it.toEntity() } ?: emptyList(),
    localImages = this.localImages?.map { it.toEntity() }?.toMutableList() ?: mutableListOf(),
    pendingReviewImages = this.pendingReviewImages?.toEntity(),
    reviewVideos = this.reviewVideos?.mapNotNull { it.toDomain() } ?: emptyList(),
    creatorConsentOption = this.creatorConsent,
    mediaMessage = this.mediaMessage,
    campaignSource = this.campaignSource
  )
}
