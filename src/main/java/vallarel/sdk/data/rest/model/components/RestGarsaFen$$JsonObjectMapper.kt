/*
 * Turns a JSON object into a RestGarsaFen and back, using LoganSquare over a Jackson streaming
 * parser and generator. parse checks that it stands on an object, walks the keys and hands each
 * key to parseField, which fills one property or passes the key to the RootObject mapper.
 * serialize writes each non-null property and then lets the RootObject mapper add its own fields
 * to the same object before closing it. Nested values go through mappers that the companion object
 * looks up once, and every instance shares them.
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

/**
 * Reads and writes RestGarsaFen field by field; unknown keys go to the RootObject mapper.
 */
class `RestGarsaFen$$JsonObjectMapper` : JsonMapper<RestGarsaFen>() {
    /**
     * Returns null when the value is not an object: for input [1,2] the whole array is skipped and
     * null comes back, so a caller never gets a half-filled instance.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestGarsaFen? {
        val `object` = RestGarsaFen()
        // A fresh parser has no current token yet, but a call from an enclosing mapper already
        // stands on the value's first token, so the parser only advances when needed.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass lands on a FIELD_NAME, reads the key, then steps onto the value, so parseField
        // always starts on the value's first token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
            // If parseField left a nested object or array unread, for example under a key the
            // parent ignores, this jumps to its end so the next nextToken reaches the following
            // key.
            jsonParser.skipChildren()
        }
        return `object`
    }

    /**
     * Keys match exactly and are case-sensitive: "Title" is not "title" and falls through to the
     * parent mapper.
     */
    @Throws(IOException::class)
    override fun parseField(
            `object`: RestGarsaFen,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("action" == fieldName) {
            `object`.action =
                    VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("background_color" == fieldName) {
            `object`.backgroundColor =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("border_color" == fieldName) {
            `object`.borderColor =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("border_width" == fieldName) {
            // JSON null becomes Kotlin null rather than 0. The number 2 gives 2, and a string such
            // as "2" is converted by Jackson.
            `object`.borderWidth = if (jsonParser.currentToken !== JsonToken.VALUE_NULL)
                jsonParser.valueAsInt
            else
                null
        } else if ("image" == fieldName) {
            `object`.image =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("kind" == fieldName) {
            // A JSON null, object or array leaves kind null; a number is read as its text.
            `object`.kind = jsonParser.getValueAsString(null)
        } else if ("subtitle" == fieldName) {
            `object`.subtitle =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("title" == fieldName) {
            `object`.title =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else {
            // Keys this class does not know go to the RootObject mapper, so inherited fields are
            // filled here too.
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    /**
     * With writeStartAndEnd false the fields are written into an object the caller has already
     * opened; this class calls its parent mapper that way.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: RestGarsaFen,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out entirely rather than written as JSON null, so parsing the
        // output back gives the same nulls.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(
                    `object`.action,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.backgroundColor != null) {
            jsonGenerator.writeFieldName("background_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(
                    `object`.backgroundColor,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.borderColor != null) {
            jsonGenerator.writeFieldName("border_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(
                    `object`.borderColor,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.borderWidth != null) {
            // borderWidth is a mutable property, so Kotlin cannot smart-cast it after the check
            // and the value is read again with !!.
            jsonGenerator.writeNumberField("border_width", `object`.borderWidth!!)
        }
        if (`object`.image != null) {
            jsonGenerator.writeFieldName("image")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(
                    `object`.image,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.kind != null) {
            jsonGenerator.writeStringField("kind", `object`.kind)
        }
        if (`object`.subtitle != null) {
            jsonGenerator.writeFieldName("subtitle")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(
                    `object`.subtitle,
                    jsonGenerator,
                    true
            )
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(
                    `object`.title,
                    jsonGenerator,
                    true
            )
        }
        // The parent's fields go into the object that is still open, and this call must come
        // before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * These mappers are resolved once, when the class is loaded. parentObjectMapper covers the
     * fields RestGarsaFen inherits from RootObject.
     */
    companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestColor::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
