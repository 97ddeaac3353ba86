/*
 * Reads and writes the JSON for the abstract cart line item response through LoganSquare.
 * parseField reads the "meta" key into meta2 with the cart line item meta mapper and passes every
 * other key to the Response mapper, so base fields fill the same instance. parse yields no
 * instance, so this mapper works only through parseField and serialize on an instance built
 * elsewhere.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import vallarel.sdk.data.rest.model.MetaCartLineItem

class `AbstractResponseCartLineItem$$JsonObjectMapper` : JsonMapper<AbstractResponseCartLineItem>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val metaCartLineItemMapper: JsonMapper<MetaCartLineItem> = LoganSquare.mapperFor(MetaCartLineItem::class.java)
    }

    // The type is abstract, so no instance can be parsed directly
    override fun parse(jsonParser: JsonParser): AbstractResponseCartLineItem? {
        return null
    }
    override fun parseField(instance: AbstractResponseCartLineItem, fieldName: String?, jsonParser: JsonParser) {
        if ("meta" == fieldName) {
            instance.meta2 = metaCartLineItemMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Writes meta2, when set, as a nested object under "meta" before the base fields. The Response
     * mapper gets false, so every field lands inside the single object this call may open.
     */
    override fun serialize(instance: AbstractResponseCartLineItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.meta2?.let { meta ->
            jsonGenerator.writeFieldName("meta")
            metaCartLineItemMapper.serialize(meta, jsonGenerator, true)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
