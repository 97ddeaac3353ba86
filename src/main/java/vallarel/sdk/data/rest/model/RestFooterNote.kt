package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.FooterNote
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex

/**
 * Wire model of a cart footer note; it inherits RootObject fields through the parent mapper.
 */
@JsonObject
class RestFooterNote : RootObject() {

  @JsonField(name = ["background_color"])
  var backgroundColor: RestColor? = null

  @JsonField(name = ["text_title"])
  var textTitle: RestText? = null

  /**
   * Returns null if the title is missing or does not convert to a GarneBex, or if fromHexStrings
   * cannot build a color from the light and dark strings.
   */
  fun toFooterNote(): FooterNote? {
    return FooterNote(
        text = textTitle?.toProgressiveText() as? GarneBex ?: return null,
        backgroundColor = ThemedHexColor.fromHexStrings(
            light = backgroundColor?.light,
            dark = backgroundColor?.dark
        ) ?: return null
    )
  }
}
