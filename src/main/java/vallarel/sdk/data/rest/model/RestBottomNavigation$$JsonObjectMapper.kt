package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBottomNavigation$$JsonObjectMapper` : JsonMapper<RestBottomNavigation>() {
    override fun parse(jsonParser: JsonParser): RestBottomNavigation? {
        val instance = RestBottomNavigation()
        // Advances onto the first token when the parser has not started.
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        // A value that is not an object is skipped and null returned.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            // Skips leftover nested content so the loop resumes at the next field name.
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(
            objectInstance: RestBottomNavigation,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("items" == fieldName) {
            // Any value for items other than an array, including JSON null, leaves the list null.
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestBottomTab>()
                // Each element is parsed in order; an element that is not an object parses to
                // null.
                while (jsonParser.H() != JsonToken.END_ARRAY) {
                    arrayList.add(restBottomTabMapper.parse(jsonParser))
                }
                objectInstance.items = arrayList
            } else {
                objectInstance.items = null
            }
        } else if ("items_color" == fieldName) {
            objectInstance.itemsColor = restItemsColorsMapper.parse(jsonParser)
        } else {
            // Unmatched names are passed to the RootObject mapper.
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            `object`: RestBottomNavigation,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.t()
        }
        val items = `object`.items
        if (items != null) {
            jsonGenerator.h("items")
            jsonGenerator.r()
            for (restBottomTab in items) {
                // Null tabs are skipped, so the written array can be shorter than the list.
                if (restBottomTab != null) {
                    restBottomTabMapper.serialize(restBottomTab, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (`object`.itemsColor != null) {
            jsonGenerator.h("items_color")
            restItemsColorsMapper.serialize(`object`.itemsColor, jsonGenerator, true)
        }
        // Base-class fields go inside the current object, so start and end are not written again.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.f()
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
