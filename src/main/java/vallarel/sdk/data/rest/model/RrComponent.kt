/*
 * Holds one component as a LoganSquare model: the @JsonObject and @JsonField annotations give the
 * JSON key for each property, and RrComponent$$JsonObjectMapper reads and writes them. field,
 * visible, componentType and label are non-null with defaults, so a missing key or JSON null
 * leaves "" or false. Every other property is nullable and stays null when its key is absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject()
class RrComponent {

    @JsonField
    var field: String = ""

    @JsonField
    var visible: Boolean = false

    @JsonField(name = ["component_type"])
    var componentType: String = ""

    @JsonField
    var label: String = ""

    @JsonField(name = ["sublabel"])
    var sublabel: String? = null

    @JsonField(name = ["placeholder"])
    var placeholder: String? = null

    @JsonField
    var hint: String? = null

    @JsonField
    var required: Boolean? = null

    @JsonField(name = ["screen_index"])
    var screenIndex: Int? = null

    @JsonField
    var order: Int? = null

    @JsonField
    var value: String? = null

    @JsonField(name = ["min_value"])
    var minValue: Int? = null

    @JsonField(name = ["max_value"])
    var maxValue: Int? = null

    @JsonField(name = ["max_length"])
    var maxLength: Int? = null

    @JsonField(name = ["upload_button_label"])
    var uploadButtonLabel: String? = null

    @JsonField(name = ["upload_count_limit"])
    var uploadCountLimit: Int? = null

    @JsonField(name = ["preview_type"])
    var previewType: String? = null

    /**
     * Elements are read by OrderReturnPreviewFile's mapper; null here means the key was missing or
     * its value was not an array.
     */
    @JsonField(name = ["preview_files"])
    var previewFiles: List<OrderReturnPreviewFile>? = null

    /**
     * Each option may carry its own RrComponent under click_component, so components can nest
     * inside options.
     */
    @JsonField
    var options: List<RrComponentOption>? = null

    @JsonField(name = ["non_filled_error"])
    var nonFilledError: String? = null

    /**
     * RrComponent() resolves to this no-argument constructor rather than the all-defaults one,
     * since Kotlin prefers a call that needs no default values; the mapper's parse starts from it.
     */
    constructor()

    /**
     * Every argument is optional and is copied straight into the matching property without checks.
     */
    constructor(
        field: String = "",
        visible: Boolean = false,
        componentType: String = "",
        label: String = "",
        sublabel: String? = null,
        placeholder: String? = null,
        hint: String? = null,
        required: Boolean? = null,
        screenIndex: Int? = null,
        order: Int? = null,
        value: String? = null,
        minValue: Int? = null,
        maxValue: Int? = null,
        maxLength: Int? = null,
        uploadButtonLabel: String? = null,
        uploadCountLimit: Int? = null,
        previewType: String? = null,
        previewFiles: List<OrderReturnPreviewFile>? = null,
        options: List<RrComponentOption>? = null,
        nonFilledError: String? = null
    ) {
        this.field = field
        this.visible = visible
        this.componentType = componentType
        this.label = label
        this.sublabel = sublabel
        this.placeholder = placeholder
        this.hint = hint
        this.required = required
        this.screenIndex = screenIndex
        this.order = order
        this.value = value
        this.minValue = minValue
        this.maxValue = maxValue
        this.maxLength = maxLength
        this.uploadButtonLabel = uploadButtonLabel
        this.uploadCountLimit = uploadCountLimit
        this.previewType = previewType
        this.previewFiles = previewFiles
        this.options = options
        this.nonFilledError = nonFilledError
    }
}
