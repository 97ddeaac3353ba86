/*
 * Converts Location objects to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each field to parseField.
 * parseField fills the six Location fields and passes any other name to the RootObject mapper.
 * serialize writes the non-null Location fields, then lets the RootObject mapper add its own
 * fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Location$$JsonObjectMapper extends JsonMapper<Location> {
    /**
     * Shared mapper for the RootObject superclass; parseField and serialize both fall back to it,
     * so inherited fields are handled in one place.
     */
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override
    public Location parse(JsonParser jsonParser) throws IOException {
        Location instance = new Location();
        // A fresh parser has no current token yet, so one step is taken to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of a Location.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            // Steps over any nested object or array that parseField left unread, so the next
            // nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Location instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("address_id".equals(fieldName)) {
            // A JSON null gives a null addressId; any other value goes through getValueAsLong, so
            // the text "42" becomes 42.
            instance.addressId = ((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null);
        } else if ("country_code".equals(fieldName)) {
            instance.countryCode = jsonParser.getValueAsString(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            instance.latitude = ((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsDouble() : null);
        } else if ("lng".equals(fieldName)) {
            instance.longitude = ((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsDouble() : null);
        } else if ("type".equals(fieldName)) {
            instance.addressType = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Location object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        // False lets an enclosing mapper embed these fields in an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.addressId != null) {
            generator.writeNumberField("address_id", object.addressId);
        }

        if (object.countryCode != null) {
            generator.writeStringField("country_code", object.countryCode);
        }

        if (object.label != null) {
            generator.writeStringField("label", object.label);
        }

        if (object.latitude != null) {
            generator.writeNumberField("lat", object.latitude);
        }

        if (object.longitude != null) {
            generator.writeNumberField("lng", object.longitude);
        }

        if (object.addressType != null) {
            generator.writeStringField("type", object.addressType);
        }

        // Passing false adds the RootObject fields to this same object instead of opening a nested
        // one.
        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
