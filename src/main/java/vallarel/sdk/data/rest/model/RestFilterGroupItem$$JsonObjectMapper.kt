/*
 * Reads and writes RestFilterGroupItem as a JSON object. The "action" and "attributes" keys go to
 * the RestRouteAction and RestFilterGroupItemAttributes mappers, and every other key goes to the
 * RootObject mapper. The three delegate mappers are looked up once in the companion and shared by
 * every instance. parse drives a loop that passes each key to parseField. serialize writes the two
 * nested objects, each in its own braces, and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON object mapper for [RestFilterGroupItem].
 */
class `RestFilterGroupItem$$JsonObjectMapper` : JsonMapper<RestFilterGroupItem>() {
    
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val attributesMapper = LoganSquare.mapperFor(RestFilterGroupItemAttributes::class.java)
        private val actionMapper = LoganSquare.mapperFor(RestRouteAction::class.java)
    }
    
    override fun parse(jsonParser: JsonParser): RestFilterGroupItem? {
        val instance = RestFilterGroupItem()
        if (jsonParser.p() == null) {
            jsonParser.Y()
        }
        // When the token reported by p() is not START_OBJECT, the method returns null rather than
        // a partly filled item.
        if (jsonParser.p() != JsonToken.START_OBJECT) {
            jsonParser.Z()
            return null
        }
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.Y()
            parseField(instance, fieldName, jsonParser)
            jsonParser.Z()
        }
        return instance
    }
    
    override fun parseField(instance: RestFilterGroupItem?, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            instance!!.action = actionMapper.parse(jsonParser)
        } else if ("attributes" == fieldName) {
            instance!!.attributes = attributesMapper.parse(jsonParser)
        } else {
            // Keys other than "action" and "attributes" fall through here, so fields inherited
            // from RootObject are still filled.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }
    
    override fun serialize(`object`: RestFilterGroupItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.u()
        }
        if (`object`.action != null) {
            jsonGenerator.h("action")
            actionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.attributes != null) {
            jsonGenerator.h("attributes")
            attributesMapper.serialize(`object`.attributes, jsonGenerator, true)
        }
        // Passing false makes the parent's fields share this object instead of opening a nested
        // one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
