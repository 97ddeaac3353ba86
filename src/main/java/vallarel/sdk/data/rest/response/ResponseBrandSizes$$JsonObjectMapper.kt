/*
 * Converts ResponseBrandSizes to and from JSON. parse walks the fields of one object and sends
 * each to parseField. parseField builds the brandSizes list element by element with the
 * SizesPerBrand mapper and passes all other names to the Response mapper. serialize writes the
 * list as an array, then the Response mapper's fields, inside one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.SizesPerBrand

class `ResponseBrandSizes$$JsonObjectMapper` : JsonMapper<ResponseBrandSizes>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val sizesPerBrandMapper = LoganSquare.mapperFor(SizesPerBrand::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ResponseBrandSizes? {
        val instance = ResponseBrandSizes()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, for example a JSON null, is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseBrandSizes, fieldName: String?, jsonParser: JsonParser) {
        // The key is matched exactly as the camel-case brandSizes, so a key spelled brand_sizes
        // goes to the Response mapper instead.
        if ("brandSizes" == fieldName) {
            // Only an array fills the list. "brandSizes": [] gives an empty list, while null or
            // any other value sets brandSizes to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<SizesPerBrand>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mapped = sizesPerBrandMapper.parse(jsonParser)
                    collection1.add(mapped)
                }
                instance.brandSizes = collection1
            } else {
                instance.brandSizes = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseBrandSizes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.brandSizes != null) {
            jsonGenerator.writeFieldName("brandSizes")
            jsonGenerator.writeStartArray()

            // Null entries are skipped, so the written array can hold fewer items than the list.
            for (brandSizes in `object`.brandSizes!!) {
                if (brandSizes != null) {
                    sizesPerBrandMapper.serialize(brandSizes, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
