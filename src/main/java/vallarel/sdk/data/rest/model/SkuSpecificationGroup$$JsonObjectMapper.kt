/*
 * Maps SkuSpecificationGroup to and from JSON. It reads and writes only name and order itself and
 * passes every other key to the BaseObject mapper. The model marks its specifications list with
 * JsonIgnore, so this mapper neither reads nor writes that list. A parsed group therefore keeps
 * the empty default list from the no-arg constructor.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SkuSpecificationGroup$$JsonObjectMapper` : JsonMapper<SkuSpecificationGroup>() {
    companion object {
        /**
         * Shared mapper for inherited BaseObject fields, resolved once for all calls.
         */
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): SkuSpecificationGroup? {
        val instance = SkuSpecificationGroup()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is stepped over and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any object or array value left unread, such as one under an unknown key, so
            // the loop lands on the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: SkuSpecificationGroup,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("order" == fieldName) {
            // JSON null stays null. Otherwise the value is coerced, so "3" becomes 3.
            instance.order = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: SkuSpecificationGroup,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, the caller has already opened the object these fields belong in.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.order != null) {
            jsonGenerator.writeNumberField("order", instance.order!!)
        }
        // BaseObject fields are written into this same object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
