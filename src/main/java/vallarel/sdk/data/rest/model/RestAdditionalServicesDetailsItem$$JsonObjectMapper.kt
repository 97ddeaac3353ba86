/*
 * Converts RestAdditionalServicesDetailsItem to and from JSON with Jackson streaming tokens for
 * LoganSquare. parse reads one object and sends each field to parseField. parseField sets the two
 * string properties and passes every other name to the RootObject mapper, so inherited fields fill
 * the same instance. serialize writes the non-null own fields, then has the RootObject mapper
 * write its fields into the same object before the object is closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves mappers by this class name
class `RestAdditionalServicesDetailsItem$$JsonObjectMapper` :
    JsonMapper<RestAdditionalServicesDetailsItem>() {
    companion object {
        /**
         * Shared by all calls. It handles the fields declared on RootObject, both on read and on
         * write.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestAdditionalServicesDetailsItem? {
        val instance = RestAdditionalServicesDetailsItem()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object, such as a string or an array, is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any object or array value that parseField did not read, so the loop's next
            // token is a field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAdditionalServicesDetailsItem,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("image_url" == fieldName) {
            // A JSON number or boolean is turned into text; null, objects and arrays leave the
            // property null.
            instance.imageUrl = jp.getValueAsString(null)
        } else if ("text" == fieldName) {
            instance.text = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestAdditionalServicesDetailsItem,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.imageUrl != null) {
            jgen.writeStringField("image_url", `object`.imageUrl)
        }
        if (`object`.text != null) {
            jgen.writeStringField("text", `object`.text)
        }
        // Passing false makes the parent add its fields inside this object without opening another
        // one.
        parentObjectMapper.serialize(`object`, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
