package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Location to and from a JSON object; keys not handled here are passed to the RootObject
 * mapper.
 */
public final class Location$$JsonObjectMapper extends JsonMapper<Location> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    /**
     * Starts from new Location(), so keys absent from the input keep the constructor defaults,
     * such as addressType "quick_address". Input that is not an object yields null, not an empty
     * Location.
     */
    @Override
    public Location parse(JsonParser jsonParser) throws IOException {
        Location instance = new Location();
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
    public void parseField(Location instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        // JSON null is stored as null for the boxed fields instead of being read as a number.
        if ("address_id".equals(fieldName)) {
            instance.addressId = ((jsonParser.g() != JsonToken.VALUE_NULL) ? jsonParser.I() : null);
        } else if ("country_code".equals(fieldName)) {
            instance.countryCode = jsonParser.O(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.O(null);
        } else if ("lat".equals(fieldName)) {
            instance.latitude = ((jsonParser.g() != JsonToken.VALUE_NULL) ? jsonParser.C() : null);
        } else if ("lng".equals(fieldName)) {
            instance.longitude = ((jsonParser.g() != JsonToken.VALUE_NULL) ? jsonParser.C() : null);
        } else if ("type".equals(fieldName)) {
            instance.addressType = jsonParser.O(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * Null fields are left out entirely rather than written as JSON null. Parent fields follow
     * this class's own keys.
     */
    @Override
    public void serialize(Location object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.H();
        }
        if (object.addressId != null) {
            generator.D("address_id", object.addressId);
        }

        if (object.countryCode != null) {
            generator.M("country_code", object.countryCode);
        }

        if (object.label != null) {
            generator.M("label", object.label);
        }

        if (object.latitude != null) {
            generator.w("lat", object.latitude);
        }

        if (object.longitude != null) {
            generator.w("lng", object.longitude);
        }

        if (object.addressType != null) {
            generator.M("type", object.addressType);
        }

        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.g();
        }
    }
}
