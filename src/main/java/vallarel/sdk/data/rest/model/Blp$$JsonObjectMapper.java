/*
 * Converts Blp to and from JSON. Nested objects are handed to the mappers of BlpStatusHelper,
 * RestBadge and RestDealsSection, and payment_method and shipping share one BlpStatusHelper
 * mapper. parseField matches six keys and sends every other key, such as "id", to the BaseObject
 * mapper. serialize writes each nested object through its own mapper with its own braces, writes
 * final_price every time, and then lets the BaseObject mapper add the id to the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Blp$$JsonObjectMapper
        extends JsonMapper<Blp> {
    private static final JsonMapper<BaseObject> parentObjectMapper =
            LoganSquare.mapperFor(BaseObject.class);
    private static final JsonMapper<BlpStatusHelper> blpStatusHelperMapper =
            LoganSquare.mapperFor(BlpStatusHelper.class);
    private static final JsonMapper<RestBadge> restBadgeMapper =
            LoganSquare.mapperFor(RestBadge.class);
    private static final JsonMapper<RestDealsSection> restDealsSectionMapper =
            LoganSquare.mapperFor(RestDealsSection.class);

    @Override
    public Blp parse(JsonParser jsonParser) throws IOException {
        Blp instance = new Blp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Blp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("deals_section".equals(fieldName)) {
            // The nested mapper consumes the whole nested object, ending on its closing brace, so
            // skipChildren in parse then has nothing to skip. A value that is not an object, such
            // as null, gives null.
            instance.dealsSection = restDealsSectionMapper.parse(jsonParser);
        } else if ("final_price".equals(fieldName)) {
            // finalPrice is a primitive double, so a JSON null or a value that can't be converted
            // stores 0.0.
            instance.finalPrice = jsonParser.getValueAsDouble();
        } else if ("formatted_final_price".equals(fieldName)) {
            instance.formattedFinalPrice = jsonParser.getValueAsString(null);
        } else if ("loyalty_points_badge".equals(fieldName)) {
            instance.loyaltyPointsBadge = restBadgeMapper.parse(jsonParser);
        } else if ("payment_method".equals(fieldName)) {
            // A null or non-object value replaces the empty BlpStatusHelper built by the
            // constructor with null.
            instance.paymentMethod = blpStatusHelperMapper.parse(jsonParser);
        } else if ("shipping".equals(fieldName)) {
            instance.shipping = blpStatusHelperMapper.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Blp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.dealsSection != null) {
            jsonGenerator.writeFieldName("deals_section");
            // True makes the nested mapper open and close its own object after the field name.
            restDealsSectionMapper.serialize(object.dealsSection, jsonGenerator, true);
        }
        // finalPrice has no null state, so it is always written, 0.0 included.
        jsonGenerator.writeNumberField("final_price", object.finalPrice);
        if (object.formattedFinalPrice != null) {
            jsonGenerator.writeStringField("formatted_final_price", object.formattedFinalPrice);
        }
        if (object.loyaltyPointsBadge != null) {
            jsonGenerator.writeFieldName("loyalty_points_badge");
            restBadgeMapper.serialize(object.loyaltyPointsBadge, jsonGenerator, true);
        }
        if (object.paymentMethod != null) {
            jsonGenerator.writeFieldName("payment_method");
            blpStatusHelperMapper.serialize(object.paymentMethod, jsonGenerator, true);
        }
        if (object.shipping != null) {
            jsonGenerator.writeFieldName("shipping");
            blpStatusHelperMapper.serialize(object.shipping, jsonGenerator, true);
        }
        // False makes the BaseObject fields, including "id", go into the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
