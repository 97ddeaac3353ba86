/*
 * Reads and writes ProductCardsMeta as JSON with Jackson's streaming parser and generator. parse
 * walks one object key by key through parseField, which fills title, explanation, separator_title
 * and items and hands other keys to the RootObject mapper; serialize writes the non-null fields,
 * then lets the RootObject mapper add its fields inside the same object. Items go through the
 * ProductCardsList mapper one element at a time.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ProductCardsMeta$$JsonObjectMapper` : JsonMapper<ProductCardsMeta>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ProductCardsMeta? {
        val instance = ProductCardsMeta()
        // At the start of a stream no token has been read yet, so one is pulled to reach the
        // opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any object or array value parseField left unread, so the loop resumes at the
            // next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objectInstance: ProductCardsMeta, fieldName: String?, jsonParser: JsonParser) {
        if ("explanation" == fieldName) {
            // Scalars come back as text; JSON null, objects and arrays give null.
            objectInstance.explanation = jsonParser.getValueAsString(null)
        } else if ("items" == fieldName) {
            // Any value other than an array, null included, sets items to null instead of keeping
            // the empty-list default.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<ProductCardsList> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = productCardsListMapper.parse(jsonParser)
                    list.add(item)
                }
                objectInstance.items = list
            } else {
                objectInstance.items = null
            }
        } else if ("separator_title" == fieldName) {
            objectInstance.separatorTitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            objectInstance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(productCardsMeta: ProductCardsMeta?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (productCardsMeta!!.explanation != null) {
            jsonGenerator!!.writeStringField("explanation", productCardsMeta.explanation)
        }
        val list = productCardsMeta.items
        if (list != null) {
            jsonGenerator!!.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (element in list) {
                // Null elements are dropped, so [a, null, b] writes a two-element array.
                if (element != null) {
                    productCardsListMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (productCardsMeta.separatorTitle != null) {
            jsonGenerator!!.writeStringField("separator_title", productCardsMeta.separatorTitle)
        }
        if (productCardsMeta.title != null) {
            jsonGenerator!!.writeStringField("title", productCardsMeta.title)
        }
        // false keeps the RootObject fields inside this object instead of opening a new one.
        parentObjectMapper.serialize(productCardsMeta, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
        private val productCardsListMapper: JsonMapper<ProductCardsList> =
                LoganSquare.mapperFor(ProductCardsList::class.java)
    }
}
