/*
 * Converts SnapshotCardSection objects to and from JSON. parse reads one object key by key.
 * parseField stores the two string properties itself, delegates the nested action and title
 * objects to their own mappers, and passes any other key to the RootObject mapper. serialize
 * mirrors this: it writes each non-null property, then lets the RootObject mapper add its fields
 * inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `SnapshotCardSection$$JsonObjectMapper` : JsonMapper<SnapshotCardSection>() {

    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    private val restSnapshotTitleMapper: JsonMapper<RestSnapshotTitle> = LoganSquare.mapperFor(RestSnapshotTitle::class.java)
    private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)

    override fun parse(jsonParser: JsonParser): SnapshotCardSection? {
        val instance = SnapshotCardSection()
        // Steps onto the first token when the parser has not been advanced yet.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object yields null. skipChildren moves past an array so the parser
        // is left after the whole value.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Nested mappers stop on their closing brace, where this call does nothing. It only
            // matters for objects or arrays that were left unread.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SnapshotCardSection, fieldName: String?, jsonParser: JsonParser) {
        if ("description" == fieldName) {
            // getValueAsString(null) returns null for a JSON null and for objects or arrays.
            // Numbers and booleans come back as their text, so 5 becomes "5".
            instance.description = jsonParser.getValueAsString(null)
            return
        }
        if ("image_url" == fieldName) {
            instance.imageUrl = jsonParser.getValueAsString(null)
            return
        }
        if ("action" == fieldName) {
            // The action mapper starts from the current START_OBJECT token. If the value is not an
            // object, the mapper returns null and action becomes null.
            instance.action = restActionMapper.parse(jsonParser)
            return
        }
        if ("title" == fieldName) {
            instance.title = restSnapshotTitleMapper.parse(jsonParser)
            return
        }

        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }


    override fun serialize(`object`: SnapshotCardSection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("description", `object`.description!!)
        }
        if (`object`.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", `object`.imageUrl!!)
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            // Only the key has been written here, so true makes the nested mapper write its own
            // braces.
            restActionMapper.serialize(`object`.action!!, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            restSnapshotTitleMapper.serialize(`object`.title!!, jsonGenerator, true)
        }

        // Passing false keeps RootObject's fields in this object. The call has to run before the
        // closing brace.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
