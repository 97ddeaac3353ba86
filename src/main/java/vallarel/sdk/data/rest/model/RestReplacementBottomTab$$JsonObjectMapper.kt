/*
 * Reads and writes the JSON form of RestReplacementBottomTab. parse walks the fields of one
 * object, and parseField fills index and delegates tab to the RestBottomTab mapper. serialize
 * writes whichever of the two is non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestReplacementBottomTab$$JsonObjectMapper` : JsonMapper<RestReplacementBottomTab>() {
    companion object {
        private val restBottomTabMapper = LoganSquare.mapperFor(RestBottomTab::class.java)
    }

    override fun parse(parser: JsonParser): RestReplacementBottomTab? {
        val instance = RestReplacementBottomTab()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Field names other than index and tab match no branch in parseField. skipChildren then
        // steps over their values, so unknown fields are ignored.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestReplacementBottomTab, fieldName: String?, parser: JsonParser) {
        // An explicit JSON null leaves index null. Any other token is read through intValue.
        when {
            "index" == fieldName -> instance.index =
                if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.intValue
            "tab" == fieldName -> instance.tab = restBottomTabMapper.parse(parser)
        }
    }

    override fun serialize(`object`: RestReplacementBottomTab, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.index != null) {
            generator.writeNumberField("index", `object`.index!!)
        }
        if (`object`.tab != null) {
            generator.writeFieldName("tab")
            // Passing true makes the tab mapper open and close its own nested object under the
            // "tab" key.
            restBottomTabMapper.serialize(`object`.tab, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
