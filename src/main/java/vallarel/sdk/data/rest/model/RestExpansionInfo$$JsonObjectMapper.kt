/*
 * Reads and writes RestExpansionInfo as JSON. parse walks one object and lets parseField set
 * expanded from is_expanded and showTitle from show_title; serialize writes back whichever of the
 * two is set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestExpansionInfo$$JsonObjectMapper` :
    JsonMapper<RestExpansionInfo>() {

    override fun parse(jp: JsonParser): RestExpansionInfo? {
        val instance = RestExpansionInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Unknown keys pass through parseField untouched, and skipChildren steps over any nested
        // value they hold.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestExpansionInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("is_expanded" == fieldName) {
            instance.expanded = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("show_title" == fieldName) {
            instance.showTitle = jp.getValueAsString(null)
        }
    }

    /**
     * Throws on a null instance or generator.
     */
    override fun serialize(
        instance: RestExpansionInfo?,
        jgen: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (instance!!.expanded != null) {
            jgen!!.writeBooleanField("is_expanded", instance.expanded!!)
        }
        if (instance.showTitle != null) {
            jgen!!.writeStringField("show_title", instance.showTitle)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}
