/*
 * Carries a specification explanation from the REST layer and converts it to the
 * SkuSpecificationExplanation domain entity. The conversion returns null when there is no usable
 * title or no content.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.router.GoToUrl

@JsonObject
class RestSkuSpecificationExplanation(
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["description"])
    var description: String? = null,
    @JsonField(name = ["items"])
    var items: List<RestSkuSpecificationExplanationItem?>? = null,
    @JsonField(name = ["actions"])
    var actions: Map<String, RestAction>? = null
) : RootObject() {

    fun toDomain(fallbackTitle: String? = null): SkuSpecificationExplanation? {
        // A blank or missing title falls back to fallbackTitle, and if that is blank too the
        // result is null; for example, title " " with fallback "Specs" gives "Specs".
        val title = this.title?.takeIf { it.isNotBlank() } ?: fallbackTitle?.takeIf { it.isNotBlank() } ?: return null
        val items = this.items?.mapNotNull { it?.toDomain() }.orEmpty()
        // An action whose toAction gives null becomes a GoToUrl built from its map key.
        val actions = this.actions?.mapValues { action ->
            action.value.toAction() ?: GoToUrl(action.key)
        }.orEmpty()

        // A title alone is not enough: a blank description with no convertible items gives null.
        return if (description.isNullOrBlank() && items.isEmpty()) {
            null
        } else {
            SkuSpecificationExplanation(
                title = title,
                description = description,
                details = items,
                actions = actions
            )
        }
    }
}
