/*
 * Reads and writes RestRouteActionAttributes as JSON for LoganSquare through Jackson's streaming
 * API. parse accepts only a JSON object and lets parseField set each known key, passing other keys
 * to the RootObject mapper. serialize writes the non-null fields, then has the RootObject mapper
 * add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestRouteActionAttributes$$JsonObjectMapper` : JsonMapper<RestRouteActionAttributes>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestRouteActionAttributes? {
        val instance = RestRouteActionAttributes()
        // Advances a parser that has not read anything yet; a parser a caller has already placed
        // on this object's start is not moved.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, JSON null included, is skipped and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any object or array value left unread, so the next nextToken lands on a field
            // name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestRouteActionAttributes, fieldName: String?, jp: JsonParser) {
        // id and is_leaf test for JSON null first, because reading a null token as a long or
        // boolean gives 0 or false. For example "id": null leaves id null, while "id": 42 sets it
        // to 42.
        when (fieldName) {
            "id" -> instance.id = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
            "is_leaf" -> instance.isLeaf = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
            "name" -> instance.name = jp.getValueAsString(null)
            "username" -> instance.username = jp.getValueAsString(null)
            "uuid" -> instance.uuid = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestRouteActionAttributes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()

        if (instance.id != null) {
            jsonGenerator.writeNumberField("id", instance.id!!)
        }
        if (instance.isLeaf != null) {
            jsonGenerator.writeBooleanField("is_leaf", instance.isLeaf!!)
        }
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.username != null) {
            jsonGenerator.writeStringField("username", instance.username)
        }
        if (instance.uuid != null) {
            jsonGenerator.writeStringField("uuid", instance.uuid)
        }
        // Called with false so it writes no braces of its own.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
