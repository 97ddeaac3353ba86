/*
 * Converts SponsorshipLocationAction objects to and from JSON. parse walks one JSON object, and
 * parseField fills url and passes the nested action to the RestAction mapper. There is no parent
 * mapper, so any other key is ignored and parse skips its value. serialize writes only non-null
 * properties, with the action written as a nested object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `SponsorshipLocationAction$$JsonObjectMapper` : JsonMapper<SponsorshipLocationAction>() {

    private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)

    override fun parse(jsonParser: JsonParser): SponsorshipLocationAction? {
        // A new instance starts with url set to an empty string. An object with no url key
        // therefore keeps "", while "url": null sets url to null.
        val instance = SponsorshipLocationAction()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the value of an ignored key when it is an object or array, so the loop next
            // lands on a key again.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SponsorshipLocationAction, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jsonParser)
            return
        }
        if ("url" == fieldName) {
            instance.url = jsonParser.getValueAsString(null)
            return
        }
    }


    override fun serialize(`object`: SponsorshipLocationAction, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            // true lets the action mapper write its own braces after the key.
            restActionMapper.serialize(`object`.action!!, jsonGenerator, true)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }}
