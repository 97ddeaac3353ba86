/*
 * Reads and writes ProductCardsList JSON, whose only own field is the cards array. Each element
 * goes to the cached ProductCard mapper, and every other name goes to the RootObject mapper.
 * parse, parseField and serialize follow the same token walk as ProductCard's mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import java.io.IOException

class `ProductCardsList$$JsonObjectMapper` : JsonMapper<ProductCardsList>()  {

	companion object {
		private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java!!)
		private val productCardMapper = LoganSquare.mapperFor<ProductCard>(ProductCard::class.java!!)
	}
	 @Throws(IOException::class)
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): ProductCardsList? {
        val productCardsList : ProductCardsList = ProductCardsList()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value returns null, so a body of JSON null or [] gives no list at all.
        if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(productCardsList, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return productCardsList
    }
	 @Throws(IOException::class)
    override fun parseField(productCardsList : ProductCardsList, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
	if ("cards".equals(fieldName)) {
		// A non-array value under cards, JSON null included, sets cards to null; an empty array
		// gives an empty list.
		if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
			val cards : ArrayList<ProductCard?> = ArrayList<ProductCard?>()
			while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
				val item : ProductCard?

				item = productCardMapper.parse(jsonParser)
				cards.add(item)
			}
			productCardsList.cards = cards
		}else{
			productCardsList.cards = null
		}
	} else {
		parentObjectMapper.parseField(productCardsList, fieldName, jsonParser)
	}}
	 @Throws(IOException::class)
    override fun serialize(productCardsList : ProductCardsList, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd : Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

		// Null cards are left out, so a parsed [{...}, null] serializes back as a one-element
		// array.
		if ( productCardsList.cards != null ) {
			jsonGenerator.writeFieldName("cards")
			jsonGenerator.writeStartArray()
			for (aProductCardsListCardsValue in productCardsList.cards!!) {
				if(aProductCardsListCardsValue != null) {
				productCardMapper.serialize(aProductCardsListCardsValue,jsonGenerator,true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		// writeStartAndEnd is false, so parent fields come after cards inside the same object.
		parentObjectMapper.serialize(productCardsList, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
