/*
 * Holds the manual coupon entry block read from JSON as nullable text, button and header
 * properties, and converts it into a ManualCouponEntry domain object. The JSON mapper creates the
 * object with no arguments and then sets the mutable properties, so conversion has to happen after
 * parsing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.ManualCouponEntry
import vallarel.sdk.domain.entities.common.JustText
import app.domain.util.orNullIfBlank

@JsonObject
class RestManualCouponRedemption(

    @JsonField(name = ["new_coupon_prompt"])
    var manualCouponPrompt: RestText? = null,

    @JsonField(name = ["new_coupon_description"])
    var manualCouponDescription: RestText? = null,

    @JsonField(name = ["title"])
    var title: RestText? = null,

    @JsonField(name = ["placeholder"])
    var placeholder: RestText? = null,

    @JsonField(name = ["button"])
    var button: RestButton? = null,

    @JsonField(name = ["header"])
    var header: String? = null
) {

    // Returns null when the prompt or the button is missing.
    fun toManualCouponEntry(): ManualCouponEntry? {
        // The elvis returns inside the argument list leave the function before the constructor
        // runs, so the title, description and placeholder stay optional. The header is the only
        // plain String: it goes through orNullIfBlank before being wrapped, so only a value that
        // survives that call becomes a JustText.
        return ManualCouponEntry(
            description = manualCouponDescription?.toProgressiveText(),
            prompt = manualCouponPrompt?.toProgressiveText() ?: return null,
            title = title?.toProgressiveText(),
            placeholder = placeholder?.toProgressiveText(),
            button = button?.toThemedButton() ?: return null,
            header = header?.orNullIfBlank()?.let { JustText(it) }
        )
    }
}
