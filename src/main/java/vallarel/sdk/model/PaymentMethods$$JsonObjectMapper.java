/*
 * Maps PaymentMethods objects to and from JSON for LoganSquare using Jackson's streaming API.
 * parse walks one object and routes each field through parseField, which sets four boolean flags
 * and the installments string and passes other names to the RootObject mapper. serialize writes
 * all four flags, installments only when it is non-null, and then the RootObject fields into the
 * same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PaymentMethods$$JsonObjectMapper extends JsonMapper<PaymentMethods> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override
    public PaymentMethods parse(JsonParser jsonParser) throws IOException {
        PaymentMethods instance = new PaymentMethods();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PaymentMethods instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("bank".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true; for an integer it gives true when the
            // value is nonzero, so 1 reads as true. A JSON null gives false.
            instance.bank = jsonParser.getValueAsBoolean();
        } else if ("credit_card".equals(fieldName)) {
            instance.creditCard = jsonParser.getValueAsBoolean();
        } else if ("installments".equals(fieldName)) {
            // installments is kept as text: a JSON number becomes its text form, and a JSON null
            // becomes null.
            instance.installments = jsonParser.getValueAsString(null);
        } else if ("paypal".equals(fieldName)) {
            instance.paypal = jsonParser.getValueAsBoolean();
        } else if ("spot_cash".equals(fieldName)) {
            instance.spotCash = jsonParser.getValueAsBoolean();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PaymentMethods object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // The flags are primitives and are always written, so flags absent from the input come
        // back out as false.
        generator.writeBooleanField("bank", object.bank);

        generator.writeBooleanField("credit_card", object.creditCard);

        if (object.installments != null) {
            generator.writeStringField("installments", object.installments);
        }

        generator.writeBooleanField("paypal", object.paypal);

        generator.writeBooleanField("spot_cash", object.spotCash);

        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
