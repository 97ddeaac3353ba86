/*
 * Holds one gift wrap entry's title, description and icon as read from JSON, and converts it into
 * the domain GiftWrapItem.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GiftWrapItem

@JsonObject
class RestGiftWrapDataItem constructor(
  @JsonField(name = ["title"])
  var title: RestText? = null,

  @JsonField(name = ["description"])
  var description: RestText? = null,

  @JsonField(name = ["icon"])
  var icon: RestIcon? = null
) {

  /**
   * Returns null when title is null or converts to null. A missing icon or description is passed
   * on as null.
   */
  fun toGiftWrapItem(): GiftWrapItem? {
    val item = GiftWrapItem(
        title?.toProgressiveText() ?: return null,
        icon?.toThemedUrlImage(),
        description?.toProgressiveText()
    )
    return item
  }
}
