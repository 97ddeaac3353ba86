/*
 * Converts ResponseProductCards to and from JSON for LoganSquare with Jackson streaming. parse
 * reads the top-level object one field at a time and routes each value through parseField.
 * parseField fills the card list and the sponsored block and sends every other key to the Response
 * mapper. serialize mirrors this: it writes the list, then the sponsored block, then the Response
 * mapper's fields within the same object. The three nested mappers are looked up once, when the
 * companion is initialised.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestProductBox
import vallarel.sdk.data.rest.model.RestSponsoredProductCards

class `ResponseProductCards$$JsonObjectMapper` : JsonMapper<ResponseProductCards>() {

    /**
     * If no token has been read yet, the parser is advanced once; anything other than an object
     * start is skipped whole and gives null.
     */
    override fun parse(jp: JsonParser): ResponseProductCards? {
        val instance = ResponseProductCards()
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
            // Discards whatever part of the value parseField did not consume, keeping the loop
            // aligned on field names.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseProductCards, fieldName: String?, jp: JsonParser) {
        if ("product_cards" == fieldName) {
            // Stays null unless the value is an array, so "product_cards": null clears the field,
            // while [] gives an empty list.
            var productCardsArray: ArrayList<RestProductBox>? = null
            if (jp.currentToken == JsonToken.START_ARRAY) {
                productCardsArray = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    productCardsArray.add(restProductBoxMapper.parse(jp))
                }
            }
            instance.productCards = productCardsArray
        } else if ("sponsored_product_cards" == fieldName) {
            // The whole value is handed to the RestSponsoredProductCards mapper; parse skips
            // whatever that mapper leaves unread.
            instance.sponsoredProductCards = sponsoredProductCardsMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: ResponseProductCards, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val productCardsArray = `object`.productCards
        if (productCardsArray != null) {
            jgen.writeFieldName("product_cards")
            jgen.writeStartArray()
            // Null entries are dropped rather than written as JSON null, so a list of three with
            // one null serializes as two objects.
            for (itemAnon in productCardsArray) {
                if (itemAnon != null) {
                    restProductBoxMapper.serialize(itemAnon, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // A null sponsored block omits both the key and its value from the output.
        if (`object`.sponsoredProductCards != null) {
            jgen.writeFieldName("sponsored_product_cards")
            sponsoredProductCardsMapper.serialize(`object`.sponsoredProductCards, jgen, true)
        }
        // Written last with false, so base Response fields follow the card fields in the same
        // object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val sponsoredProductCardsMapper = LoganSquare.mapperFor(
            RestSponsoredProductCards::class.java
        )


        private val restProductBoxMapper = LoganSquare.mapperFor(
            RestProductBox::class.java
        )
    }
}
