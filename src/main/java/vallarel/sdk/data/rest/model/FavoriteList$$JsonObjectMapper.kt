/*
 * Converts FavoriteList to and from JSON through LoganSquare. parse accepts only an object and
 * feeds each key and value to parseField, which sets one property. The nested action goes to the
 * RestAction mapper, and unmatched keys go to the BaseObject mapper. serialize writes the non-null
 * properties and then the BaseObject fields within the same braces, so a round trip keeps absent
 * keys absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `FavoriteList$$JsonObjectMapper` : JsonMapper<FavoriteList>() {
    override fun parse(jsonParser: JsonParser): FavoriteList? {
        val instance = FavoriteList()
        // The parser is advanced only when no token is current, as on a fresh parser. For nested
        // use it is already on the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as null or an array, is skipped completely and gives null,
        // which keeps the surrounding stream aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips whatever nested structure parseField did not consume, so the loop resumes
            // on the next key or on END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FavoriteList, fieldName: String?, jsonParser: JsonParser) {
        if ("category_id" == fieldName) {
            // JSON null leaves categoryId null. Otherwise Jackson coerces the value, so the string
            // "3" gives 3.
            instance.categoryId = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.valueAsInt
            else null
            return
        } else if ("contains_favorite" == fieldName) {
            instance.containsFavorite = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.booleanValue
            else null
            return
        } else if ("cover_url" == fieldName) {
            instance.coverUrl = jsonParser.getValueAsString(null)
            return
        } else if ("items_count" == fieldName) {
            instance.itemsCount = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.valueAsInt
            else null
            return
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
            return
        } else if ("is_public" == fieldName) {
            // This takes only true/false tokens; a quoted "true" causes Jackson to throw.
            instance.isPublic = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.booleanValue
            else null
            return
        } else if ("action" == fieldName) {
            instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser)
            return
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
            return
        }
        // Unrecognised keys go to the BaseObject mapper, which handles inherited properties or
        // drops the key.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: FavoriteList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each property is written only when it is non-null, and then the !! cannot fail on the
        // value just checked.
        if (`object`.categoryId != null) {
            jsonGenerator.writeNumberField("category_id", `object`.categoryId!!)
        }
        if (`object`.containsFavorite != null) {
            jsonGenerator.writeBooleanField("contains_favorite", `object`.containsFavorite!!)
        }
        if (`object`.coverUrl != null) {
            jsonGenerator.writeStringField("cover_url", `object`.coverUrl)
        }
        if (`object`.itemsCount != null) {
            jsonGenerator.writeNumberField("items_count", `object`.itemsCount!!)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (`object`.isPublic != null) {
            jsonGenerator.writeBooleanField("is_public", `object`.isPublic!!)
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator,
                true)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        // With false, the BaseObject fields are appended inside this object without opening a
        // second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper : JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestAction::class.java)
    }
}
