/*
 * Holds a counter's text, role and size as read from JSON and turns them into a ThemedCounter only
 * when all three are usable. Blank text, a role that ButtonVariants cannot parse, or a size that
 * SizeParsers rejects each gives null. Size is passed on as received, not lowercased.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.parsing.SizeParsers
import app.parsing.ButtonVariants
import vallarel.sdk.domain.entities.common.ThemedCounter
import app.domain.util.orNullIfBlank

@JsonObject
class RestCounter {
    @JsonField(name = ["text"])
    var text: String? = null

    @JsonField(name = ["role"])
    var role: String? = null

    @JsonField(name = ["size"])
    var size: String? = null

    fun toThemedCounter(): ThemedCounter? {
        val textNotNull = text?.orNullIfBlank() ?: return null
        val roleNotNull = role?.let(ButtonVariants::parseVariant) ?: return null
        val parsedSizeScale = SizeParsers.parseSizeName(size) ?: return null
        return ThemedCounter(roleNotNull, textNotNull, parsedSizeScale)
    }
}
