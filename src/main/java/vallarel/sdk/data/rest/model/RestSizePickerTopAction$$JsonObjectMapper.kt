/*
 * Maps RestSizePickerTopAction to and from JSON with LoganSquare. parse reads one object, and
 * parseField hands the nested text and action objects to the RestText and RestAction mappers.
 * Other keys go to the RootObject mapper. serialize writes each nested object under its key only
 * when it is non-null, then appends the RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestSizePickerTopAction$$JsonObjectMapper` : JsonMapper<RestSizePickerTopAction>() {

    private companion object {
        /**
         * The three mappers are resolved once and shared; the RestText and RestAction mappers
         * parse and write the two nested properties.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val restTextMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
        private val restActionMapper = LoganSquare.mapperFor<RestAction>(RestAction::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestSizePickerTopAction? {
        val instance = RestSizePickerTopAction()
        // Advances onto the first token when parse starts at the beginning of input.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each field value is parsed and any unread nested structure is then skipped, so the
        // loop's next token is always the following field name or the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestSizePickerTopAction,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when {
            "action" == fieldName -> {
                // The nested mapper returns null when the value is not an object, such as a JSON
                // null, which clears action.
                val mappedValue = restActionMapper.parse(jsonParser)
                instance.action = mappedValue
                return
            }
            "text" == fieldName -> {
                // As with action, a non-object value leaves text null.
                val mappedValue = restTextMapper.parse(jsonParser)
                instance.text = mappedValue
                return
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: RestSizePickerTopAction,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The field name is written first, and the nested mapper is asked to open and close its
        // own object because it is a separate JSON value.
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.text != null) {
            jsonGenerator.writeFieldName("text")
            restTextMapper.serialize(instance.text, jsonGenerator, true)
        }
        // false keeps RootObject's fields in this object rather than in a new one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
