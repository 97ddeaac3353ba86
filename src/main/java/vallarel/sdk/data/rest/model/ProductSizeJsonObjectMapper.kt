/*
 * Reads and writes ProductSize as JSON with Jackson's streaming API, following the LoganSquare
 * JsonMapper contract. parse walks one object and passes each key with its value to parseField.
 * parseField handles the three size keys and sends any other key to the BaseObject mapper.
 * serialize writes the non-null size keys, then lets the BaseObject mapper add its own fields to
 * the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ProductSize$$JsonObjectMapper` : JsonMapper<ProductSize> (){
    /**
     * Looked up once for each mapper instance, and used both for unknown keys on parse and for
     * inherited fields on serialize.
     */
    private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
    override fun parse(jsonParser: JsonParser): ProductSize? {
        val instance = ProductSize()
        if (jsonParser.currentToken == null) {
           jsonParser.nextToken()
        }
        // Any value that is not an object (JSON null, an array, a scalar) is skipped whole and
        // gives null rather than an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
           jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
           // After parseField the parser sits on the value or its closing token. skipChildren
           // moves past any nested value that was not read, so the next nextToken lands on a field
           // name.
           jsonParser.skipChildren()
        }
        return instance
    }
    override fun parseField(instance: ProductSize, fieldName: String?, jsonParser: JsonParser) {
        if ("clean_value" == fieldName) {
           instance.cleanValue = jsonParser.getValueAsString(null)
            return
        } else if ("extra" == fieldName) {
           instance.extra = jsonParser.getValueAsString(null)
            return
        } else if ("formatted_value" == fieldName) {
           instance.formattedValue = jsonParser.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
    override fun serialize(instance: ProductSize, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.cleanValue != null) {
            jsonGenerator.writeStringField("clean_value", instance.cleanValue)
        }
        if (instance.extra != null) {
            jsonGenerator.writeStringField("extra", instance.extra)
        }
        if (instance.formattedValue != null) {
            jsonGenerator.writeStringField("formatted_value", instance.formattedValue)
        }
        // Passing false stops the parent from writing its own braces, so its fields join this
        // object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
