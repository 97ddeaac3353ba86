package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import parsing.parseAlignment
import parsing.parseControlSize
import vallarel.sdk.domain.entities.common.Checkbox
import strings.toLowerCaseOrNull

/**
 * Every field stays nullable so that an explicit JSON null can be stored; the defaults apply only
 * when a key is absent.
 */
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
     * Null flags fall back to unselected and enabled, since the wire field is "disabled" and the
     * domain field is its inverse.
     */
    fun toCheckbox() =
        Checkbox(
            selected = selected ?: false,
            enabled = !(disabled ?: false),
            text = text?.toProgressiveText(),
            size = parseControlSize(size.toLowerCaseOrNull()),
            markPlacement = parseAlignment(markPlacement.toLowerCaseOrNull()),
            accessoryText = badgeText?.toProgressiveText()
        )
}
