/*
 * Holds a loyalty redemption's header, alert and footer texts, graphic, slider range, start and
 * step, currency-to-coins rate, and submit button. Every property is nullable and starts as null.
 * The @field: target puts each JsonField annotation on the backing field.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class LoyaltyRedemptionInfo {
  @field:JsonField(name = ["header"]) var header: RestText? = null
  @field:JsonField(name = ["low_balance_alert"]) var lowBalanceAlert: RestText? = null
  @field:JsonField(name = ["graphic"]) var graphic: RestIcon? = null
  @field:JsonField(name = ["footer_text"]) var footerText: RestText? = null
  @field:JsonField(name = ["currency_to_coins_rate"]) var currencyToCoinsRate: Float? = null
  @field:JsonField(name = ["slider_range"]) var sliderRange: FloatArray? = null
  @field:JsonField(name = ["slider_start"]) var sliderStart: Float? = null
  @field:JsonField(name = ["slider_step"]) var sliderStep: Float? = null
  @field:JsonField(name = ["submit_button"]) var submitButton: RestButton? = null
}
