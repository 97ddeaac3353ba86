/*
 * Converts ProductCard to and from JSON using Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the object's fields and hands each one to parseField.
 * parseField fills the matching property and passes unknown names to the RootObject mapper.
 * serialize writes the non-null properties, then lets the RootObject mapper add its fields to the
 * same object. Nested objects and list items go to the mappers cached in the companion object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import java.io.IOException

class `ProductCard$$JsonObjectMapper` : JsonMapper<ProductCard>()  {

	companion object {
		/**
		 * Mappers are looked up once and shared; blpMapper serves both blp and marketplace_blp.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java!!)
		private val shopMapper = LoganSquare.mapperFor<Shop>(Shop::class.java!!)
		private val restBadgeMapper = LoganSquare.mapperFor<RestBadge>(RestBadge::class.java!!)
		private val blpMapper = LoganSquare.mapperFor<Blp>(Blp::class.java!!)
		private val cartInfoMapper = LoganSquare.mapperFor<CartInfo>(CartInfo::class.java!!)
		private val productMapper = LoganSquare.mapperFor<Product>(Product::class.java!!)
	}
	 @Throws(IOException::class)
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): ProductCard? {
        val productCard : ProductCard = ProductCard()
        // A parser that has not been advanced has no current token yet, so one step is taken
        // before checking for the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as JSON null or an array, is skipped whole and yields null instead
        // of an empty card.
        if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            // Steps from the field name onto its value, where parseField expects the parser to be.
            jsonParser.nextToken()
            parseField(productCard, fieldName, jsonParser)
            // Skips any structured value parseField left unread, such as an object under an
            // unknown name; after a fully read value it does nothing.
            jsonParser.skipChildren()
        }
        return productCard
    }
	 @Throws(IOException::class)
    override fun parseField(productCard : ProductCard, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
	if ("badge_list".equals(fieldName)) {
		// A non-array value, JSON null included, sets badgeList to null rather than to an empty
		// list.
		if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
			val badgeList : ArrayList<RestBadge?> = ArrayList<RestBadge?>()
			while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
				val item : RestBadge?

				item = restBadgeMapper.parse(jsonParser)
				// Whatever restBadgeMapper returns is added as is, so the list may hold null
				// entries.
				badgeList.add(item)
			}
			productCard.badgeList = badgeList
		}else{
			productCard.badgeList = null
		}
	} else if ("blp".equals(fieldName)) {
		productCard.blp = blpMapper.parse(jsonParser)
	} else if ("cart_info".equals(fieldName)) {
		productCard.cartInfo = cartInfoMapper.parse(jsonParser)
	} else if ("ecommerce_available".equals(fieldName)) {
		// Only an explicit JSON null sets null; a missing key keeps the constructor default of
		// false.
		productCard.ecommerceAvailable = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getBooleanValue() else null

	} else if ("marketplace".equals(fieldName)) {
		productCard.marketplace = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getBooleanValue() else null

	} else if ("marketplace_blp".equals(fieldName)) {
		productCard.marketplaceBlp = blpMapper.parse(jsonParser)
	} else if ("products".equals(fieldName)) {
		if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
			val products : ArrayList<Product?> = ArrayList<Product?>()
			while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
				val item : Product?

				item = productMapper.parse(jsonParser)
				products.add(item)
			}
			productCard.products = products
		}else{
			productCard.products = null
		}
	} else if ("shop".equals(fieldName)) {
		productCard.shop = shopMapper.parse(jsonParser)
	} else {
		// Unrecognized names go to the parent mapper, so RootObject fields are still filled.
		parentObjectMapper.parseField(productCard, fieldName, jsonParser)
	}}
	 @Throws(IOException::class)
    override fun serialize(productCard : ProductCard, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd : Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

		// Null properties are left out rather than written as JSON null. Null list entries are
		// dropped, so products [p, null] serializes as a one-element array.
		if ( productCard.badgeList != null ) {
			jsonGenerator.writeFieldName("badge_list")
			jsonGenerator.writeStartArray()
			for (aProductCardBadgeListValue in productCard.badgeList!!) {
				if(aProductCardBadgeListValue != null) {
				restBadgeMapper.serialize(aProductCardBadgeListValue,jsonGenerator,true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if ( productCard.blp != null ) {
			jsonGenerator.writeFieldName("blp")
			blpMapper.serialize(productCard.blp!!,jsonGenerator,true)
		}
		if ( productCard.cartInfo != null ) {
			jsonGenerator.writeFieldName("cart_info")
			cartInfoMapper.serialize(productCard.cartInfo!!,jsonGenerator,true)
		}
		if ( productCard.ecommerceAvailable != null ) {
			jsonGenerator.writeBooleanField("ecommerce_available",productCard.ecommerceAvailable!!)
		}
		if ( productCard.marketplace != null ) {
			jsonGenerator.writeBooleanField("marketplace",productCard.marketplace!!)
		}
		if ( productCard.marketplaceBlp != null ) {
			jsonGenerator.writeFieldName("marketplace_blp")
			blpMapper.serialize(productCard.marketplaceBlp!!,jsonGenerator,true)
		}
		if ( productCard.products != null ) {
			jsonGenerator.writeFieldName("products")
			jsonGenerator.writeStartArray()
			for (aProductCardProductsValue in productCard.products!!) {
				if(aProductCardProductsValue != null) {
				productMapper.serialize(aProductCardProductsValue,jsonGenerator,true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if ( productCard.shop != null ) {
			jsonGenerator.writeFieldName("shop")
			shopMapper.serialize(productCard.shop!!,jsonGenerator,true)
		}
		// false stops the parent from opening its own object, so RootObject fields land inside
		// this card's braces.
		parentObjectMapper.serialize(productCard, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
