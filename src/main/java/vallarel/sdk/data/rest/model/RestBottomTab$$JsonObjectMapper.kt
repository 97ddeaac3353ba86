/*
 * Converts a RestBottomTab to and from JSON through the Jackson streaming parser and generator,
 * acting as its LoganSquare JsonMapper. parse walks one JSON object and passes each field name to
 * parseField. parseField fills the tab's own keys, hands the nested action and icon objects to
 * their own mappers, and sends any other key to the RootObject mapper. serialize writes only the
 * non-null fields, then lets the RootObject mapper add its fields inside the same braces. The
 * three companion mappers are looked up once and shared by every instance.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `RestBottomTab$$JsonObjectMapper` : JsonMapper<RestBottomTab>() {
    companion object {
        /**
         * Handles the fields RootObject declares; both serialize and parseField defer to it for
         * anything this class does not name itself.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)

        private val iconMapper = LoganSquare.mapperFor(RestBottomTabIcon::class.java)
    }

    /**
     * If the parser has not been started yet, it is advanced to the first token; a value that is
     * not an object, such as a JSON null or an array, is skipped and yields null.
     */
    override fun parse(jsonParser: JsonParser): RestBottomTab? {
        var instance: RestBottomTab? = RestBottomTab()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name and steps onto its value; after parseField, skipChildren
        // steps past an object or array value that nothing consumed, so the next nextToken lands
        // on a name or END_OBJECT.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestBottomTab, jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, the caller has already opened the object, and these fields are written into
        // it; serialize itself calls the parent mapper this way.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            actionMapper.serialize(`object`.action!!, jsonGenerator, true)
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            iconMapper.serialize(`object`.icon!!, jsonGenerator, true)
        }
        if (`object`.id != null) {
            jsonGenerator.writeNumberField("id", `object`.id!!)
        }
        if (`object`.state != null) {
            jsonGenerator.writeStringField("state", `object`.state)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        // The parent's fields come after the tab's own, still inside the object opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(
        `object`: RestBottomTab,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when {
            "action" == fieldName -> {
                `object`.action = actionMapper.parse(jsonParser)
            }
            "icon" == fieldName -> {
                `object`.icon = iconMapper.parse(jsonParser)
            }
            "id" == fieldName -> {
                // An explicit JSON null gives a null id instead of the 0 that valueAsInt returns
                // for it; a string value such as "7" is converted to 7.
                `object`.id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                    jsonParser.valueAsInt
                } else {
                    null
                }
            }
            "state" == fieldName -> {
                // JSON null, objects and arrays give null here, while numbers and booleans come
                // back as their text.
                `object`.state = jsonParser.getValueAsString(null)
            }
            "text" == fieldName -> {
                `object`.text = jsonParser.getValueAsString(null)
            }
            else -> {
                // Keys this class does not declare, including any unknown key, are left to the
                // RootObject mapper.
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }
}
