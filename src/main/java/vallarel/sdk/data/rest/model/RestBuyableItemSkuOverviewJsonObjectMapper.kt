/*
 * Reads and writes RestBuyableItemSkuOverview with Jackson's streaming API for LoganSquare. The
 * parse loop has the same shape as the other mappers here. parseField fills the four known keys
 * and hands the nested sku_context object to the RestSkuContext mapper, which is used in both
 * directions. There is no parent mapper, so unknown keys are silently dropped and nothing beyond
 * the four fields is written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestBuyableItemSkuOverview$$JsonObjectMapper` : JsonMapper<RestBuyableItemSkuOverview>() {

    /**
     * This mapper is resolved once per instance and reused for every nested context.
     */
    private val skuContextMapper = LoganSquare.mapperFor(RestSkuContext::class.java)

    override fun parse(jp: JsonParser): RestBuyableItemSkuOverview? {
        val instance = RestBuyableItemSkuOverview()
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
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBuyableItemSkuOverview, fieldName: String, jp: JsonParser) {
        // An unmatched key falls through with no action. The parse loop's skipChildren then steps
        // over its value if that value is an object or array.
        when (fieldName) {
            "group_id" -> instance.groupId = jp.getValueAsString(null)
            "id" -> instance.id = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsLong() else null
            "quantity" -> instance.quantity = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsInt() else null
            "sku_context" -> instance.skuContext = skuContextMapper.parse(jp)
        }
    }

    override fun serialize(`object`: RestBuyableItemSkuOverview, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.groupId != null) {
            jsonGenerator.writeStringField("group_id", `object`.groupId)
        }
        if (`object`.id != null) {
            jsonGenerator.writeNumberField("id", `object`.id!!)
        }
        if (`object`.quantity != null) {
            jsonGenerator.writeNumberField("quantity", `object`.quantity!!)
        }
        if (`object`.skuContext != null) {
            // The field name is written first. Passing true then lets the nested mapper write its
            // own braces, producing a nested object.
            jsonGenerator.writeFieldName("sku_context")
            skuContextMapper.serialize(`object`.skuContext!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
