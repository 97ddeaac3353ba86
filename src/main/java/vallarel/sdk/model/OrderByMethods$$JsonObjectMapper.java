/*
 * Maps OrderByMethods objects to and from JSON for LoganSquare using Jackson's streaming API.
 * parse walks one object and sends each field to parseField, which fills the two price strings and
 * hands other names to the RootObject mapper. serialize writes the non-null prices, then adds the
 * RootObject fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderByMethods$$JsonObjectMapper extends JsonMapper<OrderByMethods> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override
    public OrderByMethods parse(JsonParser jsonParser) throws IOException {
        OrderByMethods instance = new OrderByMethods();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, including a JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            // Skips any nested structure left unread, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderByMethods instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("final_price".equals(fieldName)) {
            // getValueAsString also converts scalar values: a JSON number 12.5 is stored as
            // "12.5", and a JSON null stores null.
            instance.finalPrice = jsonParser.getValueAsString(null);
        } else if ("net_price".equals(fieldName)) {
            instance.netPrice = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(OrderByMethods object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.finalPrice != null) {
            generator.writeStringField("final_price", object.finalPrice);
        }

        if (object.netPrice != null) {
            generator.writeStringField("net_price", object.netPrice);
        }

        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
