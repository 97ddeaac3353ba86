/*
 * Holds one assortment entry (a form field description) from the REST payload and turns it into
 * one of three domain kinds: free text, options or input. toAssortment tests the three shapes in a
 * fixed order, builds the first one that matches and fills any missing text with empty strings.
 * When the payload carries both a pattern and an error message, it also attaches a regex
 * validator. The free-text kind also needs a prompt supplied by the caller.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.isNonBlank as isNotBlank
import checks.isNotNullNorEmpty
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentValidator
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment.InputType
import vallarel.sdk.domain.entities.assortment.OptionsAssortment
import vallarel.sdk.domain.entities.assortment.RegExAssortmentValidator

@JsonObject
class RestAssortment(
    @JsonField(name = ["key"])
    var key: String? = null,

    @JsonField(name = ["label"])
    var label: String? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["abbreviation"])
    var abbreviation: String? = null,

    @JsonField(name = ["placeholder"])
    var placeholder: String? = null,

    @JsonField(name = ["form_element"])
    var formElement: String? = null,

    @JsonField(name = ["input_type"])
    var inputType: String? = null,
    @JsonField(name = ["max_length"])
    var maxLength: Int? = null,

    @JsonField(name = ["required"])
    var required: Boolean? = false,
    @JsonField(name = ["validation"])
    var validation: RestAssortmentValidation? = null,

    @JsonField(name = ["value"])
    var value: String? = null,

    @JsonField(name = ["options"])
    var options: List<String?>? = null

) : RootObject() {

    // A validator is built only when both the pattern and its error message are present.
    private fun buildValidator(): AssortmentValidator? {
        // A missing validation object turns both values into empty strings, which then fail the
        // blank check. An invalid pattern makes the Regex constructor throw.
        val rawPattern = validation?.pattern ?: ""
        val errorMessage = validation?.errorMessage ?: ""

        if (rawPattern.isBlank() || errorMessage.isBlank()) return null

        return RegExAssortmentValidator(
            pattern = Regex(rawPattern),
            errorMessage = errorMessage,
        )
    }

    /**
     * Matching is exact and case-sensitive, so for example "Text" or "email" gives null.
     */
    private fun resolveInputType(): InputType? = when (inputType) {
        "decimal" -> InputType.DECIMAL
        "text" -> InputType.TEXT
        "number" -> InputType.NUMBER
        else -> null
    }

    /**
     * The prompt comes from the caller and is not a field of the payload, so the same record can
     * fail this check when no prompt is given.
     */
    private fun isTextareaAssortment(prompt: String?) =
        key.isNotBlank() &&
                title.isNotBlank() &&
                formElement.equals("textarea") &&
                prompt.isNotBlank()

    /**
     * Unlike the other two kinds, this one checks key and label with isNotNullNorEmpty rather than
     * the blank check. It also needs an input type that resolveInputType recognises, and it uses
     * label, not title.
     */
    private fun isInputAssortment() =
        key.isNotNullNorEmpty() &&
                label.isNotNullNorEmpty() &&
                formElement.equals("input") &&
                resolveInputType() != null

    private fun isOptionsAssortment(): Boolean =
        key.isNotBlank() &&
                title.isNotBlank() &&
                formElement.equals("select") &&
                options?.all { it.isNotNullNorEmpty() } == true

    fun toAssortment(prompt: String?): Assortment? {
        val assortment: Assortment?
        if (isTextareaAssortment(prompt)) {
            assortment = FreeTextAssortment(
                key = key!!,
                title = title!!,
                prompt = prompt!!,
                isRequired = required == true,
                label = label ?: "",
                placeholder = placeholder ?: "",
                maxLength = maxLength ?: -1,
                validator = buildValidator(),
            )
        } else if (isOptionsAssortment()) {
            assortment = OptionsAssortment(
                key = key!!,
                title = title!!,
                options = options!!.map { it!! },
                isRequired = required == true,
                placeholder = placeholder ?: "",
                validator = buildValidator(),
            )
        } else if (isInputAssortment()) {
            assortment = InputAssortment(
                key = key!!,
                title = label!!,
                abbreviation = abbreviation ?: "",
                inputType = resolveInputType()!!,
                isRequired = required == true,
                validator = buildValidator(),
                hint = placeholder ?: "",
            )
        } else {
            assortment = null
        }
        // Whichever kind was built gets the raw value, with null stored as an empty string; when
        // no kind matched, nothing is set and the result is null.
        assortment?.value = value ?: ""
        return assortment
    }
}
