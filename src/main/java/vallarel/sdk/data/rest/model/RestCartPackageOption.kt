/*
 * Holds one cart package option as read from JSON and turns it into the domain CartPackageOption;
 * every property defaults to null except selected, which starts as false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartPackageOption

@JsonObject
class RestCartPackageOption(
    @JsonField(name = ["selected"]) var selected: Boolean? = false,
    @JsonField(name = ["text"]) var text: RestText? = null,
    @JsonField(name = ["more_text"]) var moreText: RestText? = null,
    @JsonField(name = ["message"]) var message: RestCartMessage? = null,
    @JsonField(name = ["icon"]) var icon: RestIcon? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null
) {

    /**
     * Text is the only required part: if it is missing or converts to null, the whole option
     * becomes null. The other parts convert when present, and a null selected becomes false.
     */
    fun toDomain(): CartPackageOption? = text?.toProgressiveText()?.let {
        CartPackageOption(selected = selected ?: false,
                          label = it,
                          moreLabel = moreText?.toProgressiveText(),
                          message = message?.toCartMessage(),
                          icon = icon?.toThemedUrlImage(),
                          action = action?.toAction())

    }
}
