/*
 * Converts RestEcommerceDeliveryPromise to and from JSON with a Jackson streaming parser and
 * generator. It passes the label to the RestText mapper and the action to the RestAction mapper.
 * parse reads each field of one object and parseField fills label or action; serialize writes back
 * only the properties that are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestEcommerceDeliveryPromise$$JsonObjectMapper` : JsonMapper<RestEcommerceDeliveryPromise>() {


    /**
     * A value that is not an object, including JSON null, is skipped and yields null instead of an
     * empty promise.
     */
    override fun parse(jp: JsonParser): RestEcommerceDeliveryPromise? {
        val instance = RestEcommerceDeliveryPromise()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(
        instance: RestEcommerceDeliveryPromise,
        fieldName: String?,
        jp: JsonParser
    ) {
        // There is no parent mapper here, so keys other than action and label are ignored, and
        // parse skips their values.
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
        } else if ("label" == fieldName) {
            instance.label = restTextMapper.parse(jp)
        }
    }


    /**
     * With writeStartAndEnd false, only the inner fields are written. A null instance or generator
     * throws.
     */
    override fun serialize(
        instance: RestEcommerceDeliveryPromise?,
        jgen: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (instance!!.action != null) {
            jgen!!.writeFieldName("action")
            restActionMapper.serialize(instance.action, jgen, true)
        }

        if (instance.label != null) {
            jgen!!.writeFieldName("label")
            restTextMapper.serialize(instance.label, jgen, true)
        }


        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    /**
     * Both nested mappers are fetched once and shared by every call.
     */
    companion object {
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)

    }
}
