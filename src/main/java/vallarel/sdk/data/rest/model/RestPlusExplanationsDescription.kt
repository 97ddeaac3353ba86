/*
 * Holds the description part of the Plus explanations modal as read from JSON and converts it to
 * the domain PlusExplanationDescription.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusBenefitExplanation
import vallarel.sdk.domain.entities.cart.PlusExplanationAdditionalDescription
import vallarel.sdk.domain.entities.cart.PlusExplanationDescription
import mapping.mapOrNull

@JsonObject
class RestPlusExplanationsDescription(
    body: RestText? = null,
    moreText: RestText? = null,
    benefits: List<RestPlusBenefitsExplanation>? = null,
) {
    @JsonField(name = ["body"])
    var body: RestText? = body

    @JsonField(name = ["more_text"])
    var moreText: RestText? = moreText

    @JsonField(name = ["benefits"])
    var benefits: List<RestPlusBenefitsExplanation>? = benefits

    fun toDomain(): PlusExplanationDescription? {
        val body = body?.toProgressiveText() ?: return null
        // The additional part is optional: if it comes back null, the description is still built.
        val additionalDescription = buildAdditionalDescription()
        return PlusExplanationDescription(body, additionalDescription)
    }

    private fun buildAdditionalDescription(): PlusExplanationAdditionalDescription? {
        // Both more_text and benefits must convert; if either is missing, for example when body
        // and benefits are present but there is no more_text, the result is null.
        val moreText = moreText?.toProgressiveText() ?: return null
        val benefits = benefits?.mapOrNull(::mapBenefit) ?: return null

        return PlusExplanationAdditionalDescription(moreText, benefits)
    }

    private fun mapBenefit(benefits: RestPlusBenefitsExplanation?): PlusBenefitExplanation? =
        benefits?.toPlusBenefitExplanation()

}
