/*
 * Converts a preview item to and from JSON. title, action and campaign_tracking go through the
 * mappers for their own types, and image_url is read as a plain string. Any other field name is
 * passed on to the RootObject mapper, so fields of the parent class are filled by the same parse.
 * serialize writes this class's fields and then lets the parent mapper append its fields inside
 * the same JSON object before that object is closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestPreviewItem$$JsonObjectMapper` : JsonMapper<RestPreviewItem>() {
    /**
     * These mappers are looked up once, when the companion is initialised, and are then shared by
     * every parse and serialize call on this class.
     */
    private companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val textMapper = LoganSquare.mapperFor(RestText::class.java)
        private val campaignTrackingMapper = LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    /**
     * parse follows the same pattern as the other mappers. A value that is not an object gives
     * null, and every field value is left to parseField, with any unread children skipped
     * afterwards.
     */
    override fun parse(jsonParser: JsonParser): RestPreviewItem? {
        val instance = RestPreviewItem()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Each nested mapper is called with the parser already on the value's first token. It reads
     * exactly that value, and a non-object value comes back as null.
     */
    override fun parseField(instance: RestPreviewItem, fieldName: String?, jsonParser: JsonParser) {
        fun parseAction() {
            instance.action = actionMapper.parse(jsonParser)
        }
        fun parseImageUrl() {
            instance.imageUrl = jsonParser.getValueAsString(null)
        }
        fun parseCampaignTracking() {
            instance.campaignTracking = campaignTrackingMapper.parse(jsonParser)
        }
        fun parseTitle() {
            instance.title = textMapper.parse(jsonParser)
        }

        // Names this class does not know are not dropped here but offered to the RootObject
        // mapper. Any field that mapper does not recognise is ignored there.
        when (fieldName) {
            "action" -> parseAction()
            "image_url" -> parseImageUrl()
            "campaign_tracking" -> parseCampaignTracking()
            "title" -> parseTitle()
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Each nested value is written as a field name followed by a full object, with
     * writeStartAndEndObject set to true. The parent mapper gets false so that its fields join
     * this object instead of opening a new one.
     */
    override fun serialize(
        instance: RestPreviewItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        instance.action?.let { action ->
            jsonGenerator.writeFieldName("action")
            actionMapper.serialize(action, jsonGenerator, true)

        }
        instance.campaignTracking?.let { campaignTracking ->
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(campaignTracking, jsonGenerator, true)
        }
        instance.imageUrl?.let { jsonGenerator.writeStringField("image_url", it) }
        instance.title?.let { title ->
            jsonGenerator.writeFieldName("title")
            textMapper.serialize(title, jsonGenerator, true)
        }
        // This call has to come before writeEndObject, or the parent's fields would fall outside
        // the object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
