/*
 * Holds a review video's thumbnail URL, enabled flag, uid and id from JSON, and converts it to a
 * domain video only when the thumbnail gives an image. Unlike the form and question, it extends
 * RootObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class SkuReviewVideo : RootObject() {

  @JsonField(name = ["thumbnail_url"])
  var thumbnailUrl: String? = null

  @JsonField(name = ["enabled"])
  var enabled: Boolean? = null

  @JsonField(name = ["video_uid"])
  var videoUid: String? = null

  @JsonField(name = ["id"])
  var id: Long? = null

  /**
   * Returns null when UrlImage.fromUrl gives nothing for the thumbnail URL, which lets the form's
   * mapNotNull drop the video. A missing id becomes -1.
   */
  fun toDomain(): vallarel.sdk.domain.entities.review.SkuReviewVideo? {
    val image = UrlImage.fromUrl(thumbnailUrl) ?: return null
    return vallarel.sdk.domain.entities.review.SkuReviewVideo(
      id = id ?: -1L,
      thumbnail = image,
      enabled = enabled,
      videoUid = videoUid
    )
  }
}
