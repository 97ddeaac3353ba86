/*
 * Reads and writes RestBrandInfo JSON objects, with each of the four fields handled by its own
 * nested mapper. Unlike the sibling mappers it has no parent mapper, because RestBrandInfo extends
 * no JSON base class. So parseField drops unknown names, and the loop in parse skips their values.
 * serialize writes the fields that are present in a fixed order: action, campaign_tracking, logo,
 * text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestBrandInfo$$JsonObjectMapper` : JsonMapper<RestBrandInfo>() {
    companion object {
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restCampaignTrackingMapper =
            LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestBrandInfo? {
        // The instance is created before the token checks, so non-object input discards it and
        // returns null.
        val instance = RestBrandInfo()
        // A parser that has not started has no current token, so one step moves it onto the first
        // token.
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
            // Skips the whole value of an unknown field, or any nested value a mapper left unread,
            // so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBrandInfo, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            // Each nested parse returns null for a JSON null value, which leaves the field null.
            instance.action = restActionMapper.parse(jsonParser)
        } else if ("campaign_tracking" == fieldName) {
            instance.campaignTracking = restCampaignTrackingMapper.parse(jsonParser)
        } else if ("logo" == fieldName) {
            instance.logo = restIconMapper.parse(jsonParser)
        } else if ("text" == fieldName) {
            instance.text = restTextMapper.parse(jsonParser)
        }
    }

    override fun serialize(`object`: RestBrandInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out, so parsing and then serializing drops explicit JSON nulls
        // instead of writing them back.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            restCampaignTrackingMapper.serialize(`object`.campaignTracking, jsonGenerator, true)
        }
        if (`object`.logo != null) {
            jsonGenerator.writeFieldName("logo")
            restIconMapper.serialize(`object`.logo, jsonGenerator, true)
        }
        if (`object`.text != null) {
            jsonGenerator.writeFieldName("text")
            restTextMapper.serialize(`object`.text, jsonGenerator, true)
        }
        // No parent mapper is called here, so only these four fields are ever written.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
