/*
 * Reads and writes RestListingCategoryVideo as JSON with Jackson's streaming parser and generator.
 * parse walks one object key by key through parseField, which sends action to the RestAction
 * mapper, attributes to the RestListingCategoryVideoAttributes mapper and any other key to the
 * RootObject mapper; serialize writes the present nested objects and then the RootObject fields
 * inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestListingCategoryVideo$$JsonObjectMapper` : JsonMapper<RestListingCategoryVideo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestListingCategoryVideo? {
        val instance = RestListingCategoryVideo()
        // A fresh parser has no current token, so one is read to reach the start of the object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any nested value the field handler left unread, so the next nextToken
            // lands on a key or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objectInstance: RestListingCategoryVideo, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            // The nested mapper starts at the value's token; a non-object value such as JSON null
            // sets action to null.
            objectInstance.action = restRouteActionMapper.parse(jsonParser)
        } else if ("attributes" == fieldName) {
            objectInstance.attributes = restListingCategoryVideoAttributesMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(restListingCategoryVideo: RestListingCategoryVideo?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (restListingCategoryVideo!!.action != null) {
            jsonGenerator!!.writeFieldName("action")
            // Passing true makes the nested mapper write its own braces, giving "action": {...}.
            restRouteActionMapper.serialize(restListingCategoryVideo.action!!, jsonGenerator, true)
        }
        if (restListingCategoryVideo.attributes != null) {
            jsonGenerator!!.writeFieldName("attributes")
            restListingCategoryVideoAttributesMapper.serialize(restListingCategoryVideo.attributes!!,
                    jsonGenerator, true)
        }
        // false keeps the parent's fields inside this object instead of opening a new one.
        parentObjectMapper.serialize(restListingCategoryVideo, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
        private val restRouteActionMapper: JsonMapper<RestAction> =
                LoganSquare.mapperFor(RestAction::class.java)
        private val restListingCategoryVideoAttributesMapper: JsonMapper<RestListingCategoryVideoAttributes> =
                LoganSquare.mapperFor(RestListingCategoryVideoAttributes::class.java)
    }
}
