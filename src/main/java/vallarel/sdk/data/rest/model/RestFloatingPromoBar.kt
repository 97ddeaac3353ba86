/*
 * Holds the floating promo bar as read from JSON: title, image, icon, background color, a tap
 * action and a dismiss action. toFloatingPromoBar turns it into the domain FloatingPromoBar.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.FloatingPromoBar

@JsonObject
class RestFloatingPromoBar {

  @JsonField(name = ["title"])
  var title: RestText? = null

  @JsonField(name = ["image"])
  var image: RestIcon? = null

  @JsonField(name = ["icon"])
  var icon: RestIcon? = null

  @JsonField(name = ["background_color"])
  var backgroundColor: RestColor? = null

  @JsonField(name = ["action"])
  var action: RestAction? = null

  @JsonField(name = ["dismiss_action"])
  var dismissAction: RestAction? = null

  /**
   * Returns null when title or backgroundColor is null or converts to null, because each is
   * followed by `?: return null`. Image, icon and both actions are passed on as null when missing.
   */
  fun toFloatingPromoBar(): FloatingPromoBar? {
    return FloatingPromoBar(
      title?.toProgressiveText() ?: return null,
      backgroundColor?.toThemedHexColor() ?: return null,
      image?.toThemedUrlImage(),
      icon?.toThemedUrlImage(),
      action?.toAction(),
      dismissAction?.toAction()
    )
  }
}
