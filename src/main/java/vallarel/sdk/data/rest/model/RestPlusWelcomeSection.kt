package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import extensions.nonBlankOrNull
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusWelcomeSection
import vallarel.sdk.domain.entities.common.GarneBex

@JsonObject
internal class RestPlusWelcomeSection(
    @JsonField(name = ["title"])
    var title: RestText? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null,

    @JsonField(name = ["image"])
    var image: RestIcon? = null,

    @JsonField(name = ["cta"])
    var cta: String? = null
) {
    /**
     * Returns null unless title is themed text, the image converts and cta is non-blank; a blank
     * subtitle becomes null rather than failing the whole section.
     */
    fun toPlusWelcomeSection(): PlusWelcomeSection? {
        // A title whose toText() gives some other text type is dropped by the safe cast, which
        // also rejects the section.
        val title = title?.toText() as? GarneBex ?: return null
        val image = image?.toImage() ?: return null
        val prompt = cta?.nonBlankOrNull ?: return null

        return PlusWelcomeSection(
            title = title,
            image = image,
            prompt = prompt,
            subtitle = subtitle?.nonBlankOrNull
        )
    }
}
