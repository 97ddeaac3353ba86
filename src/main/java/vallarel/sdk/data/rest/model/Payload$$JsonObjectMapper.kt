/*
 * Reads and writes Payload as JSON for LoganSquare, handing the nested payment method, merchant
 * and transaction objects to their own mappers held in the companion object. parse walks the
 * top-level object and passes each value to parseField, which fills one of five nullable
 * properties. Unlike the RootObject-based mappers, it has no parent mapper, so unknown names are
 * dropped and the parse loop skips their values. serialize writes only the non-null properties.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

class `Payload$$JsonObjectMapper` : JsonMapper<Payload>() {

    override fun parse(parser: JsonParser): Payload? {
        val instance = Payload()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A non-object top-level value, such as JSON null, is skipped and gives null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: Payload,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("allowedPaymentMethods".equals(fieldName)) {
            // A null or any other non-array value sets the list to null, while an empty array
            // gives an empty list.
            if (parser.currentToken != JsonToken.START_ARRAY) {
                instance.allowedPaymentMethods = null
                return
            }
            val collection1 = ArrayList<AllowedPaymentMethod>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                // Each element token is handed to the AllowedPaymentMethod mapper, which parses it
                // as one nested object.
                collection1.add(allowedPaymentMethodMapper.parse(parser))
            }
            instance.allowedPaymentMethods = collection1
            return
        }
        if ("apiVersion".equals(fieldName)) {
            // A JSON null keeps the value null, since intValue would throw on it; any number sets
            // it, so 2 gives apiVersion 2.
            instance.apiVersion = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.intValue
            return
        }
        if ("apiVersionMinor".equals(fieldName)) {
            instance.apiVersionMinor = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.intValue
            return
        }
        if ("merchantInfo".equals(fieldName)) {
            instance.merchantInfo = merchantInfoMapper.parse(parser)
            return
        }
        // This is the last known field; any other name falls through and is ignored.
        if ("transactionInfo".equals(fieldName)) {
            instance.transactionInfo = transactionInfoMapper.parse(parser)
        }
    }

    override fun serialize(
        instance: Payload,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val collection = instance.allowedPaymentMethods
        if (collection != null) {
            generator.writeFieldName("allowedPaymentMethods")
            generator.writeStartArray()
            for (collectionElement in collection) {
                if (collectionElement != null) {
                    // With true, the element mapper wraps each method in its own braces inside the
                    // array; null elements are left out.
                    allowedPaymentMethodMapper.serialize(collectionElement, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (instance.apiVersion != null) {
            generator.writeNumberField("apiVersion", instance.apiVersion as Int)
        }
        if (instance.apiVersionMinor != null) {
            generator.writeNumberField("apiVersionMinor", instance.apiVersionMinor as Int)
        }
        if (instance.merchantInfo != null) {
            generator.writeFieldName("merchantInfo")
            // The nested mapper writes its own START_OBJECT and END_OBJECT, right after the field
            // name written above.
            merchantInfoMapper.serialize(instance.merchantInfo!!, generator, true)
        }
        if (instance.transactionInfo != null) {
            generator.writeFieldName("transactionInfo")
            transactionInfoMapper.serialize(instance.transactionInfo!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val allowedPaymentMethodMapper: JsonMapper<AllowedPaymentMethod> = LoganSquare.mapperFor(
            AllowedPaymentMethod::class.java
        )

        private val merchantInfoMapper: JsonMapper<MerchantInfo> = LoganSquare.mapperFor(
            MerchantInfo::class.java
        )

        private val transactionInfoMapper: JsonMapper<TransactionInfo> = LoganSquare.mapperFor(
            TransactionInfo::class.java
        )
    }
}
