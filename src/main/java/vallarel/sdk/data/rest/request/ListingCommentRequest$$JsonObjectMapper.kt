/*
 * Maps ListingCommentRequest to a JSON object whose comment key holds a nested
 * ListingCommentBodyRequest; any other key is passed to the RootObject mapper. The nested comment
 * is parsed and written by the ListingCommentBodyRequest mapper, which also handles RootObject
 * fields itself. As a result, base-class fields can appear both at the outer level and inside
 * comment.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

import vallarel.sdk.data.rest.model.RootObject

class `ListingCommentRequest$$JsonObjectMapper` : JsonMapper<ListingCommentRequest>() {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val listingCommentBodyRequestMapper = LoganSquare.mapperFor(ListingCommentBodyRequest::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ListingCommentRequest? {
        val instance = ListingCommentRequest()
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
    override fun parseField(instance: ListingCommentRequest?, fieldName: String?, jsonparser: JsonParser) {
        val t: ListingCommentBodyRequest?

        if ("comment".equals(fieldName)) {
            // The body mapper reads from the current token, which is the value of comment; if that
            // value is not an object, it returns null and comment becomes null.
            t = listingCommentBodyRequestMapper.parse(jsonparser)
            instance!!.comment = t
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonparser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: ListingCommentRequest,
            jsonGenerator: JsonGenerator,
            singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.comment != null) {
            jsonGenerator.writeFieldName("comment")
            // Passing true lets the body mapper write the nested object's braces; the outer
            // object's RootObject fields are written after it.
            listingCommentBodyRequestMapper.serialize(`object`.comment, jsonGenerator, true)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
