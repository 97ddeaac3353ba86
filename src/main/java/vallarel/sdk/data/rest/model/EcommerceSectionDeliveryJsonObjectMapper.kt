/*
 * Reads and writes EcommerceSectionDelivery as a JSON object with label and time strings. parse
 * loops over the keys and passes each value to parseField. parseField keeps these two keys and
 * hands any other key to the RootObject mapper. serialize writes the non-null strings and then the
 * parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves this mapper by the "$$JsonObjectMapper" class name suffix.
class `EcommerceSectionDelivery$$JsonObjectMapper` : JsonMapper<EcommerceSectionDelivery>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EcommerceSectionDelivery? {
        val instance = EcommerceSectionDelivery()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Returns null for a value that is not an object, and skips an array value so an enclosing
        // loop stays on its next key.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past an object or array value left unread, such as one under an unknown key.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EcommerceSectionDelivery, fieldName: String?, jp: JsonParser) {
        if ("label" == fieldName) {
            instance.label = jp.getValueAsString(null)
            return
        }
        if ("time" == fieldName) {
            // A numeric time such as 30 is stored as "30"; JSON null stores null.
            instance.time = jp.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EcommerceSectionDelivery, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        if (`object`.time != null) {
            jsonGenerator.writeStringField("time", `object`.time)
        }
        // The parent's fields share this object because start and end are not written again.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }
}
