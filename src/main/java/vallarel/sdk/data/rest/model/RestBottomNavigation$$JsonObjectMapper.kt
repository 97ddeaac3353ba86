/*
 * Reads and writes the JSON form of RestBottomNavigation with Jackson streaming. parse walks the
 * object's fields and hands each one to parseField. parseField builds the items list from a JSON
 * array through the RestBottomTab mapper, reads items_color through the RestItemsColors mapper and
 * passes any other key to the RootObject mapper. serialize mirrors this: it writes the tab array
 * and the colors object when present, then the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBottomNavigation$$JsonObjectMapper` : JsonMapper<RestBottomNavigation>() {
    override fun parse(jsonParser: JsonParser): RestBottomNavigation? {
        val instance = RestBottomNavigation()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            objectInstance: RestBottomNavigation,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        // Only an array builds a list. A JSON null or any other value sets items to null, and the
        // outer loop then skips an object value. An empty array [] still gives an empty list, not
        // null.
        if ("items" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestBottomTab>()
                // Each element is parsed in order; an element that is not an object parses to
                // null and is left out of the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val restBottomTab: RestBottomTab? = restBottomTabMapper.parse(jsonParser)
                    if (restBottomTab != null) {
                        arrayList.add(restBottomTab)
                    }
                }
                // For example, a three-element array whose middle element is a number yields a
                // list of two tabs.
                objectInstance.items = arrayList
            } else {
                objectInstance.items = null
            }
        } else if ("items_color" == fieldName) {
            objectInstance.itemsColor = restItemsColorsMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            `object`: RestBottomNavigation,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Copying items to a local lets the compiler treat it as non-null inside the check, since
        // a var property could change between reads.
        val items = `object`.items
        if (items != null) {
            jsonGenerator.writeFieldName("items")
            // An empty list is still written as [], so it survives a round trip as an empty list
            // rather than null.
            jsonGenerator.writeStartArray()
            for (restBottomTab in items) {
                if (restBottomTab != null) {
                    restBottomTabMapper.serialize(restBottomTab, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.itemsColor != null) {
            jsonGenerator.writeFieldName("items_color")
            restItemsColorsMapper.serialize(`object`.itemsColor, jsonGenerator, true)
        }
        // False keeps the RootObject fields inside this object's braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
        private val restItemsColorsMapper: JsonMapper<RestItemsColors> =
                LoganSquare.mapperFor(RestItemsColors::class.java)
        private val restBottomTabMapper: JsonMapper<RestBottomTab> =
                LoganSquare.mapperFor(RestBottomTab::class.java)
    }
}
