/*
 * Reads and writes RestFilterGroupItemAttributes as a flat JSON object with snake_case keys, and
 * hands any key it does not know to the RootObject mapper. parse checks that the value is an
 * object, then loops over the keys. parseField assigns each value, and parse skips any nested
 * content the field left unread. serialize writes only the fields that are not null, then lets the
 * parent mapper append its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON object mapper for [RestFilterGroupItemAttributes].
 */
class `RestFilterGroupItemAttributes$$JsonObjectMapper` : JsonMapper<RestFilterGroupItemAttributes>() {
    
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
    
    override fun parse(jsonParser: JsonParser): RestFilterGroupItemAttributes? {
        val instance = RestFilterGroupItemAttributes()
        // At the very start of a stream there is no current token yet, so one is read before the
        // object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren moves past an array or object value that parseField did not consume,
            // such as one under an unknown key, so the next pass of the loop starts at a field
            // name.
            jsonParser.skipChildren()
        }
        return instance
    }
    
    override fun parseField(instance: RestFilterGroupItemAttributes?, fieldName: String?, jsonParser: JsonParser) {
        if ("count_label" == fieldName) {
            instance!!.countLabel = jsonParser.getValueAsString(null)
        } else if ("is_disabled" == fieldName) {
            // The explicit VALUE_NULL check keeps a JSON null as null, where getValueAsBoolean
            // alone would turn it into false. The same applies to selected, and to sequence with 0
            // in place of false.
            instance!!.isDisabled = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("image_url" == fieldName) {
            instance!!.imageUrl = jsonParser.getValueAsString(null)
        } else if ("selected" == fieldName) {
            instance!!.selected = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("sequence" == fieldName) {
            instance!!.sequence = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("subtitle" == fieldName) {
            instance!!.subtitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }
    
    override fun serialize(`object`: RestFilterGroupItemAttributes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.countLabel != null) {
            jsonGenerator.writeStringField("count_label", `object`.countLabel)
        }
        // Null fields are left out entirely rather than written as JSON null, so reading the
        // output back gives null again.
        if (`object`.isDisabled != null) {
            jsonGenerator.writeBooleanField("is_disabled", `object`.isDisabled!!)
        }
        if (`object`.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", `object`.imageUrl)
        }
        if (`object`.selected != null) {
            jsonGenerator.writeBooleanField("selected", `object`.selected!!)
        }
        if (`object`.sequence != null) {
            jsonGenerator.writeNumberField("sequence", `object`.sequence!!)
        }
        if (`object`.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", `object`.subtitle)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
