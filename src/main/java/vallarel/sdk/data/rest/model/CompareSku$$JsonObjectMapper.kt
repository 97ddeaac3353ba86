/*
 * Converts CompareSku objects to and from JSON with Jackson's streaming parser and generator.
 * parse walks the fields of one object and hands each one to parseField, which fills the instance
 * and delegates the nested sku object to the Sku mapper. serialize writes the same two keys back.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

 class `CompareSku$$JsonObjectMapper` : JsonMapper<CompareSku>() {


    private val skuMapper: JsonMapper<Sku> = LoganSquare.mapperFor<Sku>(Sku::class.java)

    @Throws(IOException::class)
    override fun parse(p: JsonParser): CompareSku? {
        val instance = CompareSku()
        // A parser that has not been advanced yet is moved onto its first token, so that the
        // START_OBJECT check looks at real input.
        if (p.currentToken == null) {
            p.nextToken()
        }

        // A JSON null, an array or a scalar is skipped whole and yields null, not an empty
        // instance.
        if (p.currentToken != JsonToken.START_OBJECT) {
            p.skipChildren()
            return null
        }

        while (p.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = p.currentName
            p.nextToken()
            parseField(instance, fieldName, p)
            // skipChildren throws away any nested value that parseField did not consume, such as
            // an unknown object field, so the loop starts again at the next field name.
            p.skipChildren()
        }

        return instance
    }

    @Throws(IOException::class)
     override fun parseField(instance: CompareSku, fieldName: String?, p: JsonParser) {
        // Field names that match neither branch are ignored.
        if ("compareAdditionTimeStamp".equals(fieldName)) {
            instance.compareAdditionTimeStamp = p.valueAsLong
        } else if ("sku".equals(fieldName)) {
            instance.sku = skuMapper.parse(p)
        }
    }

    @Throws(IOException::class)
    override fun serialize(skuObject: CompareSku, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }

        g.writeNumberField("compareAdditionTimeStamp", skuObject.compareAdditionTimeStamp);

        if (skuObject.sku != null) {
            g.writeFieldName("sku")
            // Passing true makes the Sku mapper write its own braces, which produces a nested
            // object under the sku key.
            skuMapper.serialize(skuObject.sku, g, true)

        }

        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }


}
