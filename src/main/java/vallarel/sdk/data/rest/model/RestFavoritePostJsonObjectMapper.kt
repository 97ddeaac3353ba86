/*
 * Reads and writes RestFavoritePost as JSON with Jackson's streaming API. It has no base class
 * mapper, so keys other than id and count are skipped by parse.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFavoritePost$$JsonObjectMapper` : JsonMapper<RestFavoritePost>() {

    override fun parse(parser: JsonParser): RestFavoritePost? {
        val item = RestFavoritePost()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            this.parseField(item, fieldName, parser)
            parser.skipChildren()
        }
        return item
    }

    override fun parseField(item: RestFavoritePost, key: String?, parser: JsonParser) {
        if ("count" == key) {
            // count is stored as text: a JSON number 3 becomes "3", and JSON null gives null.
            item.count = parser.getValueAsString(null)
        } else if ("id" == key) {
            // JSON null gives null. intValue throws when the number does not fit an Int or the
            // token is not a number.
            item.id = if (parser.currentToken != JsonToken.VALUE_NULL) parser.intValue else null
        }
    }

    override fun serialize(item: RestFavoritePost, jg: JsonGenerator, writeStartEnd: Boolean) {
        if (writeStartEnd) {
            jg.writeStartObject()
        }

        val lparamcount = item.count
        if (lparamcount != null) {
            jg.writeStringField("count", lparamcount)
        }

        val lparamid = item.id
        if (lparamid != null) {
            // id is written as a JSON number while count stays a string, matching what parseField
            // reads back.
            jg.writeNumberField("id", lparamid)
        }

        if (writeStartEnd) {
            jg.writeEndObject()
        }
    }
}
