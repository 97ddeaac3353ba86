/*
 * Holds the parts of a contact-us banner read from JSON: border and background colours, an icon,
 * title and subtitle texts and an action, each null when its key is absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

/**
 * Extends RootObject so its mapper hands unknown keys to the RootObject mapper.
 */
@JsonObject
internal class RestContactUsBanner : RootObject() {

  @JsonField(name = ["border"])
  var border: RestColor? = null

  @JsonField(name = ["icon"])
  var icon: RestIcon? = null

  @JsonField(name = ["title"])
  var title: RestText? = null

  @JsonField(name = ["subtitle"])
  var subtitle: RestText? = null

  @JsonField(name = ["action"])
  var action: RestAction? = null

  @JsonField(name = ["background"])
  var background: RestColor? = null
}
