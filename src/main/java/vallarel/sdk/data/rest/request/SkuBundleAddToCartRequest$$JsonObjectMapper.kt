/*
 * Maps SkuBundleAddToCartRequest to and from a JSON object whose skus array holds nested
 * SkuBundleItemAddToCart objects. Reading and writing of each element is delegated to the mapper
 * LoganSquare returns for that item class, which is fetched once when this mapper is created.
 * parse uses the same field loop as the other request mappers, and parseField rebuilds the list
 * one element at a time.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.ArrayList

internal class `SkuBundleAddToCartRequest$$JsonObjectMapper` : JsonMapper<SkuBundleAddToCartRequest>() {

    /**
     * mapperFor throws if no mapper exists for the item class, so constructing this mapper fails
     * in that case.
     */
    private val skuBundleItemAddToCartMapper = LoganSquare.mapperFor(
            SkuBundleItemAddToCart::class.java
    )

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): SkuBundleAddToCartRequest? {
        var instance: SkuBundleAddToCartRequest? = SkuBundleAddToCartRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(request: SkuBundleAddToCartRequest?, fieldName: String?, jp: JsonParser) {
        if ("skus" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                // A fresh list replaces any earlier skus before elements are appended.
                request!!.skus = ArrayList<SkuBundleItemAddToCart>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The item mapper leaves the parser on the element's closing token, so the
                    // next nextToken reaches the following element or END_ARRAY. += replaces skus
                    // with a new list each time, which copies every item read so far.
                    request.skus += skuBundleItemAddToCartMapper.parse(jp)
                }
            } else {
                // skus cannot hold null, so a non-array value leaves it empty
                request!!.skus = emptyList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(request: SkuBundleAddToCartRequest?, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (request!!.skus != null) {
            jg.writeFieldName("skus")
            jg.writeStartArray()
            for (`object` in request.skus) {
                if (`object` != null) {
                    // Passing true makes the item mapper write its own braces, so each item
                    // becomes a complete JSON object inside the array.
                    skuBundleItemAddToCartMapper.serialize(`object`, jg, true)
                }
            }
            jg.writeEndArray()
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
