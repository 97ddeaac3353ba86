/*
 * Reads and writes ListingCommentBodyRequest, whose own keys are body, parent_id and title. In
 * parseField, any field name it does not recognise goes to the RootObject mapper's parseField on
 * the same instance. serialize appends the RootObject fields after its own fields, inside the same
 * braces. parse rejects input that is not an object with null, and serialize writes the outer
 * braces only when its flag is true.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

import vallarel.sdk.data.rest.model.RootObject

class `ListingCommentBodyRequest$$JsonObjectMapper` : JsonMapper<ListingCommentBodyRequest>() {

    /**
     * Used for the inherited RootObject properties, both when parsing and when writing.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ListingCommentBodyRequest? {
        val instance = ListingCommentBodyRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ListingCommentBodyRequest?, fieldName: String?, jsonparser: JsonParser) {
        val t: Long?

        if ("body".equals(fieldName)) {
            instance!!.body = jsonparser.getValueAsString(null)
        } else if ("parent_id".equals(fieldName)) {
            // A JSON null keeps parentCommentId null rather than the 0 that valueAsLong would
            // give.
            t = if (jsonparser.currentToken !== JsonToken.VALUE_NULL) {
                jsonparser.valueAsLong
            } else {
                null
            }
            instance!!.parentCommentId = t
        } else if ("title".equals(fieldName)) {
            instance!!.title = jsonparser.getValueAsString(null)
        } else {
            // Keys not handled above fall through here, so the RootObject mapper decides whether a
            // field belongs to the base class.
            parentObjectMapper.parseField(instance, fieldName, jsonparser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: ListingCommentBodyRequest,
            jsonGenerator: JsonGenerator,
            singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.body != null) {
            jsonGenerator.writeStringField("body", `object`.body)
        }
        if (`object`.parentCommentId != null) {
            jsonGenerator.writeNumberField("parent_id", `object`.parentCommentId!!)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // Passing false stops the RootObject mapper from writing a second set of braces, so its
        // fields land in the object opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
