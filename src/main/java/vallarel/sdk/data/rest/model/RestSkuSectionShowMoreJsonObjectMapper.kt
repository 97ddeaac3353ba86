/*
 * Maps JSON to and from RestSkuSectionShowMore for LoganSquare. parse walks the object's keys and
 * sends each value to parseField. parseField delegates the "action" and "attributes" values to
 * their own mappers and all other keys to the RootObject mapper. serialize writes each present
 * nested object under its key and then lets the parent add its own fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestSkuSectionShowMore$$JsonObjectMapper` : JsonMapper<RestSkuSectionShowMore>() {
    /**
     * The three mappers are fetched once per mapper instance and reused for every parse and
     * serialize.
     */
    private val parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RootObject::class.java)
    private val attributesObjectMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestSkuSectionShowMoreAttributes::class.java)
    private val restActionObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestAction::class.java)

    override fun parse(jsonParser: JsonParser): RestSkuSectionShowMore? {
        // Both nested fields start as null, so absent keys leave them null.
        val instance = RestSkuSectionShowMore()
        // With no current token yet, the parser is first moved onto the opening token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves onto the value so the nested mapper starts at that value's first token.
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            // Does nothing after a nested mapper has consumed its object; it skips the contents of
            // any array value left unread.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A non-object value makes the nested mapper return null, which overwrites the field.
     */
    override fun parseField(instance: RestSkuSectionShowMore, fieldName: String?, jsonParser: JsonParser) {
        when {
            "action" == fieldName -> instance.action = restActionObjectMapper.parse(jsonParser)
            "attributes" == fieldName -> instance.attributes = attributesObjectMapper.parse(jsonParser)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: RestSkuSectionShowMore, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With false, the caller owns the enclosing braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.action != null) {
            // The key is written first, and the nested mapper is called with true so it writes its
            // own braces.
            jsonGenerator.writeFieldName("action")
            restActionObjectMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.attributes != null) {
            jsonGenerator.writeFieldName("attributes")
            attributesObjectMapper.serialize(instance.attributes, jsonGenerator, true)
        }
        // Passing false adds the parent's fields inside this object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
