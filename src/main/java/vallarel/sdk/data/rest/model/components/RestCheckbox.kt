/*
 * Holds the checkbox fields read from JSON and turns them into the domain Checkbox. The generated
 * mapper fills the mutable properties first, and toCheckbox is then called to build the entity.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.parsing.AlignmentParsers.parseAlignment
import app.parsing.AlignmentParsers.parseControlSize
import vallarel.sdk.domain.entities.common.Checkbox
import network.progress.toLowerCaseOrNull

@JsonObject
class RestCheckbox(
    @JsonField(name = ["selected"]) var selected: Boolean? = false,
    @JsonField(name = ["disabled"]) var disabled: Boolean? = false,
    @JsonField(name = ["text"]) var text: RestText? = null,
    @JsonField(name = ["size"]) var size: String? = null,
    @JsonField(name = ["mark_placement"]) var markPlacement: String? = null,
    @JsonField(name = ["accessory_text"]) var badgeText: RestText? = null
) {
    /**
     * Null flags fall back to unchecked and enabled, so a missing or null disabled gives enabled =
     * true. Size and mark placement are lowercased before parsing, and both text fields convert
     * through toProgressiveText.
     */
    fun toCheckbox() =
        Checkbox(
            checked = selected ?: false,
            enabled = !(disabled ?: false),
            text = text?.toProgressiveText(),
            size = parseControlSize(size.toLowerCaseOrNull()),
            placement = parseAlignment(markPlacement.toLowerCaseOrNull()),
            badgeText = badgeText?.toProgressiveText()
        )
}
