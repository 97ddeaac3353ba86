/*
 * Maps RegistrationChallenge to and from JSON with Jackson streaming, and hands nested objects to
 * mappers looked up from LoganSquare. parse moves onto the outer object and passes each field's
 * value token to parseField, which chooses a branch by key name and reads arrays element by
 * element through the nested mappers. serialize writes only non-null properties, and writes the
 * property value under the JSON key "challenge". Keys that no branch matches are ignored.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

class `RegistrationChallenge$$JsonObjectMapper` : JsonMapper<RegistrationChallenge>() {
    companion object {
        /**
         * Looked up once, when this class is first used, and shared by every parse and serialize
         * call.
         */
        private val PUBLICKEYCREDENTIALDESCRIPTOR_JSONOBJECTMAPPER: JsonMapper<PublicKeyCredentialDescriptor?> =
            LoganSquare.mapperFor(PublicKeyCredentialDescriptor::class.java)
        private val RELYINGPARTY_JSONOBJECTMAPPER: JsonMapper<RelyingParty?> =
            LoganSquare.mapperFor(RelyingParty::class.java)
        private val AUTHENTICATORSELECTION_JSONOBJECTMAPPER: JsonMapper<AuthenticatorSelection?> =
            LoganSquare.mapperFor(AuthenticatorSelection::class.java)
        private val PUBLICKEYCREDENTIALPARAMETER_JSONOBJECTMAPPER: JsonMapper<PublicKeyCredentialParameter?> =
            LoganSquare.mapperFor(PublicKeyCredentialParameter::class.java)
        private val EXTENSIONS_JSONOBJECTMAPPER: JsonMapper<Extensions?> =
            LoganSquare.mapperFor(Extensions::class.java)
        private val USER_JSONOBJECTMAPPER: JsonMapper<User?> =
            LoganSquare.mapperFor(User::class.java)
    }

    override fun parse(jp: JsonParser): RegistrationChallenge? {
        val instance = RegistrationChallenge()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, such as JSON null, is skipped and gives null instead of an empty
        // challenge.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Nested mappers and the array loops stop on their closing token, which skipChildren
            // leaves alone; only an unread object or array, such as one under an unknown key, is
            // skipped here.
            jp.skipChildren()
        }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseField(
        instance: RegistrationChallenge,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("attestation" == fieldName) {
            instance.attestation = jp.getValueAsString(null)
        } else if ("authenticatorSelection" == fieldName) {
            // The nested mapper starts on the current START_OBJECT token and reads up to its
            // END_OBJECT. For a JSON null value its parse returns null, so the property is
            // cleared.
            instance.authenticatorSelection = AUTHENTICATORSELECTION_JSONOBJECTMAPPER.parse(jp)
        } else if ("excludeCredentials" == fieldName) {
            // Only an actual array is read; JSON null or any other value sets the list to null,
            // while [] gives an empty list.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection1: MutableCollection<PublicKeyCredentialDescriptor?> =
                    ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken lands on the first token of one element, which the element
                    // mapper consumes whole; a JSON null element adds null to the list.
                    collection1.add(PUBLICKEYCREDENTIALDESCRIPTOR_JSONOBJECTMAPPER.parse(jp))
                }
                instance.excludeCredentials = collection1 as List<PublicKeyCredentialDescriptor>
            } else {
                instance.excludeCredentials = null
            }
        } else if ("extensions" == fieldName) {
            instance.extensions = EXTENSIONS_JSONOBJECTMAPPER.parse(jp)
        } else if ("pubKeyCredParams" == fieldName) {
            // Same array handling as excludeCredentials: an array fills the list, and any other
            // value sets it to null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection1: MutableCollection<PublicKeyCredentialParameter?> =
                    ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(PUBLICKEYCREDENTIALPARAMETER_JSONOBJECTMAPPER.parse(jp))
                }
                instance.pubKeyCredParams = collection1 as List<PublicKeyCredentialParameter>
            } else {
                instance.pubKeyCredParams = null
            }
        } else if ("rp" == fieldName) {
            instance.rp = RELYINGPARTY_JSONOBJECTMAPPER.parse(jp)
        } else if ("timeout" == fieldName) {
            // JSON null clears timeout; any other value is read as a long.
            instance.timeout = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
        } else if ("user" == fieldName) {
            instance.user = USER_JSONOBJECTMAPPER.parse(jp)
        } else if ("challenge" == fieldName) {
            // The challenge string arrives under the key "challenge" but is kept in the property
            // value.
            instance.value = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: RegistrationChallenge,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.attestation != null) {
            jgen.writeStringField("attestation", instance.attestation)
        }
        if (instance.authenticatorSelection != null) {
            jgen.writeFieldName("authenticatorSelection")
            // Passing true lets the nested mapper write its own braces, because only the field
            // name has been written here.
            AUTHENTICATORSELECTION_JSONOBJECTMAPPER.serialize(
                instance.authenticatorSelection, jgen, true
            )
        }
        if (instance.excludeCredentials != null) {
            jgen.writeFieldName("excludeCredentials")
            jgen.writeStartArray()
            for (item in instance.excludeCredentials!!) {
                // Null elements are dropped, so a list [a, null, b] is written as a two-element
                // array.
                if (item != null) {
                    PUBLICKEYCREDENTIALDESCRIPTOR_JSONOBJECTMAPPER.serialize(item, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.extensions != null) {
            jgen.writeFieldName("extensions")
            EXTENSIONS_JSONOBJECTMAPPER.serialize(instance.extensions, jgen, true)
        }
        if (instance.pubKeyCredParams != null) {
            jgen.writeFieldName("pubKeyCredParams")
            jgen.writeStartArray()
            for (item in instance.pubKeyCredParams!!) {
                if (item != null) {
                    PUBLICKEYCREDENTIALPARAMETER_JSONOBJECTMAPPER.serialize(item, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.rp != null) {
            jgen.writeFieldName("rp")
            RELYINGPARTY_JSONOBJECTMAPPER.serialize(instance.rp, jgen, true)
        }
        if (instance.timeout != null) {
            jgen.writeNumberField("timeout", instance.timeout!!)
        }
        if (instance.user != null) {
            jgen.writeFieldName("user")
            USER_JSONOBJECTMAPPER.serialize(instance.user, jgen, true)
        }
        // Written under "challenge" so that parseField reads it back into value.
        if (instance.value != null) {
            jgen.writeStringField("challenge", instance.value)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
