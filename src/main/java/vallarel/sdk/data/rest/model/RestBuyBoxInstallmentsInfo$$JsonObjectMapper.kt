/*
 * Converts RestBuyBoxInstallmentsInfo to and from JSON with the LoganSquare streaming API. The
 * nested title and action objects are handed to the shared RestText and RestAction mappers. parse
 * walks one object's fields and passes each one to parseField. serialize writes only the non-null
 * fields, so a null property and a missing key round-trip the same way.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestBuyBoxInstallmentsInfo$$JsonObjectMapper` :
    JsonMapper<RestBuyBoxInstallmentsInfo>() {

    companion object {
        /**
         * Looked up once with the companion object and reused for every nested title and action.
         */
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxInstallmentsInfo? {
        val buyBoxInstallmentsInfo = RestBuyBoxInstallmentsInfo()
        // A parser that has not started has no current token, so one step moves it onto the object
        // start. A parser already positioned by an outer mapper is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as null or an array, is skipped whole and yields
        // null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(buyBoxInstallmentsInfo, fieldName, jp)
            // Steps over the body of any key parseField ignored, so the loop resumes on the next
            // field name.
            jp.skipChildren()
        }
        return buyBoxInstallmentsInfo
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxInstallmentsInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        when {
            "action" == fieldName -> instance.action = restActionMapper.parse(jp)
            "title" == fieldName -> instance.title = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        dataModel: RestBuyBoxInstallmentsInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        dataModel.action?.also {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(it, jsonGenerator, true)
        }
        dataModel.title?.also {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
