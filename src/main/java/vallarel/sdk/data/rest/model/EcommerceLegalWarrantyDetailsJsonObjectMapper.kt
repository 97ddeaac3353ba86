/*
 * Reads and writes EcommerceLegalWarrantyDetails as a flat JSON object of four string keys. parse
 * loops over the object and passes each value to parseField. parseField stores the recognised keys
 * and hands any other key to the RootObject mapper. serialize writes only the non-null strings and
 * then appends the RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves this mapper by the "$$JsonObjectMapper" class name suffix.
class `EcommerceLegalWarrantyDetails$$JsonObjectMapper` : JsonMapper<EcommerceLegalWarrantyDetails>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EcommerceLegalWarrantyDetails? {
        val instance = EcommerceLegalWarrantyDetails()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, such as null, yields null; skipChildren moves past an array value so
        // the caller stays aligned.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips an object or array value that parseField did not consume, so the loop's next
            // token is again a key or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EcommerceLegalWarrantyDetails, fieldName: String?, jp: JsonParser) {
        if ("icon" == fieldName) {
            // getValueAsString(null) gives the text of any scalar, so "icon": 5 stores "5", while
            // JSON null or an object stores null.
            instance.icon = jp.getValueAsString(null)
            return
        }
        if ("label" == fieldName) {
            instance.label = jp.getValueAsString(null)
            return
        }
        if ("link" == fieldName) {
            instance.link = jp.getValueAsString(null)
            return
        }
        if ("text" == fieldName) {
            instance.text = jp.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EcommerceLegalWarrantyDetails, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null field is left out rather than written as JSON null; parsing the output gives null
        // for it again.
        if (`object`.icon != null) {
            jsonGenerator.writeStringField("icon", `object`.icon)
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        if (`object`.link != null) {
            jsonGenerator.writeStringField("link", `object`.link)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }
}
