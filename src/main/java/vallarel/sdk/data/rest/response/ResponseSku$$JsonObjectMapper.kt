/*
 * Converts between a ResponseSku and a JSON object with a "sections" array of content sections and
 * a nested "sku" object, each handled by its own mapper. Other keys go to the Response mapper.
 * parse loops over the fields and calls parseField with the parser on each value. serialize writes
 * "sections", then "sku", then the inherited keys into one object. Keys are matched by exact
 * string, so their order in the input does not matter, and a repeated key replaces the earlier
 * value.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.sections.RestContentSection

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseSku$$JsonObjectMapper` : JsonMapper<ResponseSku>() {
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    private val skuMapper: JsonMapper<Sku> = LoganSquare.mapperFor(Sku::class.java)
    private val restContentSectionMapper: JsonMapper<RestContentSection> =
        LoganSquare.mapperFor(RestContentSection::class.java)

    override fun parse(jsonParser: JsonParser): ResponseSku? {
        val instance = ResponseSku()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A top-level JSON null or array gives null rather than an empty ResponseSku.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(responseSku: ResponseSku, fieldName: String, jsonParser: JsonParser) {
        if ("sections" == fieldName) {
            // For "sections": [s1, s2] the loop runs twice and stores a two-element list; a
            // non-array value stores null.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val section = restContentSectionMapper.parse(jsonParser)
                    arrayList.add(section)
                }
                responseSku.sections = arrayList
                return
            }
            responseSku.sections = null
            return
        }
        if ("sku" == fieldName) {
            // The nested value goes straight to the Sku mapper, with the parser on its first
            // token.
            responseSku.sku = skuMapper.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(responseSku, fieldName, jsonParser)
    }

    override fun serialize(responseSku: ResponseSku, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (responseSku.sections != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (restContentSection in responseSku.sections!!) {
                if (restContentSection != null) {
                    restContentSectionMapper.serialize(restContentSection, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Written after "sections", so the output key order is sections, sku, then the inherited
        // keys, whatever the input order was.
        if (responseSku.sku != null) {
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(responseSku.sku, jsonGenerator, true)
        }
        parentObjectMapper.serialize(responseSku, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
