package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class CartPackageShippingInfo : RootObject() {

  @JsonField(name = ["indicator_text"])
  var indicatorText: String? = null

  @JsonField(name = ["icon_truck"])
  var iconTruck: String? = null

  @JsonField(name = ["fulfilled"])
  var fulfilled: Boolean? = null

  @JsonField(name = ["progress"])
  var progress: Int? = null

  /**
   * Returns null unless progress is present and both texts are non-blank. For example, progress 40
   * with indicatorText "  " gives null. A missing fulfilled becomes false.
   */
  fun toDomain(): vallarel.sdk.domain.entities.cart.CartPackageShippingInfo? {
    val progress = this.progress ?: return null
    val indicatorText = this.indicatorText?.takeUnless { it.isBlank() } ?: return null
    val iconTruck = this.iconTruck?.takeUnless { it.isBlank() } ?: return null

    return vallarel.sdk.domain.entities.cart.CartPackageShippingInfo(
        progress = progress,
        indicatorText = indicatorText,
        icon = UrlImage(iconTruck),
        fulfilled = fulfilled ?: false
    )
  }
}
