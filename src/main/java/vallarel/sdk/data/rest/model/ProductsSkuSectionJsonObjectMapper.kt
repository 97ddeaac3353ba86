/*
 * Maps ProductsSkuSection to and from JSON, field by field, with Jackson's streaming parser and
 * generator, using the JSON names declared on the class. parse creates a default instance and
 * hands each field to parseField. parseField fills the known names and passes any other name to
 * the RootObject mapper. serialize writes each non-null field, then lets the RootObject mapper add
 * its fields into the same JSON object. Badges, product card lists and sponsored sections are
 * handled by their own mappers, which the companion holds.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `ProductsSkuSection$$JsonObjectMapper` : JsonMapper<ProductsSkuSection>() {

    companion object {
        @JvmField private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        @JvmField private val VALLAREL_SDK_DATA_REST_MODEL_PRODUCTCARDSLIST__JSONOBJECTMAPPER: JsonMapper<ProductCardsList> = LoganSquare.mapperFor(ProductCardsList::class.java)
        @JvmField private val VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
        /**
         * The sponsored section reuses a mapper for this same type, looked up through LoganSquare.
         */
        @JvmField private val VALLAREL_SDK_DATA_REST_MODEL_PRODUCTSSKUSECTION__JSONOBJECTMAPPER: JsonMapper<ProductsSkuSection> = LoganSquare.mapperFor(ProductsSkuSection::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ProductsSkuSection? {
        // Starts from the constructor defaults. Fields absent from the JSON keep them, such as
        // title "" and showMore false, while fields present as JSON null overwrite them with null.
        val instance = ProductsSkuSection()
        if ((jsonParser.currentToken == null)) {
            jsonParser.nextToken()
        }
        // Any value other than an object yields null after its children are skipped, so a nested
        // array or scalar is consumed without being parsed.
        if ((jsonParser.currentToken != JsonToken.START_OBJECT)) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass moves onto a field name, then onto its value before calling parseField.
        // skipChildren afterwards steps past any structured value that parseField left unread, so
        // the next pass lands on the next name.
        while ((jsonParser.nextToken() != JsonToken.END_OBJECT)) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ProductsSkuSection, fieldName: String?, jsonParser: JsonParser) {
        when(fieldName) {
            "advertising_badge" -> instance.advertisingBadge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(jsonParser)
            "explanation" -> instance.explanation = jsonParser.getValueAsString(null)
            "items" -> {
                // A non-array value for items, including JSON null, sets items to null rather than
                // to an empty list. Array elements that are not objects are added as null by the
                // nested mapper.
                if ((jsonParser.currentToken == JsonToken.START_ARRAY)) {
                    val collection = ArrayList<ProductCardsList?>()
                    while ((jsonParser.nextToken() != JsonToken.END_ARRAY)) {
                        val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_PRODUCTCARDSLIST__JSONOBJECTMAPPER.parse(jsonParser)
                        collection.add(mappedObject)
                    }
                    instance.items = collection
                } else {
                    instance.items = null
                }
            }
            "separator_title" -> instance.separatorTitle = jsonParser.getValueAsString(null)
            "show_more" -> {
                // A non-null value is converted by valueAsBoolean, while JSON null stores null
                // rather than keeping the false default.
                if ((jsonParser.currentToken != JsonToken.VALUE_NULL)) {
                    instance.showMore = jsonParser.valueAsBoolean
                } else {
                    instance.showMore = null
                }
            }
            "show_more_label" -> instance.showMoreLabel = jsonParser.getValueAsString(null)
            "sponsored_product_cards" -> instance.sponsoredSection = VALLAREL_SDK_DATA_REST_MODEL_PRODUCTSSKUSECTION__JSONOBJECTMAPPER.parse(jsonParser)
            "title" -> instance.title = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ProductsSkuSection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Fields are written in alphabetical order of their JSON names, each only when it is
        // non-null.
        if (`object`.advertisingBadge != null) {
            jsonGenerator.writeFieldName("advertising_badge")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(`object`.advertisingBadge!!, jsonGenerator, true)
        }
        if (`object`.explanation != null) {
            jsonGenerator.writeStringField("explanation", `object`.explanation)
        }
        if (`object`.items != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            // Null elements are left out, so a list of [a, null] comes back as [a] through JSON,
            // while a parcel keeps the null.
            for (obj in `object`.items!!) {
                if (obj != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_PRODUCTCARDSLIST__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.separatorTitle != null) {
            jsonGenerator.writeStringField("separator_title", `object`.separatorTitle)
        }
        if (`object`.showMore != null) {
            jsonGenerator.writeBooleanField("show_more", `object`.showMore!!)
        }
        if (`object`.showMoreLabel != null) {
            jsonGenerator.writeStringField("show_more_label", `object`.showMoreLabel)
        }
        if (`object`.sponsoredSection != null) {
            jsonGenerator.writeFieldName("sponsored_product_cards")
            VALLAREL_SDK_DATA_REST_MODEL_PRODUCTSSKUSECTION__JSONOBJECTMAPPER.serialize(`object`.sponsoredSection!!, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }

        // Called with writeStartAndEnd false, so the parent's fields are written inside this
        // object before it is closed.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
