/*
 * Reads and writes RestBuyBoxPriceInfo as JSON with LoganSquare, mapping snake_case keys onto the
 * model's properties. Numbers and strings are read straight from the parser. Nested text and
 * installments objects go to their own mappers, and the installments mapper in turn uses the
 * RestText and RestAction mappers. parse loops over the object's keys and calls parseField for
 * each one. serialize emits each non-null property in alphabetical key order and leaves out nulls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestText

class `RestBuyBoxPriceInfo$$JsonObjectMapper` : JsonMapper<RestBuyBoxPriceInfo> () {

    companion object {
        private val restTextMapper: JsonMapper<RestText> =
            LoganSquare.mapperFor(RestText::class.java)
        /**
         * Nested installments_info objects go through this mapper's parse and serialize.
         */
        private val restBuyBoxInstallmentsInfoMapper: JsonMapper<RestBuyBoxInstallmentsInfo> =
            LoganSquare.mapperFor(RestBuyBoxInstallmentsInfo::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxPriceInfo? {
        val buyBoxPriceInfo = RestBuyBoxPriceInfo()
        // Advances only when the parser has not started, so this mapper works both at top level
        // and when called for a nested value.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A JSON null, or any value that is not an object, makes the whole price info null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(
                buyBoxPriceInfo,
                fieldName,
                jp
            )
            // Skips the body of any key that parseField ignored, keeping the loop aligned on field
            // names.
            jp.skipChildren()
        }
        return buyBoxPriceInfo
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxPriceInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        // A JSON null price gives null rather than 0.0. getValueAsString(null) gives null for a
        // JSON null, object or array. Unknown keys match no branch and leave the property at its
        // default of null.
        when {
            "base_price" == fieldName -> instance.basePrice =
                if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
            "formatted_base_price" == fieldName -> instance.formattedBasePrice =
                jp.getValueAsString(null)
            "formatted_price" == fieldName -> instance.formattedPrice = jp.getValueAsString(null)
            "installments_info" == fieldName -> instance.installmentsInfo =
                restBuyBoxInstallmentsInfoMapper.parse(jp)
            "price" == fieldName -> instance.price =
                if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
            "price_caption" == fieldName -> instance.priceCaption = restTextMapper.parse(jp)
            "unit_price_text" == fieldName -> instance.unitPriceText = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        dataModel: RestBuyBoxPriceInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each field is written only when it is non-null, so a missing price is left out rather
        // than written as JSON null.
        dataModel.basePrice?.also {
            jsonGenerator.writeNumberField("base_price", it)
        }
        dataModel.formattedBasePrice?.also {
            jsonGenerator.writeStringField("formatted_base_price", it)
        }
        dataModel.formattedPrice?.also {
            jsonGenerator.writeStringField("formatted_price", it)
        }
        dataModel.installmentsInfo?.also {
            jsonGenerator.writeFieldName("installments_info")
            // Passing true makes the nested mapper wrap its fields in their own braces.
            restBuyBoxInstallmentsInfoMapper.serialize(it, jsonGenerator, true)
        }
        dataModel.price?.also {
            jsonGenerator.writeNumberField("price", it)
        }
        dataModel.priceCaption?.also {
            jsonGenerator.writeFieldName("price_caption")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        dataModel.unitPriceText?.also {
            jsonGenerator.writeFieldName("unit_price_text")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
