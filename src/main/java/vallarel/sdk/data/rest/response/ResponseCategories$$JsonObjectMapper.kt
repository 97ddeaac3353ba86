/*
 * Reads and writes ResponseCategories as JSON. parse reads one object field by field. parseField
 * fills categories from a JSON array with the Category mapper and hands other names to the
 * Response mapper. serialize writes categories as an array before the Response fields. parseField
 * never sets categories to null: a non-array value gives an empty list.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Category

class `ResponseCategories$$JsonObjectMapper` : JsonMapper<ResponseCategories>() {
    override fun parse(jp: JsonParser): ResponseCategories? {
        val instance = ResponseCategories()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // The loop ends at the object's closing brace. Each pass reads a field name, moves to its
        // value and dispatches it.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCategories, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "categories" ->  {
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection0 = ArrayList<Category>()
                    // For "categories": [{...},{...},{...}] this loop runs three times and builds
                    // a three-item list in JSON order.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item1 = categoryMapper.parse(jp)

                        collection0.add(item1)
                    }
                    instance.categories = collection0
                } else {
                    // The property is non-null, so a missing array becomes an empty list
                    instance.categories = ArrayList()
                }
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCategories, jg: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        val lcategories = `object`.categories
        if (lcategories != null) {
            jg.writeFieldName("categories")
            jg.writeStartArray()

            for (value0 in lcategories) {
                // Null entries are left out of the output array rather than written as JSON null.
                if (value0 != null) {
                    categoryMapper.serialize(value0, jg, true)
                }
            }

            jg.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val categoryMapper = LoganSquare.mapperFor(Category::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
