/*
 * Maps ResponseAccountOverview to and from JSON. The "account_overview" object goes through the
 * RestAccountOverview mapper, and all other keys fall back to the Response mapper, which handles
 * "meta" and defers to SKZError. On output, this class's own field is written first, then the
 * parent chain's fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RestAccountOverview

// LoganSquare resolves this mapper by its class name.
class `ResponseAccountOverview$$JsonObjectMapper` : JsonMapper<ResponseAccountOverview>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
        private val accountOverviewMapper: JsonMapper<RestAccountOverview> = LoganSquare.mapperFor<RestAccountOverview>(RestAccountOverview::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseAccountOverview? {
        val instance = ResponseAccountOverview()
        // A fresh parser has no current token yet, so one step moves it onto the first token of
        // the document.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an empty instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested object or array value that parseField left unread, which keeps the
            // loop aligned on the next field name. For scalars, and for objects a nested mapper
            // already consumed, it moves nothing.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objInstance: ResponseAccountOverview, fieldName: String?, parser: JsonParser) {
        if ("account_overview".equals(fieldName)) {
            objInstance.accountOverview = accountOverviewMapper.parse(parser)
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseAccountOverview, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.accountOverview != null) {
            generator.writeFieldName("account_overview")
            accountOverviewMapper.serialize(obj.accountOverview!!, generator, true)
        }

        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
