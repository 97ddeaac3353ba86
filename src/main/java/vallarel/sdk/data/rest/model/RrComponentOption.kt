/*
 * Holds one selectable option for a component; RrComponentOption$$JsonObjectMapper fills and
 * writes its annotated properties. value, visible and label keep "" or false when the JSON omits
 * them or gives null, while the other properties stay null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject()
class RrComponentOption {

    @JsonField
    var value: String = ""

    @JsonField
    var visible: Boolean = false

    @JsonField
    var label: String = ""

    @JsonField
    var hint: String? = null

    @JsonField
    var disabled: Boolean? = null

    @JsonField(name = ["click_component_required"])
    var clickComponentRequired: Boolean? = null

    /**
     * Another component tied to this option, read under click_component.
     */
    @JsonField(name = ["click_component"])
    var clickComponent: RrComponent? = null

    constructor()

    constructor(
        value: String = "",
        visible: Boolean = false,
        label: String = "",
        hint: String? = null,
        disabled: Boolean? = null,
        clickComponentRequired: Boolean? = null,
        clickComponent: RrComponent? = null
    ) {
        this.value = value
        this.visible = visible
        this.label = label
        this.hint = hint
        this.disabled = disabled
        this.clickComponentRequired = clickComponentRequired
        this.clickComponent = clickComponent
    }
}
