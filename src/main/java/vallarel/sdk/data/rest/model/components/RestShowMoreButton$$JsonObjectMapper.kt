/*
 * Reads and writes RestShowMoreButton JSON with LoganSquare and Jackson streaming. parse makes
 * sure it stands on an object and sends each key to parseField, which fills icon, text, action or
 * background. Other keys go to the RootObject mapper. serialize writes the non-null properties,
 * lets the parent mapper append its fields to the same object, and closes it only if it opened it.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestShowMoreButton$$JsonObjectMapper` : JsonMapper<RestShowMoreButton>() {
    /**
     * A value that is not an object, such as a string or an array, is skipped and gives null
     * instead of an empty button.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestShowMoreButton? {
        val `object` = RestShowMoreButton()
        // A parser that has not started yet is moved onto its first token; one handed over by an
        // outer mapper is already on the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // After the key is read, the parser steps onto the value, so parseField and the nested
        // mappers start on it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
            // Whatever nested value parseField did not read is skipped here, which keeps the loop
            // in line with the next key.
            jsonParser.skipChildren()
        }
        return `object`
    }

    /**
     * Keys are compared exactly; each known key is handed to the mapper for its type.
     */
    @Throws(IOException::class)
    override fun parseField(
            `object`: RestShowMoreButton,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("action" == fieldName) {
            `object`.action =
                    VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("background" == fieldName) {
            `object`.background =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("icon" == fieldName) {
            `object`.icon =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("text" == fieldName) {
            `object`.text =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else {
            // Any other key goes to the RootObject mapper, which fills the inherited fields.
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    /**
     * writeStartAndEnd false lets the caller own the surrounding braces, as happens when this
     * class calls the parent below.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: RestShowMoreButton,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null property writes nothing at all, neither the key nor a JSON null.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(
                    `object`.action,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.background != null) {
            jsonGenerator.writeFieldName("background")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(
                    `object`.background,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(
                    `object`.icon,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.text != null) {
            jsonGenerator.writeFieldName("text")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(
                    `object`.text,
                    jsonGenerator,
                    true
            )
        }
        // The parent writes into the open object, so it runs before the closing brace.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * The mappers are looked up once and shared by every call; parentObjectMapper handles the
     * RootObject fields.
     */
    companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestColor::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
