/*
 * Reads and writes the JSON form of RestDeclineAllPlusSubscriptions over a Jackson streaming
 * parser and generator. parse walks one object and hands each field to parseField, which sets
 * caption and the icon, and the icon goes through the RestIcon mapper in both directions. There is
 * no parent mapper, so both methods deal only with these two fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestIcon

class `RestDeclineAllPlusSubscriptions$$JsonObjectMapper` : JsonMapper<RestDeclineAllPlusSubscriptions>() {


    companion object {

        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)

    }

    override fun parse(jsonParser: JsonParser): RestDeclineAllPlusSubscriptions? {
        val instance = RestDeclineAllPlusSubscriptions()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // When the input does not start an object, for example a JSON null, nested content is
        // skipped and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps past an object or array value that parseField ignored, so that the loop's next
            // token is again a field name.
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * Any name other than caption and icon is ignored; the skip in parse then steps over its
     * value.
     */
    override fun parseField(instance: RestDeclineAllPlusSubscriptions, fieldName: String?, jsonParser: JsonParser) {
        if ("caption" == fieldName) {
            instance.caption = jsonParser.getValueAsString(null)
        } else if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jsonParser)
        }
    }

    /**
     * Null fields are left out, so a field that is absent from the JSON comes back null after a
     * round trip.
     */
    override fun serialize(`object`: RestDeclineAllPlusSubscriptions, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.caption != null) {
            jsonGenerator.writeStringField("caption", `object`.caption)
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            restIconMapper.serialize(`object`.icon, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
