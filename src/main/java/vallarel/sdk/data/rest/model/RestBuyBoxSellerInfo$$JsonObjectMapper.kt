/*
 * Turns RestBuyBoxSellerInfo into JSON and back with LoganSquare's streaming parser and generator.
 * The title and subtext are RestText objects handled by the shared text mapper. details is an
 * array of RestTextWithLeadingIcon items, each handled by its own mapper. parse drives the field
 * loop and hands each key to parseField. serialize writes only the non-null properties.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestText

class `RestBuyBoxSellerInfo$$JsonObjectMapper` : JsonMapper<RestBuyBoxSellerInfo>() {

    companion object {
        private val restTextMapper: JsonMapper<RestText> =
            LoganSquare.mapperFor(RestText::class.java)
        private val restTextWithLeadingIconMapper: JsonMapper<RestTextWithLeadingIcon> =
            LoganSquare.mapperFor(RestTextWithLeadingIcon::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxSellerInfo? {
        // Starts empty, so any field missing from the JSON stays null.
        val lorleVikInfo = RestBuyBoxSellerInfo()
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
            parseField(lorleVikInfo, fieldName, jp)
            jp.skipChildren()
        }
        return lorleVikInfo
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxSellerInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        when {
            "details" == fieldName -> {
                // Only a real array fills details. A JSON null or any other value sets details to
                // null.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection: ArrayList<RestTextWithLeadingIcon?> = ArrayList()
                    // Whatever the item mapper returns, including null, is added, so the list can
                    // hold null entries.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restTextWithLeadingIconMapper.parse(jp))
                    }
                    // An empty JSON array gives an empty list, which is distinct from null.
                    instance.details = collection
                } else {
                    instance.details = null
                }
            }
            "subtext" == fieldName -> instance.subtext = restTextMapper.parse(jp)
            "title" == fieldName -> instance.title = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        dataModel: RestBuyBoxSellerInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        dataModel.details?.also { list ->
            jsonGenerator.writeFieldName("details")
            jsonGenerator.writeStartArray()
            for (item in list) {
                // Null items are dropped on output, so a list of [a, null] is written as a
                // one-element array.
                item?.also {
                    restTextWithLeadingIconMapper.serialize(it, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        dataModel.subtext?.also {
            jsonGenerator.writeFieldName("subtext")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        dataModel.title?.also {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
