/*
 * Reads and writes ResponseSkuSizeGuide as JSON. The size_guide key is handled here, and its value
 * is read and written by the SizeGuide mapper. Every other key goes to the Response mapper.
 * serialize puts size_guide first and the Response fields after it, inside one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.SizeGuide

class `ResponseSkuSizeGuide$$JsonObjectMapper` : JsonMapper<ResponseSkuSizeGuide>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuSizeGuide? {
        val instance = ResponseSkuSizeGuide()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value, including JSON null, is skipped and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Clears unread nested content before moving to the next key.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuSizeGuide, fieldName: String, jp: JsonParser) {
        if ("size_guide" == fieldName) {
            // The SizeGuide mapper begins with the parser on the nested value's first token.
            instance.sizeGuide = sizeGuideMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuSizeGuide, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.sizeGuide != null) {
            jsonGenerator.writeFieldName("size_guide")
            // Guarded by the null check above; true gives the guide its own braces under
            // size_guide.
            sizeGuideMapper.serialize(`object`.sizeGuide!!, jsonGenerator, true)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val sizeGuideMapper = LoganSquare.mapperFor(SizeGuide::class.java)
    }
}
