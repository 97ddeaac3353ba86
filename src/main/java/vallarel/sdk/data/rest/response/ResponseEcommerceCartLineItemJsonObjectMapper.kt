/*
 * Reads and writes the response to a cart line change. The line item and meta go to their own
 * mappers, and every other field goes to the Response mapper, which parses into and writes from
 * the same instance.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import vallarel.sdk.data.rest.model.CartLineItem
import vallarel.sdk.data.rest.model.MetaCartLineItem
import vallarel.sdk.data.rest.model.readObject

/** Maps [ResponseEcommerceCartLineItem]; its "meta" is the line item meta, also kept as the response meta. */
class `ResponseEcommerceCartLineItem$$JsonObjectMapper` : JsonMapper<ResponseEcommerceCartLineItem>() {

    override fun parse(jp: JsonParser): ResponseEcommerceCartLineItem? =
        jp.readObject(ResponseEcommerceCartLineItem()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: ResponseEcommerceCartLineItem, fieldName: String?, jp: JsonParser) {
        // A null line item parse keeps the default CartLineItem. A parsed meta is stored both as
        // lineItemMeta and as the response's meta. A null meta parse clears lineItemMeta and
        // leaves meta as it was.
        when (fieldName) {
            "ecommerce_line_item" -> LoganSquare.mapperFor(CartLineItem::class.java).parse(jp)?.let { instance.ecommerceLineItem = it }
            "meta" -> instance.lineItemMeta = LoganSquare.mapperFor(MetaCartLineItem::class.java).parse(jp)?.also { instance.meta = it }
            else -> LoganSquare.mapperFor(Response::class.java).parseField(instance, fieldName, jp)
        }
    }

    /**
     * The line item is always written and the meta only when present. The Response fields follow
     * inside the same object. Unlike a cached mapper, each mapper here is looked up on every call.
     */
    override fun serialize(instance: ResponseEcommerceCartLineItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        jgen.writeFieldName("ecommerce_line_item")
        LoganSquare.mapperFor(CartLineItem::class.java).serialize(instance.ecommerceLineItem, jgen, true)
        instance.lineItemMeta?.let {
            jgen.writeFieldName("meta")
            LoganSquare.mapperFor(MetaCartLineItem::class.java).serialize(it, jgen, true)
        }
        LoganSquare.mapperFor(Response::class.java).serialize(instance, jgen, false)
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}
