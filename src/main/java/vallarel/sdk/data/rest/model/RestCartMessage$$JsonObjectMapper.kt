/*
 * Reads and writes RestCartMessage as a JSON object with the keys background_color, icon, image
 * and texts, and hands each nested value to the LoganSquare mapper for its type. parse walks the
 * object's fields one by one and passes each to parseField, which fills the matching property and
 * ignores any other key. serialize writes only non-null properties, so a key whose value was null
 * is dropped on a round trip. The nested mappers are looked up once and shared by every instance.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestCartMessage$$JsonObjectMapper` : JsonMapper<RestCartMessage?>() {
    companion object {
        /**
         * Fetched from the LoganSquare registry when the companion is initialized; parse and
         * serialize reuse it for background_color.
         */
        private val restColorMapper: JsonMapper<RestColor> =
                LoganSquare.mapperFor<RestColor>(RestColor::class.java)

        private val restTextMapper: JsonMapper<RestText> =
                LoganSquare.mapperFor<RestText>(RestText::class.java)

        /**
         * Serves both the icon and the image key, since both hold RestIcon.
         */
        private val restIconMapper: JsonMapper<RestIcon> =
                LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestCartMessage? {
        val instance = RestCartMessage()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the type check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as null or an array, is skipped whole so the caller's parser
        // ends up after it, and null is returned instead of an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn starts on a FIELD_NAME token, and the second nextToken moves onto its value.
        // skipChildren afterwards skips an object or array value that parseField did not read,
        // such as one under an unknown key. After a nested mapper has read its value, the parser
        // sits on an end token and the skip does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys other than the four handled here fall through and are ignored.
     */
    override fun parseField(`object`: RestCartMessage?, fieldName: String?, parser: JsonParser) {
        if ("background_color" == fieldName) {
            `object`?.backgroundColor = `RestCartMessage$$JsonObjectMapper`.restColorMapper.parse(parser)
            return
        }
        if ("icon" == fieldName) {
            `object`?.icon = `RestCartMessage$$JsonObjectMapper`.restIconMapper.parse(parser)
            return
        }
        if ("image" == fieldName) {
            `object`?.image = `RestCartMessage$$JsonObjectMapper`.restIconMapper.parse(parser)
            return
        }
        if ("texts" == fieldName) {
            // A JSON null or any other non-array value clears texts, while an empty array gives an
            // empty list rather than null. Each element is parsed from its own start token.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection: MutableList<RestText> = ArrayList()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(`RestCartMessage$$JsonObjectMapper`.restTextMapper.parse(parser))
                }
                `object`?.texts = collection
            } else {
                `object`?.texts = null
            }
            return
        }
    }

    override fun serialize(
            `object`: RestCartMessage?,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields inside an object it has opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`?.backgroundColor != null) {
            jsonGenerator.writeFieldName("background_color")
            `RestCartMessage$$JsonObjectMapper`.restColorMapper.serialize(`object`.backgroundColor, jsonGenerator, true)
        }
        if (`object`?.icon != null) {
            jsonGenerator.writeFieldName("icon")
            `RestCartMessage$$JsonObjectMapper`.restIconMapper.serialize(`object`.icon, jsonGenerator, true)
        }
        if (`object`?.image != null) {
            jsonGenerator.writeFieldName("image")
            `RestCartMessage$$JsonObjectMapper`.restIconMapper.serialize(`object`.image, jsonGenerator, true)
        }
        // An empty list still writes "texts": [], and null elements are left out of the array.
        if (`object`?.texts != null) {
            jsonGenerator.writeFieldName("texts")
            jsonGenerator.writeStartArray()
            for (obj in `object`.texts?: emptyList()) {
                if (obj != null) {
                    `RestCartMessage$$JsonObjectMapper`.restTextMapper.serialize(obj, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
