/*
 * Converts Product to and from JSON for LoganSquare on top of the BaseObject mapping. parse walks
 * one JSON object and passes each key to parseField, which fills Product's own properties and
 * forwards any other key to the BaseObject mapper. Nested details, sizes, sku_context and shop
 * values go to their own mappers, and name goes through HtmlStringTypeConverter both ways.
 * serialize writes Product's non-null properties and then lets the BaseObject mapper append its
 * fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.util.HtmlStringTypeConverter

class `Product$$JsonObjectMapper` : JsonMapper<Product>() {
    /**
     * The mappers and the converter are looked up once per class and shared by every parse and
     * serialize call.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val htmlStringTypeConverter = HtmlStringTypeConverter()
        private val restProductDetailMapper = LoganSquare.mapperFor(RestProductDetail::class.java)
        private val productSizeMapper = LoganSquare.mapperFor(ProductSize::class.java)
        private val restSkuContextMapper = LoganSquare.mapperFor(RestSkuContext::class.java)
        private val shopMapper = LoganSquare.mapperFor(Shop::class.java)
    }

    override fun parse(parser: JsonParser): Product? {
        // Starting from Product() means a key absent from the JSON keeps its constructor default,
        // for example skuId stays -1 and details stays an empty list.
        val instance = Product()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A value that is not an object, such as JSON null, is skipped and gives null instead of a
        // Product.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass moves to a key and then to its value; skipChildren then steps over an object
        // or array that parseField left unread, and does nothing when the value was a scalar or
        // was already read to its end.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(instance, fieldName, parser)

            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: Product?,
        fieldName: String?,
        parser: JsonParser,
    ) {
        if ("category_id" == fieldName) {
            instance!!.categoryId =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsLong
                } else {
                    null
                }
        } else if ("click_url" == fieldName) {
            instance!!.clickUrl = parser.getValueAsString(null)
        } else if ("color" == fieldName) {
            instance!!.color = parser.getValueAsString(null)
        } else if ("details" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestProductDetail?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val item = restProductDetailMapper.parse(parser)
                    collection.add(item)
                }
                instance!!.details = collection
            } else {
                instance!!.details = null
            }
        } else if ("ecommerce_available" == fieldName) {
            instance!!.ecommerceAvailable =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsBoolean
                } else {
                    null
                }
        } else if ("expenses" == fieldName) {
            instance!!.expenses =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsDouble
                } else {
                    null
                }
        } else if ("formatted_expenses" == fieldName) {
            instance!!.formattedExpenses = parser.getValueAsString(null)
        } else if ("formatted_initial_price" == fieldName) {
            instance!!.formattedInitialPrice = parser.getValueAsString(null)
        } else if ("formatted_original_price" == fieldName) {
            instance!!.formattedOriginalPrice = parser.getValueAsString(null)
        } else if ("formatted_price" == fieldName) {
            instance!!.formattedPrice = parser.getValueAsString(null)
        } else if ("initial_price" == fieldName) {
            instance!!.initialPrice =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsDouble
                } else {
                    null
                }
        } else if ("marketplace" == fieldName) {
            instance!!.marketplace =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsBoolean
                } else {
                    null
                }
        } else if ("name" == fieldName) {
            // The converter reads the value itself, so any handling of null or HTML in name
            // happens there.
            instance!!.name = htmlStringTypeConverter.parse(parser)
        } else if ("original_price" == fieldName) {
            instance!!.originalPrice =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsDouble
                } else {
                    null
                }
        } else if ("price" == fieldName) {
            instance!!.price =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsDouble
                } else {
                    null
                }
        } else if ("sku_context" == fieldName) {
            instance!!.skuContext = restSkuContextMapper.parse(parser)
        } else if ("shop" == fieldName) {
            instance!!.shop = shopMapper.parse(parser)
        } else if ("shop_id" == fieldName) {
            instance!!.shopId =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsLong
                } else {
                    null
                }
        } else if ("sizes" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<ProductSize?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val item = productSizeMapper.parse(parser)
                    collection.add(item)
                }
                instance!!.sizes = collection
            } else {
                instance!!.sizes = null
            }
        } else if ("sku_id" == fieldName) {
            instance!!.skuId =
                if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsLong
                } else {
                    null
                }
        } else {
            // Keys Product does not handle go to the BaseObject mapper with the same instance, so
            // inherited fields are filled in the same pass; keys unknown there too are then
            // stepped over by skipChildren in parse.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        instance: Product,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // writeStartAndEnd is false when the caller has already opened the object and wants only
        // the fields.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Each null property is left out rather than written as null, so after a round trip it
        // comes back with its constructor default; a null skuId, for example, reads back as -1.
        instance.categoryId?.let { generator.writeNumberField("category_id", it) }
        instance.clickUrl?.let { generator.writeStringField("click_url", it) }
        instance.color?.let { generator.writeStringField("color", it) }
        // The array is written even when empty, and its null elements are left out.
        instance.details?.let {
            val list = it
            generator.writeFieldName("details")
            generator.writeStartArray()

            for (obj in list) {
                if (obj != null) {
                    restProductDetailMapper.serialize(obj, generator, true)
                }
            }

            generator.writeEndArray()
        }
        instance.ecommerceAvailable?.let { generator.writeBooleanField("ecommerce_available", it) }
        instance.expenses?.let { generator.writeNumberField("expenses", it) }
        instance.formattedExpenses?.let { generator.writeStringField("formatted_expenses", it) }
        instance.formattedInitialPrice?.let { generator.writeStringField("formatted_initial_price", it) }
        instance.formattedOriginalPrice?.let { generator.writeStringField("formatted_original_price", it) }
        instance.formattedPrice?.let { generator.writeStringField("formatted_price", it) }
        instance.initialPrice?.let { generator.writeNumberField("initial_price", it) }
        instance.marketplace?.let { generator.writeBooleanField("marketplace", it) }
        // Called even when name is null, so whether a name field is written then depends on the
        // converter.
        htmlStringTypeConverter.serialize(instance.name, "name", true, generator)
        instance.originalPrice?.let { generator.writeNumberField("original_price", it) }
        instance.price?.let { generator.writeNumberField("price", it) }
        instance.skuContext?.let {
            generator.writeFieldName("sku_context")

            restSkuContextMapper.serialize(it, generator, true)
        }
        instance.shop?.let {
            generator.writeFieldName("shop")

            shopMapper.serialize(it, generator, true)
        }
        instance.shopId?.let { generator.writeNumberField("shop_id", it) }
        instance.sizes?.let {
            val list = it
            generator.writeFieldName("sizes")
            generator.writeStartArray()

            for (obj in list) {
                if (obj != null) {
                    productSizeMapper.serialize(obj, generator, true)
                }
            }

            generator.writeEndArray()
        }
        instance.skuId?.let { generator.writeNumberField("sku_id", it) }
        // Passing false writes the BaseObject fields into this same object, so this call has to
        // come before writeEndObject.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
