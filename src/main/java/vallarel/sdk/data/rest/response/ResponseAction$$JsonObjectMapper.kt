/*
 * Converts ResponseAction to and from JSON. It handles just the "action" key and passes any other
 * key to the Response mapper, so meta and the SKZError fields fill the same instance.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.actions.RestAction

// LoganSquare resolves this mapper by its class name.
class `ResponseAction$$JsonObjectMapper` : JsonMapper<ResponseAction>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
        private val actionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor<RestAction>(RestAction::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseAction? {
        val instance = ResponseAction()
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

    @Throws(IOException::class)
    override fun parseField(objInstance: ResponseAction, fieldName: String?, parser: JsonParser) {
        if ("action".equals(fieldName)) {
            // A JSON null or non-object value makes the nested parse return null, which clears the
            // field.
            objInstance.action = actionMapper.parse(parser)
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseAction, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // writeStartAndEnd is true when this object stands alone; parent calls pass false so their
        // fields join an object opened and closed by the caller.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.action != null) {
            generator.writeFieldName("action")
            actionMapper.serialize(obj.action!!, generator, true)
        }

        // Called with false so the parent adds meta and its own fields inside this object instead
        // of opening a second one. The output looks like {"action":{...},"meta":{...},...}.
        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
