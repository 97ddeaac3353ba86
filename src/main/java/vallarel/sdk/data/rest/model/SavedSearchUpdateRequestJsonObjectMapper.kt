/*
 * Converts SavedSearchUpdateRequest to and from JSON using the same parse loop as the other
 * mappers here. It reads and writes only notifications_enabled.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SavedSearchUpdateRequest$$JsonObjectMapper` : JsonMapper<SavedSearchUpdateRequest>() {


    public override fun parse(parser: JsonParser): SavedSearchUpdateRequest? {
        var instance: SavedSearchUpdateRequest? = SavedSearchUpdateRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: SavedSearchUpdateRequest?, fieldName: String, parser: JsonParser) {
        // Every other field is ignored, and parse then skips its value with skipChildren.
        if ("notifications_enabled" == fieldName) {
            instance!!.notificationsEnabled = parser.getValueAsBoolean()
        }
    }

    public override fun serialize(`object`: SavedSearchUpdateRequest?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Written unconditionally, so a default instance sends false.
        generator.writeBooleanField("notifications_enabled", `object`!!.notificationsEnabled)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
