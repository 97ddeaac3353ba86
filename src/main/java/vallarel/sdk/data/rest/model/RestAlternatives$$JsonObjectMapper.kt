/*
 * Reads and writes RestAlternatives, made of a nested RestAction object, a name string and an
 * optional selected flag. parse loops over the fields and calls parseField for each one. The
 * action goes to the shared RestAction mapper, and serialize writes back only the non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestAlternatives$$JsonObjectMapper` : JsonMapper<RestAlternatives>() {
    companion object {
        private val ACTION_MAPPER = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestAlternatives? {
        val instance = RestAlternatives()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAlternatives?,
                            fieldName: String?,
                            jp: JsonParser) {
        when (fieldName) {
            "action" -> instance!!.action = ACTION_MAPPER.parse(jp)
            "name" -> instance!!.name = jp.getValueAsString(null)
            "selected" -> instance!!.selected = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
        }
    }

    override fun serialize(`object`: RestAlternatives,
                           jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`.action != null) {
            jgen!!.writeFieldName("action")
            ACTION_MAPPER.serialize(`object`.action, jgen, true)
        }
        `object`.name?.let { jgen!!.writeStringField("name", it) }
        // When selected is null, the key is left out entirely. It is not written as false.
        `object`.selected?.let { jgen!!.writeBooleanField("selected", it) }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}
