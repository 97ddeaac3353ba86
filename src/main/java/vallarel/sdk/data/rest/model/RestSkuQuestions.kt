package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.domain.entities.sku.SkuQuestions

/**
 * Data model class that maps and holds the data returned for [Sku] questions & answers.
 */
@JsonObject
class RestSkuQuestions(
    @field:JsonField(name = ["title"])
    override var title: String? = "",

    @field:JsonField(name = ["description"])
    var description: String? = "",

    @field:JsonField(name = ["button"])
    var button: RestButton? = null
) : RootObject(), SkuSection<RootObject> {

    // skip it
    override var enabled: Boolean? = false

    // skip it
    override var items: List<RootObject>? = emptyList()

    /**
     * Converts from [RestSkuQuestions] to [SkuQuestions].
     */
    fun toSkuQuestions(): SkuQuestions? {
        // A missing or blank title returns null for the whole section, while a blank description
        // only becomes null and keeps the section.
        return SkuQuestions(
                title = title?.takeUnless { it.isBlank() } ?: return null,
                explanation = description.orNullIfBlank(),
                button = button?.toThemedButton()
        )
    }
}
