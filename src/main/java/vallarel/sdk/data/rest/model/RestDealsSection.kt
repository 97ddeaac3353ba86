/*
 * Carries the optional banner and badge of a deals section from the REST response and picks one of
 * them for the domain DealsSection.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.DealsSection

/**
 * Section-related deals info.
 */
@Parcelize
@JsonObject
class RestDealsSection(
  /** Deals banner. */
  @JsonField(name = ["deals_banner"])
  var dealsSectionBanner: RestDealsSectionBanner? = null,

  /** Badge indicating relevant deals. */
  @JsonField(name = ["badge"])
  var dealsSectionBadge: RestBadge? = null
) : RootObject() {

  fun toDomain(): DealsSection? {
    val banner = dealsSectionBanner?.toDomain()
    val badge = dealsSectionBadge?.toThemedBadge()

    // The banner takes precedence over the badge
    return when {
      (banner != null) -> DealsSection.Banner(banner)
      (badge != null) -> DealsSection.Badge(badge)
      else -> null
    }
  }
}
