/*
 * Converts Challenge to and from JSON, including its nested allowCredentials array. parse drives
 * the field loop and parseField fills each property. Each array element is delegated to the
 * Credential mapper, which is held once in the companion object, and serialize delegates each
 * non-null credential back to that mapper.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Challenge$$JsonObjectMapper` : JsonMapper<Challenge>() {

    public override fun parse(jp: JsonParser): Challenge? {
        val instance = Challenge()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * allowCredentials becomes a list only when the value is a JSON array; an empty array gives an
     * empty list, while JSON null or any non-array value leaves it null.
     */
    public override fun parseField(instance: Challenge, fieldName: String?, jp: JsonParser) {
        if ("allowCredentials" == fieldName) {
            var collection: java.util.ArrayList<Credential>?
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                collection = java.util.ArrayList<Credential>()
                // Each element read by the Credential mapper consumes its whole object, so the
                // next nextToken lands on the following element or on END_ARRAY.
                while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_DATA_REST_MODEL_AUTH_WALLET_CREDENTIAL__JSONOBJECTMAPPER.parse(jp))
                }
            } else {
                collection = null
            }
            // Because parseField has already consumed the array up to END_ARRAY, the skipChildren
            // in parse does nothing for this field.
            instance.allowCredentials = collection
        } else if ("challenge" == fieldName) {
            instance.challenge = jp.getValueAsString(null)
        } else if ("rpId" == fieldName) {
            instance.rpId = jp.getValueAsString(null)
        } else if ("userVerification" == fieldName) {
            instance.userVerification = jp.getValueAsString(null)
        }
    }

    /**
     * Fields are written as allowCredentials, rpId, userVerification, then challenge, and null
     * properties are omitted. A null list is left out, but an empty list is written as [].
     */
    public override fun serialize(instance: Challenge, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.allowCredentials != null) {
            var list = instance.allowCredentials
            jgen.writeFieldName("allowCredentials")
            jgen.writeStartArray()
            if (list != null) {
                var item: Credential?
                var iterator = list.iterator()
                while (iterator.hasNext()) {
                    item = iterator.next()
                    // Null list entries are dropped from the output, so they do not survive a
                    // round trip.
                    if (item != null) {
                        VALLAREL_SDK_DATA_REST_MODEL_AUTH_WALLET_CREDENTIAL__JSONOBJECTMAPPER.serialize(item, jgen, true)
                    }
                }
            }
            jgen.writeEndArray()
        }
        if (instance.rpId != null) {
            jgen.writeStringField("rpId", instance.rpId)
        }
        if (instance.userVerification != null) {
            jgen.writeStringField("userVerification", instance.userVerification)
        }
        if (instance.challenge != null) {
            jgen.writeStringField("challenge", instance.challenge)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * The Credential mapper is looked up through LoganSquare once, when the companion object
         * is initialised, and is shared by every parse and serialize call.
         */
        private val VALLAREL_SDK_DATA_REST_MODEL_AUTH_WALLET_CREDENTIAL__JSONOBJECTMAPPER: JsonMapper<Credential> =
            LoganSquare.mapperFor<Credential>(Credential::class.java)
    }
}
