/*
 * Converts ResponseShopTheLook to and from JSON with Jackson's streaming parser and generator.
 * parse walks one object token by token and hands each key to parseField, which fills the matching
 * property and passes unmatched keys to the Response mapper so inherited fields are read too.
 * serialize writes the non-null properties, then lets the Response mapper add its own fields
 * inside the same object. Nested favorite, user and section values go through the LoganSquare
 * mappers held in the companion.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestFavoriteSection
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseShopTheLook$$JsonObjectMapper` : JsonMapper<ResponseShopTheLook>() {
    companion object {
        /**
         * Looked up once when the companion is initialized, and used for keys and fields that
         * belong to the parent Response type.
         */
        private val parentObjectMapper: JsonMapper<Response> =
            LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER: JsonMapper<RestFavoriteSection> =
            LoganSquare.mapperFor(RestFavoriteSection::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER: JsonMapper<User> =
            LoganSquare.mapperFor(User::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER: JsonMapper<RestContentSection> =
            LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseShopTheLook? {
        var instance = ResponseShopTheLook()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is stepped over
        // together with its children and yields null rather than an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the key to its value so parseField sees the value token; the skipChildren
            // call afterwards steps past any nested object or array that a field left unread.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseShopTheLook?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("favorite" == fieldName) {
            instance!!.favorite = VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER.parse(jsonParser)
            return
        } else if ("image_url" == fieldName) {
            instance!!.imageUrl = jsonParser.getValueAsString(null)
            return
        } else if ("description" == fieldName) {
            instance!!.description = jsonParser.getValueAsString(null)
            return
        } else if ("sections" == fieldName) {
            // Only a JSON array yields a list, and any other value, including null, leaves
            // sections null. Each element is passed to the section mapper, so an array of two
            // objects gives a two-item list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                var list: ArrayList<RestContentSection> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance!!.sections = list
                return
            }
            instance!!.sections = null
            return
        } else if ("share_url" == fieldName) {
            instance!!.shareUrl = jsonParser.getValueAsString(null)
            return
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.getValueAsString(null)
            return
        } else if ("user" == fieldName) {
            instance!!.user = VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        obj: ResponseShopTheLook?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each property is written only when it is non-null, so absent values are left out rather
        // than emitted as JSON null.
        if (obj!!.favorite != null) {
            jsonGenerator.writeFieldName("favorite")
            VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER.serialize(obj.favorite, jsonGenerator, true)
        }
        if (obj.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", obj.imageUrl)
        }
        if (obj.description != null) {
            jsonGenerator.writeStringField("description", obj.description)
        }
        var list: List<RestContentSection>? = obj.sections
        if (list != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (i in list) {
                // Null list entries are dropped, so a three-item list holding one null writes a
                // two-element array.
                if (i != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(i, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.shareUrl != null) {
            jsonGenerator.writeStringField("share_url", obj.shareUrl)
        }
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }
        if (obj.user != null) {
            jsonGenerator.writeFieldName("user")
            VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER.serialize(obj.user, jsonGenerator, true)
        }
        // Passing false keeps the parent mapper from opening a second object, so its fields land
        // inside the same braces as those written above.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
