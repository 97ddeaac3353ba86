/*
 * Reads and writes RestCategoryNavigation as JSON with Jackson streaming. parse walks one object
 * field by field, and parseField maps the two known keys to the nested mappers and passes every
 * other key to the RootObject mapper. serialize writes the same keys and then the RootObject
 * fields. The nested and parent mappers are looked up once in the companion object and shared by
 * all calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCategoryNavigation$$JsonObjectMapper` : JsonMapper<RestCategoryNavigation>() {

    override fun parse(jsonParser: JsonParser): RestCategoryNavigation? {
        val _instance = RestCategoryNavigation()
        // On a fresh parser no token has been read yet, so this advances to the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as a JSON null or a string, is skipped and gives
        // null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val _fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(_instance, _fieldName, jsonParser)
            // If the value was left at its start token, this moves past the whole nested object or
            // array, so the next loop step lands on a field name; after a fully read value it does
            // nothing.
            jsonParser.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: RestCategoryNavigation, fieldName: String?, parser: JsonParser) {
        if ("clear_all_action" == fieldName) {
            instance.clearAllAction = restClearAllActionMapper.parse(parser)
        } else if ("menu_action" == fieldName) {
            instance.menuAction = restActionMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: RestCategoryNavigation, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.clearAllAction != null) {
            generator.writeFieldName("clear_all_action")
            restClearAllActionMapper.serialize(`object`.clearAllAction!!, generator, true)
        }
        if (`object`.menuAction != null) {
            generator.writeFieldName("menu_action")
            restActionMapper.serialize(`object`.menuAction!!, generator, true)
        }
        // Passing false makes the parent add its fields inside the object already opened here,
        // without a second pair of braces.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restClearAllActionMapper = LoganSquare.mapperFor(RestClearAllAction::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}
