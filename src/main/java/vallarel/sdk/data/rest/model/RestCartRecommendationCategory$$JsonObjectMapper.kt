/*
 * Converts RestCartRecommendationCategory to and from JSON through LoganSquare on Jackson's
 * streaming parser and generator. parse walks one object field by field and hands each to
 * parseField, which reads campaign_tracking and action itself and passes every other name to the
 * RootObject mapper. serialize writes the two nested objects and then lets the RootObject mapper
 * add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCartRecommendationCategory$$JsonObjectMapper` : JsonMapper<RestCartRecommendationCategory>() {

    companion object {
        /**
         * Looked up once when the class loads and shared by every mapper instance.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val routeActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
        private val campaignTrackingMapper: JsonMapper<RestCampaignTracking> = LoganSquare.mapperFor(RestCampaignTracking::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestCartRecommendationCategory? {
        val instance = RestCartRecommendationCategory()
        // A parser that has not been advanced yet has no current token, so it is stepped once to
        // reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Any non-object value, such as an array or a JSON null, is skipped whole and yields
            // null instead of an empty instance.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array value that parseField left unread, so the loop
            // resumes at the next field name; after a nested mapper has read the value, the parser
            // sits on END_OBJECT and nothing is skipped.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCartRecommendationCategory, fieldName: String?, jsonParser: JsonParser) {
        if ("campaign_tracking" == fieldName) {
            instance.campaignTracking = campaignTrackingMapper.parse(jsonParser)
            return
        }
        if ("action" == fieldName) {
            instance.action = routeActionMapper.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: RestCartRecommendationCategory, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.run {
            if (campaignTracking != null) {
                jsonGenerator.writeFieldName("campaign_tracking")
                campaignTrackingMapper.serialize(campaignTracking, jsonGenerator, true)
            }
            if (action != null) {
                jsonGenerator.writeFieldName("action")
                routeActionMapper.serialize(action, jsonGenerator, true)
            }
        }
        // False, so the parent's fields land inside this object's braces, before the closing brace
        // below.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
