/*
 * Converts RestSkuComments to and from JSON. "items" is read as an array of RootObject,
 * "show_more" as a nullable boolean, and "show_more_label" and "title" as strings; every other key
 * goes to the RootObject mapper. Parse starts from a fresh RestSkuComments, so absent keys keep
 * the class defaults. Serialize writes only non-null fields and lets the parent mapper add its
 * fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestSkuComments$$JsonObjectMapper` : JsonMapper<RestSkuComments>() {
    companion object {
        // Inner mapper for field type

        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        /**
         * Parses and writes each element of "items". It maps the same RootObject type as
         * parentObjectMapper, but is used for whole elements rather than merged fields.
         */
        private val rootObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    }


    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestSkuComments? {
        val instance = RestSkuComments()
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


    @Throws(IOException::class)
    override fun parseField(instance: RestSkuComments?, fieldName: String?, jp: JsonParser) {
        if ("items" == fieldName) {
            // Only an array fills items. A JSON null or any other value sets items to null rather
            // than keeping the default empty list.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val items = arrayListOf<RootObject?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    items.add(rootObjectMapper.parse(jp))
                }
                instance!!.items = items
            } else {
                instance!!.items = null
            }
        } else if ("show_more" == fieldName) {
            // A JSON null gives null, and true or false give the boolean. For example,
            // "show_more": false stores false, while an absent key keeps the constructor default
            // of false.
            instance!!.showMore = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
        } else if ("show_more_label" == fieldName) {
            instance!!.showMoreLabel = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance!!.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    @Throws(IOException::class)
    override fun serialize(objectToSerialize: RestSkuComments, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize.items != null) {
            jsonGenerator.writeFieldName("items")

            jsonGenerator.writeStartArray()

            val lst = objectToSerialize.items

            // Null elements are skipped, so a list [a, null, b] is written as a two-element array
            // and parses back with two items.
            for (item in lst!!) {
                if (item != null) {
                    rootObjectMapper.serialize(item, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }


        if (objectToSerialize.showMore != null) {
            jsonGenerator.writeBooleanField("show_more", objectToSerialize.showMore!!)
        }


        if (objectToSerialize.showMoreLabel != null) {
            jsonGenerator.writeStringField("show_more_label", objectToSerialize.showMoreLabel)
        }


        if (objectToSerialize.title != null) {
            jsonGenerator.writeStringField("title", objectToSerialize.title)
        }


        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
