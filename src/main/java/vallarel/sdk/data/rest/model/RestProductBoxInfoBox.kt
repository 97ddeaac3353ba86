package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.product.ProductBoxDetailsBox

@JsonObject
class RestProductBoxInfoBox(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["details"]) var details: List<RestTextWithLeadingIcon?>? = null,
    @JsonField(name = ["cta"]) var cta: RestButton? = null,
) {
    /**
     * Returns null when the cta is missing or is not a text button, whatever title and details
     * hold. A box without title or details is still built.
     */
    fun toProductBoxDetailsBox(): ProductBoxDetailsBox? {
        // Accept only text buttons
        val button = cta?.toThemedButton() as? GarneBexButton ?: return null
        val title = this.title?.toProgressiveText()
        // A missing details list becomes an empty list, never null; one detail that does not
        // convert empties the list.
        val details = details?.mapOrNull { it?.toDetailBoxItem() } ?: emptyList()
        return ProductBoxDetailsBox(
            title = title,
            details = details,
            button = button,
        )
    }
}
