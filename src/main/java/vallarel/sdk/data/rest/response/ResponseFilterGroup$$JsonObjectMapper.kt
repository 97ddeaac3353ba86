/*
 * A LoganSquare mapper for ResponseFilterGroup. parse walks one JSON object field by field.
 * parseField reads filter_group through the FilterGroup mapper and passes every other field to the
 * Response mapper. serialize writes filter_group, when set, before the Response fields. Both
 * mappers are looked up once, in the companion object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.FilterGroup
import java.io.IOException

class `ResponseFilterGroup$$JsonObjectMapper` : JsonMapper<ResponseFilterGroup>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseFilterGroup? {
        val instance = ResponseFilterGroup()
        // A fresh parser has no current token yet, so it is advanced once to reach the start of
        // the object.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value that is not an object, such as an array or null, is skipped whole and yields
        // null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // This consumes any nested object or array that parseField left unread, so the next
            // token is the following field name.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        responseFilterGroup: ResponseFilterGroup,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("filter_group" == fieldName) {
            responseFilterGroup.setFilterGroup(VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER.parse(parser))
        } else {
            parentObjectMapper.parseField(responseFilterGroup, fieldName, parser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        responseFilterGroup: ResponseFilterGroup,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (responseFilterGroup.getFilterGroup() != null) {
            generator.writeFieldName("filter_group")
            VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER.serialize(responseFilterGroup.getFilterGroup(), generator, true)
        }
        // Passing false writes the base fields into this same object instead of opening a second
        // one.
        parentObjectMapper.serialize(responseFilterGroup, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(FilterGroup::class.java)
    }
}
