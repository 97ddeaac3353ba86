/*
 * Converts ResponseCategoryNavigation to and from JSON. parse walks one object, and parseField
 * maps the category_tree field onto categoryNavigationTree through the RestCategoryNavigationTree
 * mapper, leaving other fields to the Response mapper. serialize writes category_tree, when set,
 * and then the Response fields in one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCategoryNavigationTree

class `ResponseCategoryNavigation$$JsonObjectMapper` : JsonMapper<ResponseCategoryNavigation>() {
    override fun parse(jp: JsonParser): ResponseCategoryNavigation? {
        val instance = ResponseCategoryNavigation()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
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

    override fun parseField(instance: ResponseCategoryNavigation, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "category_tree" ->  {
                // The JSON name category_tree differs from the property name, so renaming either
                // side means changing this case and the serialize key together.
                instance.categoryNavigationTree = restCategoryNavigationTreeMapper.parse(jp)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCategoryNavigation, jg: JsonGenerator, writeStartAndEnd: Boolean):
        Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.categoryNavigationTree != null) {
            jg.writeFieldName("category_tree")
            // Passing true makes the tree mapper write its own braces, because the tree is the
            // nested object value of category_tree.
            restCategoryNavigationTreeMapper.serialize(`object`.categoryNavigationTree, jg, true)
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val restCategoryNavigationTreeMapper = LoganSquare.mapperFor(RestCategoryNavigationTree::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
