/*
 * Holds one consent entry as read from JSON and turns it into the domain CreatorConsentItem: the
 * JSON mapper fills the nullable fields, then toCreatorConsentItem validates them and applies
 * defaults.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.user.CreatorConsent
import vallarel.sdk.domain.entities.user.CreatorConsentItem

@JsonObject
class RestUserCreatorConsentItem constructor(
	@JsonField(name = arrayOf("name")) var name: String? = null,
	@JsonField(name = arrayOf("code")) var code: String? = null,
	@JsonField(name = arrayOf("applied")) var applied: Boolean? = null,
	@JsonField(name = arrayOf("disabled")) var disabled: Boolean? = null,
	@JsonField(name = arrayOf("options")) var options: RestUserCreatorConsent? = null
) : RootObject() {

	public fun toCreatorConsentItem(): CreatorConsentItem? {
		// A null or blank name or code, such as "  ", drops the whole item by returning null. A
		// non-blank value is kept untrimmed.
		val safeName = this.name?.takeUnless { it.isBlank() } ?: return null
		val safeCode = this.code?.takeUnless { it.isBlank() } ?: return null
		val safeApplied = this.applied ?: false
		val safeDisabled = this.disabled ?: false
		val safeOptions: CreatorConsent? = this.options?.toCreatorConsent()

		return CreatorConsentItem(
				name = safeName,
				code = safeCode,
				applied = safeApplied,
				disabled = safeDisabled,
				options = safeOptions)
	}
}
