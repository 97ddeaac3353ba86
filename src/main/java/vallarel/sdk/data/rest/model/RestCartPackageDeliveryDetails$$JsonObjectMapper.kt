/*
 * Reads and writes RestCartPackageDeliveryDetails as a JSON object whose text and subtext keys
 * each hold a RestText object, both handled by one shared RestText mapper. parse checks for an
 * object, then loops over its fields and hands each to parseField; any other key is ignored and
 * its value is skipped. serialize writes only the non-null fields, subtext before text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestCartPackageDeliveryDetails$$JsonObjectMapper` :
    JsonMapper<RestCartPackageDeliveryDetails?>() {
    companion object {
        private val restTextMapper: JsonMapper<RestText> =
            LoganSquare.mapperFor<RestText>(RestText::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestCartPackageDeliveryDetails? {
        val instance = RestCartPackageDeliveryDetails()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as null or an array is skipped as a whole and gives null instead
        // of an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // After parseField, the parser sits on the value's last token when the value was read, or
        // on the start of an unread object or array, which skipChildren then skips.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        `object`: RestCartPackageDeliveryDetails?,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("subtext" == fieldName) {
            `object`?.subtext = `RestCartPackageDeliveryDetails$$JsonObjectMapper`.restTextMapper.parse(
                parser
            )
            return
        }
        if ("text" == fieldName) {
            `object`?.text = `RestCartPackageDeliveryDetails$$JsonObjectMapper`.restTextMapper.parse(
                parser
            )
            return
        }
    }

    override fun serialize(
        `object`: RestCartPackageDeliveryDetails?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the fields are written into an object the caller has already started.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`?.subtext != null) {
            jsonGenerator.writeFieldName("subtext")
            `RestCartPackageDeliveryDetails$$JsonObjectMapper`.restTextMapper.serialize(
                `object`.subtext,
                jsonGenerator,
                true
            )
        }
        if (`object`?.text != null) {
            jsonGenerator.writeFieldName("text")
            `RestCartPackageDeliveryDetails$$JsonObjectMapper`.restTextMapper.serialize(
                `object`.text,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
