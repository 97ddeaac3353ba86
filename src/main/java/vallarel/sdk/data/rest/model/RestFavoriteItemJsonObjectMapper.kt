/*
 * Maps RestFavoriteItem to and from JSON with Jackson's streaming API. parse walks the object's
 * fields through parseField, which reads item_id, favorited and url itself and passes every other
 * key to the RootObject mapper. serialize writes the non-null fields and then the base class
 * fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFavoriteItem$$JsonObjectMapper` : JsonMapper<RestFavoriteItem>() {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

    public override fun parse(jp: JsonParser): RestFavoriteItem? {
        val instance = RestFavoriteItem()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A stream not at an object yields null after its value is skipped.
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

    override fun parseField(instance: RestFavoriteItem, fieldName: String?, jp: JsonParser) {
        if ("favorited" == fieldName) {
            // JSON null gives null, while a value of another type, such as a string, makes Jackson
            // throw instead of returning null.
            instance.favorited = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
        } else if ("item_id" == fieldName) {
            // JSON null leaves itemId null, and toFavoriteItem then returns null for the whole
            // item.
            instance.itemId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("url" == fieldName) {
            instance.url = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestFavoriteItem, generator: JsonGenerator, static: Boolean) {
        if (static) {
            generator.writeStartObject()
        }

        val lparamfavorited = `object`.favorited
        if (lparamfavorited != null) {
            generator.writeBooleanField("favorited", lparamfavorited)
        }

        val lparamitemid = `object`.itemId
        if (lparamitemid != null) {
            generator.writeNumberField("item_id", lparamitemid)
        }

        val lparamurl = `object`.url
        if (lparamurl != null) {
            generator.writeStringField("url", lparamurl)
        }

        parentObjectMapper.serialize(`object`, generator, false)

        if (static) {
            generator.writeEndObject()
        }
    }
}
