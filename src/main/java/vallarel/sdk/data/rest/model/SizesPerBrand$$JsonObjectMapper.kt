/*
 * Reads and writes SizesPerBrand as JSON. "values" is parsed and written as a nested object by the
 * BrandSizes mapper, and unknown keys are passed to the RootObject mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SizesPerBrand$$JsonObjectMapper` : JsonMapper<SizesPerBrand>() {
    override fun parse(jp: JsonParser): SizesPerBrand? {
        val instance = SizesPerBrand()
        if(jp.currentToken == null) {
            jp.nextToken()
        }
        if(jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SizesPerBrand, fieldName: String?, jp: JsonParser) {
        // Assignments happen only for non-null results, so "label": null keeps the empty-string
        // default, and a null from the BrandSizes mapper keeps the BrandSizes created with the
        // instance.
        when {
            "label".equals(fieldName) -> jp.getValueAsString(null)?.let { instance.label = it }
            "values".equals(fieldName) -> brandSizesMapper.parse(jp)?.let { instance.values = it }
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: SizesPerBrand?, jgen: JsonGenerator?, writeStartAndEnd: Boolean){
        if(writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (obj!!.label != null) {
            jgen!!.writeStringField("label", obj.label)
        }
        if (obj.values != null) {
            // The field name is written first, and the nested mapper, told to write start and end,
            // supplies the braced object as its value.
            jgen!!.writeFieldName("values")
            brandSizesMapper.serialize(obj.values, jgen, true)
        }
        // Passing false puts RootObject's fields after label and values inside the same object.
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val brandSizesMapper = LoganSquare.mapperFor(BrandSizes::class.java)
    }
}
