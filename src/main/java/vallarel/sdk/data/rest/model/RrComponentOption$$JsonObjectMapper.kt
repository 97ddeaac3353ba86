/*
 * Reads and writes RrComponentOption as JSON under LoganSquare's mapper contract over Jackson's
 * streaming API. parse walks the object key by key and lets parseField set each property, skipping
 * values it does not use. click_component is handed to RrComponent's mapper, which in turn parses
 * option lists with this mapper. serialize writes the set properties and always writes visible.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `RrComponentOption$$JsonObjectMapper` : JsonMapper<RrComponentOption>() {

    /**
     * Looked up once when the companion is initialised; RrComponent's mapper holds this class's
     * mapper the same way, so the two recurse into each other for nested components.
     */
    companion object {
        private val rrComponentMapper = LoganSquare.mapperFor(
            vallarel.sdk.data.rest.model.RrComponent::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): RrComponentOption? {
        val instance = RrComponentOption()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: RrComponentOption, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        if ("click_component".equals(fieldName)) {
            // An object becomes a new RrComponent; JSON null or any non-object value makes parse
            // return null, which clears clickComponent.
            instance.clickComponent = rrComponentMapper.parse(jsonParser)
        } else if ("disabled".equals(fieldName)) {
            // JSON null keeps the nullable flag null; other values go through getValueAsBoolean,
            // where 1 gives true and any string other than "true" gives false.
            instance.disabled = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("hint".equals(fieldName)) {
            instance.hint = jsonParser.getValueAsString(null)
        } else if ("label".equals(fieldName)) {
            // label and value are non-null, so JSON null leaves the earlier value, which is "" on
            // a fresh instance.
            jsonParser.getValueAsString(null)?.let { instance.label = it }
        } else if ("click_component_required".equals(fieldName)) {
            instance.clickComponentRequired = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("value".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { instance.value = it }
        } else if ("visible".equals(fieldName)) {
            instance.visible = jsonParser.getValueAsBoolean()
        }
    }

    /**
     * With writeStartAndEnd false only the pairs are written, for a caller that opened the object
     * itself.
     */
    override fun serialize(instance: RrComponentOption, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.clickComponent != null) {
            // The nested component is written with its own braces after the key, so it becomes an
            // object value.
            jsonGenerator.writeFieldName("click_component")
            rrComponentMapper.serialize(instance.clickComponent, jsonGenerator, true)
        }

        if (instance.disabled != null) {
            jsonGenerator.writeBooleanField("disabled", instance.disabled!!)
        }

        if (instance.hint != null) {
            jsonGenerator.writeStringField("hint", instance.hint)
        }

        if (instance.label != null) {
            jsonGenerator.writeStringField("label", instance.label)
        }

        if (instance.clickComponentRequired != null) {
            jsonGenerator.writeBooleanField("click_component_required", instance.clickComponentRequired!!)
        }

        if (instance.value != null) {
            jsonGenerator.writeStringField("value", instance.value)
        }

        jsonGenerator.writeBooleanField("visible", instance.visible)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
