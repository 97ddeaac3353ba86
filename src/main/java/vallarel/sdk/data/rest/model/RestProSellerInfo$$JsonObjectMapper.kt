/*
 * Converts pro-seller info to and from JSON. header and help_center_article_id are read as strings
 * and checklist as an array of strings. Unknown names go to the RootObject mapper, which fills
 * fields of the parent class. serialize writes checklist, header and the article id, skipping any
 * that are null, and then lets the parent mapper add its fields into the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestProSellerInfo$$JsonObjectMapper` : JsonMapper<RestProSellerInfo>() {
    /**
     * The parent mapper is looked up once and shared by all calls. It handles fields that this
     * class does not declare.
     */
    private companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
    }

    /**
     * Values that are not objects give null. Within an object, each field's value goes to
     * parseField, and any nested content left unread is skipped so the loop stays on field names.
     */
    override fun parse(jsonParser: JsonParser): RestProSellerInfo? {
        val instance = RestProSellerInfo()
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

    override fun parseField(
        instance: RestProSellerInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        fun updateHeader(header: String?) {
            instance.header = header
        }

        fun updateChecklist(checklist: MutableList<String>?) {
            instance.checklist = checklist
        }

        fun updateHelpCenterArticleId(helpCenterArticleId: String?) {
            instance.helpCenterArticleId = helpCenterArticleId
        }

        // If checklist is not an array, including when it is JSON null, checklist becomes null. An
        // empty array gives an empty list rather than null. The article id is kept as the string
        // the JSON provides.
        when (fieldName) {
            "header" -> updateHeader(jsonParser.getValueAsString(null))
            "checklist" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val itemList = mutableListOf<String>()
                    // Reading runs through END_ARRAY, which leaves nothing for the caller's
                    // skipChildren to skip.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        itemList.add(jsonParser.getValueAsString(null))
                    }
                    updateChecklist(itemList)
                } else {
                    updateChecklist(null)
                }
            }
            "help_center_article_id" -> updateHelpCenterArticleId(jsonParser.getValueAsString(null))
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Null entries in the checklist are not written, so the array that comes out can be shorter
     * than the list in memory.
     */
    override fun serialize(
        instance: RestProSellerInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        instance.checklist?.let { checkList ->
            jsonGenerator.writeFieldName("checklist")
            jsonGenerator.writeStartArray()
            for (element in checkList) {
                element?.let { jsonGenerator.writeString(it) }
            }
            jsonGenerator.writeEndArray()
        }
        instance.header?.let { jsonGenerator.writeStringField("header", it) }
        instance.helpCenterArticleId?.let {
            jsonGenerator.writeStringField("help_center_article_id", it)
        }
        // The parent is called with false so that its fields go inside the object this method
        // opened, before the object is closed.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
