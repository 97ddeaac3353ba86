/*
 * Maps ResponseCartSkus to and from JSON. parse steps through one object. parseField collects the
 * skus array into a new ArrayList of Sku through the Sku mapper and defers other fields to the
 * Response mapper. serialize writes skus as an array, then the Response fields, into the same
 * object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Sku

class `ResponseCartSkus$$JsonObjectMapper` : JsonMapper<ResponseCartSkus>() {
    override fun parse(jp: JsonParser): ResponseCartSkus? {
        val instance = ResponseCartSkus()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A top-level value that is not an object is skipped together with its children, so the
        // parser moves past it and the caller gets null.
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

    override fun parseField(instance: ResponseCartSkus, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "skus" ->  {
                // For example, "skus": [{...}, {...}] yields a two-item list, "skus": [] yields an
                // empty list, and "skus": null or a string leaves skus null.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection0 = ArrayList<Sku>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item1 = skuMapper.parse(jp)

                        collection0.add(item1)
                    }
                    instance.skus = collection0
                } else {
                    instance.skus = null
                }
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCartSkus, jg: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        val lskus = `object`.skus
        if (lskus != null) {
            jg.writeFieldName("skus")
            jg.writeStartArray()

            for (value0 in lskus) {
                if (value0 != null) {
                    skuMapper.serialize(value0, jg, true)
                }
            }

            jg.writeEndArray()
        }
        // The inherited Response fields always follow skus in the output and are written even when
        // skus is null.
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
