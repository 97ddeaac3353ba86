/*
 * Reads and writes MetaDialog's three string fields as JSON. Keys other than header, message and
 * type are skipped without error, and no parent mapper is involved. In serialize a null field is
 * left out rather than written as JSON null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `MetaDialog$$JsonObjectMapper` : JsonMapper<MetaDialog>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): MetaDialog? {
        val instance = MetaDialog()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A scalar or null given in place of an object yields null. skipChildren only moves
            // the parser when that value is an array.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: MetaDialog, fieldName: String, jsonParser: JsonParser) {
        if ("header" == fieldName) {
            // getValueAsString(null) gives null for JSON null, an object or an array, and the text
            // form of a number or boolean, so 5 becomes "5".
            instance.header = jsonParser.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: MetaDialog,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.header != null) {
            jsonGenerator.writeStringField("header", `object`.header)
        }
        if (`object`.message != null) {
            jsonGenerator.writeStringField("message", `object`.message)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
