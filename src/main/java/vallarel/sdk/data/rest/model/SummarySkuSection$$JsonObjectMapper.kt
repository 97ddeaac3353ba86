/*
 * Reads and writes SummarySkuSection as JSON for LoganSquare. parse checks for an object and hands
 * each key to parseField, which covers items, show_more, show_more_data, show_more_label and title
 * and gives all other keys to the RootObject mapper. Items are plain strings, and show_more_data
 * is a nested object handled by the ShowMoreDetails mapper. serialize writes the set fields, lets
 * the parent add its fields into the same object, and writes outer start and end markers only when
 * writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SummarySkuSection$$JsonObjectMapper` : JsonMapper<SummarySkuSection?>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val showMoreDetailsMapper = LoganSquare.mapperFor(
            ShowMoreDetails::class.java
        )
    }

    override fun parse(jsonParser: JsonParser): SummarySkuSection? {
        // The instance is made first and dropped when the input turns out not to be an object, in
        // which case null is returned.
        val instance = SummarySkuSection()
        if (jsonParser.p() == null) {
            jsonParser.Y()
        }
        if (jsonParser.p() != JsonToken.START_OBJECT) {
            jsonParser.Z()
            return null
        }
        // The loop stops at END_OBJECT, and each key is handed to parseField together with the
        // parser.
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.Y()
            parseField(instance, fieldName, jsonParser)
            jsonParser.Z()
        }
        return instance
    }

    override fun parseField(
        summarySkuSection: SummarySkuSection,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("items" == fieldName) {
            // A value that is not an array, such as JSON null, sets items to null instead of
            // keeping the default empty list.
            if (jsonParser.p() == JsonToken.START_ARRAY) {
                val list: MutableList<String?> = ArrayList<String?>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    // The list is typed String?, so elements that come back null are kept in
                    // place.
                    list.add(jsonParser.S(null))
                }
                summarySkuSection.items = list
            } else {
                summarySkuSection.items = null
            }
        } else if ("show_more" == fieldName) {
            val booleanValue: Boolean?
            if (jsonParser.p() != JsonToken.VALUE_NULL) {
                booleanValue = jsonParser.x()
            } else {
                booleanValue = null
            }
            summarySkuSection.showMore = booleanValue
        } else if ("show_more_data" == fieldName) {
            // Whatever the nested mapper returns, null included, replaces the default null of
            // showMoreData.
            summarySkuSection.showMoreData = showMoreDetailsMapper.parse(jsonParser)
        } else if ("show_more_label" == fieldName) {
            summarySkuSection.showMoreLabel = jsonParser.S(null)
        } else if ("title" == fieldName) {
            summarySkuSection.title = jsonParser.S(null)
        } else parentObjectMapper.parseField(summarySkuSection, fieldName, jsonParser)
    }

    override fun serialize(
        summarySkuSection: SummarySkuSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.u()
        }
        // Null items leave the key out of the output, while an empty list is written as an empty
        // array.
        val list = summarySkuSection.items
        if (list != null) {
            jsonGenerator.h("items")
            jsonGenerator.t()
            for (itemsElement in list) {
                // Null strings are skipped, so ["a", null] is written as a one-element array.
                itemsElement?.let { jsonGenerator.v(it) }
            }
            jsonGenerator.e()
        }
        if (summarySkuSection.showMore != null) {
            jsonGenerator.d("show_more", summarySkuSection.showMore!!)
        }
        if (summarySkuSection.showMoreData != null) {
            // The key is written first, and the nested mapper is told to write its own start and
            // end markers, so show_more_data comes out as a nested object.
            jsonGenerator.h("show_more_data")
            showMoreDetailsMapper.serialize(
                summarySkuSection.showMoreData!!,
                jsonGenerator,
                true
            )
        }
        if (summarySkuSection.showMoreLabel != null) {
            jsonGenerator.x("show_more_label", summarySkuSection.showMoreLabel!!)
        }
        if (summarySkuSection.title != null) {
            jsonGenerator.x("title", summarySkuSection.title!!)
        }
        // The parent writes its fields into the object opened above, so this call has to come
        // before the closing marker.
        parentObjectMapper.serialize(summarySkuSection, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
