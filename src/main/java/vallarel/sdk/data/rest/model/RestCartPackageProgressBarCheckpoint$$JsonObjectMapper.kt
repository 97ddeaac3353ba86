/*
 * Converts RestCartPackageProgressBarCheckpoint to and from JSON as its LoganSquare JsonMapper,
 * using Jackson's streaming API. parse reads the object field by field through parseField, which
 * hands icon and text to the companion's mappers and reads icon_position_percentage as an integer.
 * serialize writes the non-null properties back under the same names.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartPackageProgressBarCheckpoint$$JsonObjectMapper` : JsonMapper<RestCartPackageProgressBarCheckpoint> () {
    override fun parse(jp: JsonParser?): RestCartPackageProgressBarCheckpoint? {
        val instance = RestCartPackageProgressBarCheckpoint ()
        // Moves a parser that has not started onto its first token.
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !=
                JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps over a nested object or array left by a field that parseField did not match.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCartPackageProgressBarCheckpoint ?, fieldName: String?, jp: JsonParser?) {
        // icon_position_percentage becomes null for an explicit JSON null; Jackson's getIntValue
        // throws for tokens that are not numbers.
        when {
            "icon" == fieldName -> instance!!.icon = `RestCartPackageProgressBarCheckpoint$$JsonObjectMapper`
                    .restIconMapper.parse(jp)
            "icon_position_percentage" == fieldName -> instance!!.iconPositionPercentage = if (jp!!.currentToken ==
                            JsonToken.VALUE_NULL) null else jp.intValue
            "text" == fieldName -> instance!!.text = `RestCartPackageProgressBarCheckpoint$$JsonObjectMapper`
                    .restTextMapper.parse(jp)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, for embedding in an object that is
     * already open; a null object throws at !!.
     */
    override fun serialize(`object`: RestCartPackageProgressBarCheckpoint?, jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.icon != null) {
            jgen!!.writeFieldName("icon")
            `RestCartPackageProgressBarCheckpoint$$JsonObjectMapper`.restIconMapper.serialize(`object`.icon, jgen, true)
        }
        if (`object`.iconPositionPercentage != null) {
            jgen!!.writeNumberField("icon_position_percentage", `object`.iconPositionPercentage!!)
        }
        if (`object`.text != null) {
            jgen!!.writeFieldName("text")
            `RestCartPackageProgressBarCheckpoint$$JsonObjectMapper`.restTextMapper.serialize(`object`.text, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Fetched once and reused for every parse and serialize call.
         */
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }
}
