/*
 * Converts RestAdditionalServiceSection to and from JSON as Jackson streaming tokens on behalf of
 * LoganSquare. parse moves through one object's fields and passes each to parseField, which reads
 * "services" and "title" itself and hands every other name to the BaseObject mapper, so inherited
 * fields fill the same instance. serialize writes the two own fields, then asks the BaseObject
 * mapper to add its fields inside the same JSON object. Both helper mappers are looked up once in
 * the companion and shared by every instance of this mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves mappers by this class name
class `RestAdditionalServiceSection$$JsonObjectMapper` : JsonMapper<RestAdditionalServiceSection>() {

    /**
     * Looked up once when the class loads, then reused for every parse and serialize call.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val restAdditionalServiceMapper = LoganSquare.mapperFor(RestAdditionalService::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestAdditionalServiceSection? {
        val instance = RestAdditionalServiceSection()
        // A fresh parser has no current token yet; advancing once puts it on the first token, so
        // parsing works on both a new parser and one already at the object.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as a bare string or array, is skipped whole and
        // gives null instead of an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads the field name, steps onto its value and parses it. skipChildren then
        // jumps past any object or array value that parseField left unread, such as an unknown
        // nested field, so the next nextToken lands on the following field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAdditionalServiceSection,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("services" == fieldName) {
            // A non-array value, including JSON null or a string, leaves services null rather than
            // empty.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection: MutableCollection<RestAdditionalService?> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object parses to null and is still added, so the
                    // list always has as many entries as the array.
                    val mapped: RestAdditionalService? = restAdditionalServiceMapper.parse(jp)
                    collection.add(mapped)
                }
                instance.services = collection as List<RestAdditionalService?>
            } else {
                instance.services = null
            }
        } else if ("title" == fieldName) {
            // Numbers and booleans come back as their text, for example 5 becomes "5"; null,
            // objects and arrays give null.
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestAdditionalServiceSection,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null elements are dropped on write, so a list of [null, x] is written as a one-element
        // array.
        if (`object`.services != null) {
            jgen.writeFieldName("services")
            jgen.writeStartArray()
            for (`object2` in `object`.services!!) {
                if (`object2` != null) {
                    restAdditionalServiceMapper.serialize(`object2`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        // false makes the parent write only its fields, with no braces of its own, inside the
        // object this method opened.
        parentObjectMapper.serialize(`object`, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
