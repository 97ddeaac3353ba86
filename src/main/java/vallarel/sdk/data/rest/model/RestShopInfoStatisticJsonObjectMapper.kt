/*
 * Reads and writes RestShopInfoStatistic JSON with Jackson's streaming API: parse walks one
 * object's fields and lets parseField fill icon_url, subtitle and title, and serialize writes
 * whichever of those three are non-null. Any other field name is passed over, since this mapper
 * has no parent mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `RestShopInfoStatistic$$JsonObjectMapper` : JsonMapper<RestShopInfoStatistic>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestShopInfoStatistic? {
        val instance = RestShopInfoStatistic()
        // A parser that has not been advanced has no current token yet, so step onto the first
        // one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, such as a null entry in the stats array, is skipped and returns
        // null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any object or array value that parseField left unread, so the loop stays
            // on field names.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestShopInfoStatistic, fieldName: String?, jp: JsonParser) {
        if ("icon_url" == fieldName) {
            // getValueAsString(null) turns JSON null into null and a number into its text.
            instance.iconUrl = jp.getValueAsString(null)
        } else if ("subtitle" == fieldName) {
            instance.subtitle = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestShopInfoStatistic, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.iconUrl != null) {
            jgen.writeStringField("icon_url", instance.iconUrl)
        }
        if (instance.subtitle != null) {
            jgen.writeStringField("subtitle", instance.subtitle)
        }
        if (instance.title != null) {
            jgen.writeStringField("title", instance.title)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
