/*
 * Converts AppliedPriceFilters to and from JSON under the keys price_min and price_max, using the
 * same token loop as the other mappers. parseField hands any other key to the RootObject mapper.
 * serialize writes the two prices when they are non-null and then lets the RootObject mapper add
 * its fields to the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedPriceFilters$$JsonObjectMapper
        extends JsonMapper<AppliedPriceFilters> {
    private static final JsonMapper<RootObject> parentObjectMapper =
            LoganSquare.mapperFor(RootObject.class);

    @Override
    public AppliedPriceFilters parse(JsonParser jsonParser) throws IOException {
        AppliedPriceFilters instance = new AppliedPriceFilters();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key, steps to its value, lets parseField consume it, and skips any
        // unread nested value.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AppliedPriceFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("price_max".equals(fieldName)) {
            // The number is read as a double and narrowed to Float, so 19.99 is stored as the
            // nearest float. An explicit null replaces the constructor's Float.MAX_VALUE marker
            // with null, while a missing key keeps the marker; hasMaxPrice treats both as unset.
            instance.maxPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
        } else if ("price_min".equals(fieldName)) {
            instance.minPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
        } else {
            // Unmatched keys go to the RootObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(AppliedPriceFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The marker values are non-null, so a default instance writes price_max as
        // Float.MAX_VALUE and price_min as Float.MIN_VALUE instead of leaving them out.
        if (object.maxPrice != null) {
            jsonGenerator.writeNumberField("price_max", object.maxPrice);
        }
        if (object.minPrice != null) {
            jsonGenerator.writeNumberField("price_min", object.minPrice);
        }
        // False keeps the parent's fields inside the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
