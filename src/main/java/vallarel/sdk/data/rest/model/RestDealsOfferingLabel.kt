package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.ExpiresAt
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.DealsOfferingLabel
import app.domain.util.orNullIfBlank

/**
 * Offering-related label.
 */
@Parcelize
@JsonObject
class RestDealsOfferingLabel(
  /** Prominent icon of the label. */
  @JsonField(name = ["prominent_icon"])
  var prominentIcon: RestIcon? = null,

  /** Background color behind prominent icon. */
  @JsonField(name = ["prominent_background_color"])
  var prominentBackgroundColor: RestColor? = null,

  /** Description. */
  @JsonField(name = ["content_text"])
  var textContent: RestText? = null,

  /** Background color behind description. */
  @JsonField(name = ["content_background_color"])
  var contentBackgroundColor: RestColor? = null,

  /** Text indicating validity of label. */
  @JsonField(name = ["expiry_label"])
  var expiryLabel: RestText? = null,

  /** Expiry timestamp. */
  @JsonField(name = ["expires_at"])
  var expiringAt: String? = null,

  /** Action icon. */
  @JsonField(name = ["action_icon"])
  var actionIcon: RestIcon? = null,

  /** Action text description. */
  @JsonField(name = ["action_label"])
  var actionLabel: RestText? = null,

  /** Performed action. */
  @JsonField(name = ["action"])
  var action: RestAction? = null
) : RootObject() {

  /**
   * Five parts are required: the prominent icon, prominent background, content text, content
   * background and expiry label. If any of them is null or its conversion gives null, the function
   * returns null. The action icon, action label and action are optional and pass through as null.
   */
  fun toDomain(): DealsOfferingLabel? {
    val prominentIcon = prominentIcon?.toThemedUrlImage() ?: return null
    val prominentBackgroundColor = prominentBackgroundColor?.toThemedHexColor() ?: return null
    // The text must convert to a GarneBex. Any other result of toProgressiveText fails the safe
    // cast and rejects the label, the same as a missing value.
    val contentText = textContent?.toProgressiveText() as? GarneBex ?: return null
    val contentBackgroundColor = contentBackgroundColor?.toThemedHexColor() ?: return null
    val expiryLabel = expiryLabel?.toProgressiveText() as? GarneBex ?: return null
    val actionIcon = actionIcon?.toThemedUrlImage()
    val actionLabel = actionLabel?.toProgressiveText() as? GarneBex
    val action = action?.toAction()

    // A timestamp that orNullIfBlank does not turn into null is paired with the expiry label.
    // Otherwise only the label is used, so expiryLabel is needed in both cases.
    val expiresAt = expiringAt
      .orNullIfBlank()
      ?.let { ExpiresAt.TimestampWithLabel(it, expiryLabel) }
      ?: ExpiresAt.Label(expiryLabel)

    return DealsOfferingLabel(
      prominentIcon = prominentIcon,
      prominentBackground = prominentBackgroundColor,
      contentText = contentText,
      contentBackground = contentBackgroundColor,
      expiresAt = expiresAt,
      actionIcon = actionIcon,
      actionLabel = actionLabel,
      action = action
    )
  }
}
