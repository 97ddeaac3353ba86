/*
 * Reads and writes SpecificationsSkuSection as JSON for LoganSquare. parse creates an empty
 * instance, returns null unless the input is an object, and hands each key to parseField.
 * parseField handles items, show_more, show_more_label and title itself and passes every other key
 * to the RootObject mapper. serialize writes the same four fields, then lets the parent mapper add
 * its fields to the same object. Items go through the SkuSpecification mapper in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SpecificationsSkuSection$$JsonObjectMapper` : JsonMapper<SpecificationsSkuSection?>() {
    companion object {
        /**
         * Both mappers are looked up once in the companion and shared by every instance of this
         * mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val skuSpecificationMapper = LoganSquare.mapperFor(
            SkuSpecification::class.java
        )
    }

    override fun parse(jsonParser: JsonParser): SpecificationsSkuSection? {
        // The instance is created before the token check, so a non-object input discards it and
        // the caller gets null.
        val instance = SpecificationsSkuSection()
        if (jsonParser.p() == null) {
            jsonParser.Y()
        }
        if (jsonParser.p() != JsonToken.START_OBJECT) {
            jsonParser.Z()
            return null
        }
        // The loop stops at END_OBJECT, and the value held in fieldName picks the branch taken in
        // parseField.
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.Y()
            parseField(instance, fieldName, jsonParser)
            jsonParser.Z()
        }
        return instance
    }

    override fun parseField(
        specificationsSkuSection: SpecificationsSkuSection,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("items" == fieldName) {
            // Any value that is not an array, JSON null included, sets items to null instead of
            // the constructor default of an empty list.
            if (jsonParser.p() == JsonToken.START_ARRAY) {
                val list: MutableList<SkuSpecification?> = ArrayList<SkuSpecification?>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    // The list holds nullable elements, so a null result from the nested mapper is
                    // stored as it is.
                    list.add(skuSpecificationMapper.parse(jsonParser))
                }
                specificationsSkuSection.items = list
            } else {
                specificationsSkuSection.items = null
            }
        } else if ("show_more" == fieldName) {
            val booleanValue: Boolean?
            if (jsonParser.p() != JsonToken.VALUE_NULL) {
                booleanValue = jsonParser.x()
            } else {
                booleanValue = null
            }
            specificationsSkuSection.showMore = booleanValue
        } else if ("show_more_label" == fieldName) {
            specificationsSkuSection.showMoreLabel = jsonParser.S(null)
        } else if ("title" == fieldName) {
            specificationsSkuSection.title = jsonParser.S(null)
        } else parentObjectMapper.parseField(specificationsSkuSection, fieldName, jsonParser)
    }

    override fun serialize(
        specificationsSkuSection: SpecificationsSkuSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.u()
        }
        // Null items leave out the "items" key entirely, while an empty list is written as an
        // empty array.
        val list = specificationsSkuSection.items
        if (list != null) {
            jsonGenerator.h("items")
            jsonGenerator.t()
            for (skuSpecification in list) {
                // Null elements are skipped, so a list [a, null, b] is written with two entries
                // and reads back without the null.
                skuSpecification?.let { skuSpecificationMapper.serialize(it, jsonGenerator, true) }
            }
            jsonGenerator.e()
        }
        if (specificationsSkuSection.showMore != null) {
            jsonGenerator.d("show_more", specificationsSkuSection.showMore!!)
        }
        if (specificationsSkuSection.showMoreLabel != null) {
            jsonGenerator.x("show_more_label", specificationsSkuSection.showMoreLabel!!)
        }
        if (specificationsSkuSection.title != null) {
            jsonGenerator.x("title", specificationsSkuSection.title!!)
        }
        // Passing false makes the parent write its fields into the object opened above rather than
        // a new one, so this must run before the closing marker.
        parentObjectMapper.serialize(specificationsSkuSection, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
