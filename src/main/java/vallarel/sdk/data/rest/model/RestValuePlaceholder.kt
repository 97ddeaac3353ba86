/*
 * Pairs an optional numeric value with a placeholder text and converts the pair to the domain
 * ValueAndPlaceholder.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.filters.group.ValueAndPlaceholder

@JsonObject
data class RestValuePlaceholder constructor(
	@JsonField(name = arrayOf("value")) var value: Float? = null,
	@JsonField(name = arrayOf("placeholder")) var placeholder: String? = null
) {

	public fun toValueAndPlaceholder(): ValueAndPlaceholder? {
		// Only the placeholder gates the result: null comes back when orNullIfBlank yields null,
		// while value passes through, null or not.
		val safePlaceholder = this.placeholder.orNullIfBlank() ?: return null

		return ValueAndPlaceholder(value, safePlaceholder)
	}
}
