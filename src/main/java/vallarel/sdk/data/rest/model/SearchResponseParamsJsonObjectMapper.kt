/*
 * Converts SearchResponseParams to and from JSON. parse starts from a default instance and lets
 * parseField fill keyphrase and action, handing the nested action value to the RestAction mapper.
 * serialize writes the action only when it is present and always writes the keyphrase.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `SearchResponseParams$$JsonObjectMapper` : JsonMapper<SearchResponseParams>() {
    private val restActionMapper = LoganSquare.mapperFor<RestAction>(RestAction::class.java)


    public override fun parse(parser: JsonParser): SearchResponseParams? {
        var instance: SearchResponseParams? = SearchResponseParams()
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

    public override fun parseField(instance: SearchResponseParams?, fieldName: String, parser: JsonParser) {
        if ("action" == fieldName) {
            // The RestAction mapper reads the nested value starting at the current token; any
            // field name other than action or keyphrase is ignored.
            instance!!.action = restActionMapper.parse(parser)

        } else if ("keyphrase" == fieldName) {
            // A JSON null or non-scalar value keeps the empty-string default.
            instance!!.keyphrase = parser.getValueAsString(null) ?: instance!!.keyphrase

        }
    }

    public override fun serialize(`object`: SearchResponseParams?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The field name is written here, and the RestAction mapper opens and closes its own
        // object, giving "action":{...}.
        if (`object`!!.action != null) {
            generator.writeFieldName("action")
            restActionMapper.serialize(`object`.action!!, generator, true)
        }

        // keyphrase is non-null, so this check always passes and an empty string is still written.
        val keyphrase: String? = `object`.keyphrase
        if (keyphrase != null) {
            generator.writeStringField("keyphrase", keyphrase)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
