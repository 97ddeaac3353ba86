/*
 * Holds the REST shape of a Plus benefit explanation and converts it to the domain
 * PlusBenefitExplanation.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapItems
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusBenefitExplanation
import vallarel.sdk.domain.entities.common.ProgressiveText

@JsonObject
class RestPlusBenefitsExplanation(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["descriptions"]) var descriptions: List<RestText?>? = null,
    @JsonField(name = ["icon"]) var icon: RestIcon? = null
) {
    /**
     * Returns null when title is missing or converts to null, so only the title decides whether an
     * explanation exists. A missing descriptions list or icon still gives a result, with those
     * fields left null.
     */
    fun toPlusBenefitExplanation() = title?.toProgressiveText()?.let {
        PlusBenefitExplanation(
            title = it,
            descriptions = descriptions?.mapItems(::toProgressiveText),
            icon = icon?.toThemedUrlImage()
        )
    }

    /**
     * Takes a nullable item so it can be passed as a function reference over List<RestText?>,
     * yielding null for null entries.
     */
    private fun toProgressiveText(text: RestText?): ProgressiveText? {
        return text?.toProgressiveText()
    }
}
