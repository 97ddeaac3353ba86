/*
 * Maps Personalization objects to and from JSON for LoganSquare. parseField sends "location" and
 * "payment_method" to the Location and PaymentMethod mappers, reads "adult" itself, and passes any
 * other name to the RootObject mapper. serialize handles adult first, then each nested object only
 * when it is non-null, then the RootObject fields in the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Personalization$$JsonObjectMapper extends JsonMapper<Personalization> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    /**
     * The nested-type mappers are looked up once and shared by every parse and serialize call.
     */
    private static final JsonMapper<Location> VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Location.class);

    private static final JsonMapper<PaymentMethod> VALLAREL_SDK_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaymentMethod.class);

    @Override
    public Personalization parse(JsonParser jsonParser) throws IOException {
        // The instance starts with the empty Location and PaymentMethod from the Personalization
        // constructor; they stay in place when the JSON has no such field.
        Personalization instance = new Personalization();
        if (jsonParser.g() == null) {
            jsonParser.S();
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.V();
            return null;
        }
        while (jsonParser.S() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.S();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.V();
        }
        return instance;
    }

    @Override
    public void parseField(Personalization instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("adult".equals(fieldName)) {
            instance.adult = jsonParser.w();
        } else if ("location".equals(fieldName)) {
            // The Location mapper returns null for a value that is not an object, such as a JSON
            // null, so a null location then replaces the default.
            instance.location = VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("payment_method".equals(fieldName)) {
            instance.paymentMethod = VALLAREL_SDK_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Personalization object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.H();
        }
        generator.e("adult", object.adult);

        if (object.location != null) {
            generator.h("location");
            // Passing true makes the Location mapper open and close its own object for the nested
            // value.
            VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER.serialize(object.location, generator, true);
        }

        if (object.paymentMethod != null) {
            generator.h("payment_method");
            VALLAREL_SDK_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER.serialize(object.paymentMethod, generator, true);
        }

        // Passing false keeps the RootObject fields inside this object.
        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.g();
        }
    }
}
