/*
 * Converts RestCartPackageProgressBarDeliveryExplainer to and from JSON as its LoganSquare
 * JsonMapper, over Jackson's streaming API. parse walks the object's fields, and parseField hands
 * icon and indicator_text to the companion's RestIcon and RestText mappers. serialize writes
 * whichever of the two is non-null under the same names.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartPackageProgressBarDeliveryExplainer$$JsonObjectMapper` : JsonMapper<RestCartPackageProgressBarDeliveryExplainer>() {
    override fun parse(jp: JsonParser?): RestCartPackageProgressBarDeliveryExplainer? {
        val instance = RestCartPackageProgressBarDeliveryExplainer()
        // A parser with no current token is moved onto the first one.
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // Anything but an object is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !=
                JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips a nested object or array under a field that parseField did not match.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCartPackageProgressBarDeliveryExplainer?, fieldName: String?, jp: JsonParser?) {
        // Names other than icon and indicator_text are ignored, leaving those properties at null.
        when {
            "icon" == fieldName -> instance!!.icon = `RestCartPackageProgressBarDeliveryExplainer$$JsonObjectMapper`
                    .restIconMapper.parse(jp)
            "indicator_text" == fieldName -> instance!!.indicatorText =
                    `RestCartPackageProgressBarDeliveryExplainer$$JsonObjectMapper`.restTextMapper.parse(jp)
        }
    }

    /**
     * A false writeStartAndEnd writes just the fields into an object the caller opened; a null
     * object throws at !!.
     */
    override fun serialize(`object`: RestCartPackageProgressBarDeliveryExplainer?, jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.icon != null) {
            jgen!!.writeFieldName("icon")
            `RestCartPackageProgressBarDeliveryExplainer$$JsonObjectMapper`.restIconMapper.serialize(`object`.icon, jgen,
                    true)
        }
        if (`object`.indicatorText != null) {
            jgen!!.writeFieldName("indicator_text")
            `RestCartPackageProgressBarDeliveryExplainer$$JsonObjectMapper`.restTextMapper.serialize(`object`
                    .indicatorText, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once, when the class loads.
         */
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }
}
