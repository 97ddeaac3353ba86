/*
 * Reads and writes RestUserCreatorConsent as JSON for LoganSquare. parse steps through the
 * object's fields and passes each one to parseField. parseField reads title as a string, builds
 * items by running RestUserCreatorConsentItem's own mapper on every array element, and sends other
 * names to the RootObject mapper. serialize writes items and title when they are set, then the
 * RootObject fields in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.ArrayList

// LoganSquare finds this mapper by its class name.
class `RestUserCreatorConsent$$JsonObjectMapper` : JsonMapper<RestUserCreatorConsent>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restUserCreatorConsentItemMapper = LoganSquare.mapperFor(RestUserCreatorConsentItem::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestUserCreatorConsent? {
        val instance = RestUserCreatorConsent()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, including JSON null, is skipped and returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val __fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, __fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: RestUserCreatorConsent, fieldName: String, jsonParser: JsonParser) {
        if ("items" == fieldName) {
            // Only an array fills items; any other value, JSON null included, sets items to null,
            // which toCreatorConsent then rejects.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val listValue = ArrayList<RestUserCreatorConsentItem>()
                // nextToken moves onto each element's first token, which the item mapper expects.
                // After it returns, the parser rests on that element's last token, so the next
                // step reaches the following element or END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = restUserCreatorConsentItemMapper.parse(jsonParser)
                    listValue.add(item)
                }
                obj.items = listValue
            } else {
                obj.items = null
            }
        } else if ("title" == fieldName) {
            obj.title = jsonParser.getValueAsString(null)

        } else {
            parentObjectMapper.parseField(obj, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: RestUserCreatorConsent, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // An empty list is written as "items": [], and null entries are left out of the array.
        val listValue = obj.items
        if (listValue != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (_item in listValue) {
                if (_item != null) {
                    restUserCreatorConsentItemMapper.serialize(_item!!, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }

        // Passing false keeps the RootObject fields inside this object's braces.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
