/*
 * Converts ImageUploadRequest to and from JSON using LoganSquare's mapper contract on Jackson's
 * streaming parser and generator. parse creates an empty instance, walks the object's keys and
 * hands each one to parseField. parseField fills the three known keys and passes any other key to
 * the RootObject mapper held in the companion. serialize writes the non-null known fields, then
 * lets that same parent mapper add its fields inside the same JSON object.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ImageUploadRequest$$JsonObjectMapper` : JsonMapper<ImageUploadRequest>() {
    override fun parse(jsonParser: JsonParser): ImageUploadRequest? {
        var objectInstance: ImageUploadRequest? = ImageUploadRequest()
        // A parser that has never been advanced has no current token, so one step reaches the
        // first token; a parser already positioned by an enclosing mapper is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as JSON null, an array or a scalar, gives null. skipChildren
        // consumes a whole array so the stream stays aligned for the caller.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the FIELD_NAME token to its value token, which parseField reads.
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // If the value was an object or array that parseField did not consume, this skips to
            // its matching end, so the next nextToken lands on a key or on END_OBJECT.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: ImageUploadRequest?, fieldName: String, jsonParser: JsonParser) {
        // A JSON null for _destroy or id stores Kotlin null rather than false or 0.
        // getValueAsString(null) yields null for JSON null and for non-scalar values. The `!!`
        // throws if a null instance is passed.
        when {
            "_destroy" == fieldName ->
                objectInstance!!.destroy = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue  else null
            "filename" == fieldName ->
                objectInstance!!.filename = jsonParser.getValueAsString(null)
            "id" == fieldName ->
                objectInstance!!.id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong  else null
            else -> parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: ImageUploadRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null; on reading, a missing key
        // leaves the property at its null default.
        if (obj.destroy != null) {
            jsonGenerator.writeBooleanField("_destroy", obj.destroy!!)
        }
        if (obj.filename != null) {
            jsonGenerator.writeStringField("filename", obj.filename)
        }
        if (obj.id != null) {
            jsonGenerator.writeNumberField("id", obj.id!!)
        }
        // Passing false writes the RootObject fields into this object without a second pair of
        // braces.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once per class load and shared by parseField and serialize for keys and fields
         * this class does not declare.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
