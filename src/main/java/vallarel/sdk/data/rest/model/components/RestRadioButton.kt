/*
 * Carries a radio button's JSON fields and maps them to the domain RadioButton, with the size and
 * mark placement strings parsed by AlignmentParsers.
 */
package vallarel.sdk.data.rest.model.components

import app.parsing.AlignmentParsers
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.RadioButton

@JsonObject
class RestRadioButton(
	@JsonField(name = ["selected"]) var selected: Boolean? = false,
	@JsonField(name = ["disabled"]) var disabled: Boolean? = false,
	@JsonField(name = ["text"]) var text: RestText? = null,
	@JsonField(name = ["size"]) var size: String? = null,
	@JsonField(name = ["mark_placement"]) var markPlacement: String? = null,
	@JsonField(name = ["accessory_text"]) var badgeText: RestText? = null
) {
	/**
	 * A null selected counts as unchecked and a null disabled as enabled, so {"disabled": null}
	 * gives an enabled button.
	 */
	fun toRadioButton(): RadioButton = RadioButton(
		isChecked = selected ?: false,
		isEnabled = !(disabled ?: false),
		text = text?.toProgressiveText(),
		size = AlignmentParsers.parseControlSize(size),
		placement = AlignmentParsers.parseAlignment(markPlacement),
		badgeText = badgeText?.toProgressiveText()
	)
}
