/*
 * Carries a notification as it arrives over REST and turns it into a VallarelNotification. It
 * checks the required fields and chooses at most one kind of extra information from price drop,
 * rating or username.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.NonBlankChecks
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.notifications.PriceDropInformation
import vallarel.sdk.domain.entities.notifications.QuestionInformation
import vallarel.sdk.domain.entities.notifications.ReviewInformation
import vallarel.sdk.domain.entities.notifications.VallarelNotification
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.section.Price

@JsonObject
class RestVallarelNotification : RootObject() {

  @JsonField(name = ["is_viewed"])
  var viewed: Boolean? = null

  @JsonField(name = ["etype"])
  var type: String? = null

  @JsonField(name = ["title"])
  var title: String? = null

  @JsonField(name = ["subtitle"])
  var subtitle: String? = null

  @JsonField(name = ["image_url"])
  var imageUrl: String? = null

  @JsonField(name = ["action"])
  var action: RestAction? = null

  @JsonField(name = ["badge"])
  var badge: RestBadge? = null

  @JsonField(name = ["rating"])
  var rating: Double? = null

  @JsonField(name = ["price_drop"])
  var priceDrop: RestVallarelNotificationPriceDrop? = null

  @JsonField(name = ["username"])
  var username: String? = null

  @JsonField(name = ["description"])
  var description: String? = null

  /**
   * No name is given, so the JSON key is the property name, mute, which is the key the mapper
   * reads.
   */
  @JsonField
  var mute: RestMuteNotificationAction? = null

  /**
   * Also passed to the mute conversion, which ties the mute action to this notification.
   */
  @JsonField(name = ["id"])
  var notificationId: Long? = null


  /**
   * A price drop counts only when both average and lowest are present; either one alone is
   * ignored.
   */
  private fun hasPriceDrop(): Boolean {
    return when {
      priceDrop == null -> false
      priceDrop?.average == null -> false
      priceDrop?.lowest == null -> false
      else -> true
    }
  }

  private fun hasUsername() = NonBlankChecks.isNonBlank(username)

  private fun hasRating() = rating != null


  /**
   * Returns null when notificationId or action is missing, when action.toAction() gives null, or
   * when title or imageUrl is null or blank. Otherwise viewed defaults to false, and a null or
   * blank subtitle or type becomes an empty string.
   */
  fun toDomainModel(): VallarelNotification? {

    val id = notificationId ?: return null
    val title = title?.ifBlank { null } ?: return null
    val imageUrl = imageUrl?.ifBlank { null } ?: return null
    val image = UrlImage(imageUrl)
    val action = action?.toAction() ?: return null
    val viewed = viewed ?: false
    val subtitle = subtitle?.ifBlank { null }.orEmpty()
    val badge = badge?.toThemedBadge()
    val type = type?.ifBlank { null }.orEmpty()

    // The first matching case wins. A notification with rating 4.5 and username "u1" but no price
    // drop becomes ReviewInformation(4.5, description), and the username goes unused.
    val additionalInfo = when {
      hasPriceDrop() -> {
        // hasPriceDrop has just confirmed that both values are non-null, which these !! operators
        // rely on.
        val lowest = priceDrop!!.lowest!!
        val average = priceDrop!!.average!!
        // Lowest is passed first and average second when building the price.
        val price = Price.factory.createPrice(lowest, average) as DiscountedPrice
        PriceDropInformation(price)
      }
      hasRating() -> {
        val rating = rating!!
        val text = description
        ReviewInformation(rating, text)
      }
      hasUsername() -> {
        val username = username!!
        QuestionInformation(username)
      }
      else -> null
    }

    val muteAction = mute?.toMuteNotificationAction(id)

    return VallarelNotification(
        id, title, image, action, viewed, subtitle, badge, type, additionalInfo, muteAction
    )
  }
}
