/*
 * Converts RestAdditionalServicesHeader to and from JSON for LoganSquare, reading and writing
 * Jackson tokens one at a time. parse iterates over the fields of one object and calls parseField
 * for each. parseField keeps "content" and "title" and passes any other name to the RootObject
 * mapper, so inherited fields fill the same instance. serialize writes whichever of the two
 * strings are non-null and then has the parent mapper append its fields before the closing brace.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves mappers by this class name
class `RestAdditionalServicesHeader$$JsonObjectMapper` :
    JsonMapper<RestAdditionalServicesHeader>() {
    companion object {
        /**
         * Looked up once and reused for every call. It reads and writes the fields that RootObject
         * declares.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestAdditionalServicesHeader? {
        val instance = RestAdditionalServicesHeader()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object gives null, and its whole subtree is skipped.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past nested values left unread, so the parser stays on field boundaries for
            // the next pass.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAdditionalServicesHeader,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("content" == fieldName) {
            // Scalar values are taken as text, for example true becomes "true"; JSON null, objects
            // and arrays give null.
            instance.content = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestAdditionalServicesHeader,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.content != null) {
            jgen.writeStringField("content", `object`.content)
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        // false keeps the parent from opening or closing an object, so its fields join the object
        // written here.
        parentObjectMapper.serialize(`object`, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
