/*
 * Reads and writes RestClearAllAction as JSON through Jackson streaming, with the same walk as the
 * navigation mapper. parse loops over one object, and parseField fills text and action and passes
 * other keys to the RootObject mapper. serialize writes action, then text, then the parent fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestClearAllAction$$JsonObjectMapper` : JsonMapper<RestClearAllAction>() {

    override fun parse(jsonParser: JsonParser): RestClearAllAction? {
        val _instance = RestClearAllAction()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null rather than an instance with empty
        // fields.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val _fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(_instance, _fieldName, jsonParser)
            // Moves past any object or array value that parseField left unread, so the next token
            // in the loop is a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: RestClearAllAction, fieldName: String?, parser: JsonParser) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(parser)
        } else if ("text" == fieldName) {
            // getValueAsString turns other scalar values such as numbers into text, and gives the
            // null default for JSON null, objects or arrays.
            instance.text = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: RestClearAllAction, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.action != null) {
            generator.writeFieldName("action")
            restActionMapper.serialize(`object`.action!!, generator, true)
        }
        if (`object`.text != null) {
            // Null fields are left out of the output rather than written as JSON null.
            generator.writeStringField("text", `object`.text)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}
