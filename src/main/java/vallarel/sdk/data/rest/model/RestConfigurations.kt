/*
 * Converts the configuration JSON, a currency and a list of bottom-tab replacements, into an
 * ApplicationConfiguration.
 */
package vallarel.sdk.data.rest.model

import app.config.ApplicationConfiguration
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestConfigurations(
    @JsonField(name = ["currency"])
  var currency: RestCurrency? = null,

  @JsonField(name = ["replacement_bottom_tabs"])
  var bottomTabsReplacements: List<RestReplacementBottomTab>? = null
) {
  fun toConfigurations(): ApplicationConfiguration? {
    // Without a currency that converts there is no configuration at all.
    val currency = currency?.toCurrency() ?: return null
    // Null tabs or replacements and indexes outside bottomTabIndexRange are dropped, and an empty
    // result becomes null.
    val replacements = bottomTabsReplacements?.mapNotNull { restTab -> restTab?.replacement }
      ?.filter { it.index in ApplicationConfiguration.bottomTabIndexRange() }
      ?.takeIf { it.isNotEmpty() }

    return ApplicationConfiguration(currency = currency, replacementBottomTabs = replacements)
  }
}
