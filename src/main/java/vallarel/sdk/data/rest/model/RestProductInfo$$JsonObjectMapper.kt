/*
 * Reads and writes RestProductInfo as JSON with a streaming Jackson parser and generator. parse
 * walks the object's keys, and parseField fills cart_info, sku_context and each entry of sizes
 * through their own shared LoganSquare mappers. It reads product_id directly and ignores other
 * keys. serialize writes cart_info, product_id, sizes and sku_context in that order, leaving out
 * nulls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// Implementation of LoganSquare JsonMapper to parse the object
class `RestProductInfo$$JsonObjectMapper` : JsonMapper<RestProductInfo>() {

    private companion object {
        private val productSizeMapper = LoganSquare.mapperFor(ProductSize::class.java)
        private val restSkuContextMapper = LoganSquare.mapperFor(RestSkuContext::class.java)
        private val cartInfoMapper = LoganSquare.mapperFor(CartInfo::class.java)
    }

    override fun parse(jp: JsonParser): RestProductInfo? {
        val instance = RestProductInfo()
        // A null token means the parser has not started, so it steps onto the first token. A value
        // that is not an object, such as JSON null, returns null after its contents are skipped.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips a nested object or array left unread under an unknown key, so the loop's
            // nextToken reaches the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestProductInfo, field: String?, jp: JsonParser) {
        if ("cart_info" == field) {
            instance.cartInfo = cartInfoMapper.parse(jp)
        } else if ("product_id" == field) {
            // JSON null leaves productId null. Other values go through getValueAsLong, which
            // Jackson turns into 0 when it cannot convert them.
            instance.productId = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsLong() else null
        } else if ("sizes" == field) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<ProductSize>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = productSizeMapper.parse(jp)
                    collection.add(item)
                }
                instance.sizes = collection
            } else {
                // A sizes value that is not an array, including JSON null, sets sizes to null.
                instance.sizes = null
            }
        } else if ("sku_context" == field) {
            instance.skuContext = restSkuContextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestProductInfo?,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.cartInfo != null) {
            jgen.writeFieldName("cart_info")
            cartInfoMapper.serialize(`object`.cartInfo!!, jgen, true)
        }
        if (`object`.productId != null) {
            jgen.writeNumberField("product_id", `object`.productId!!)
        }
        var objectT = `object`.sizes
        if (objectT != null) {
            jgen.writeFieldName("sizes")
            jgen.writeStartArray()
            for (obj in objectT) {
                // Null entries are dropped, so the written array may be shorter than the list.
                if (obj != null) {
                    productSizeMapper.serialize(obj, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        val skuContextT = `object`.skuContext
        if (skuContextT != null) {
            jgen.writeFieldName("sku_context")
            restSkuContextMapper.serialize(skuContextT, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
