/*
 * Maps Favorite objects to and from JSON through streaming Jackson calls. parse iterates the
 * object's fields and sends each to parseField. That method sets the matching Favorite field or
 * defers to the BaseObject mapper. serialize writes Favorite's fields, nesting the Sku through its
 * own mapper, and then lets BaseObject append its fields.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import vallarel.sdk.data.rest.model.Sku;

import java.io.IOException;

public final class Favorite$$JsonObjectMapper extends JsonMapper<Favorite> {
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
    private static final JsonMapper<Sku> SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);

    @Override
    public Favorite parse(com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        Favorite instance = new Favorite();
        if (jsonParser2.getCurrentToken() == null) {
            jsonParser2.nextToken();
        }
        if (jsonParser2.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser2.skipChildren();
            return null;
        }
        while (jsonParser2.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser2.getCurrentName();
            jsonParser2.nextToken();
            parseField(instance, fieldName, jsonParser2);
            jsonParser2.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Favorite instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        if ("have_it".equals(fieldName)) {
            // getValueAsBoolean gives false for a null or other non-boolean value, so a JSON null
            // reads as false.
            instance.haveIt = jsonParser2.getValueAsBoolean();
        } else if ("mobile_app_censored".equals(fieldName)) {
            instance.mobileAppCensored = jsonParser2.getValueAsBoolean();
        } else if ("get_absolute_threshold".equals(fieldName)) {
            Double d;
            // A boxed Double keeps "no threshold" distinct from zero. JSON null gives null, while
            // a number such as 2.5 is stored as 2.5.
            if (jsonParser2.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                d = jsonParser2.getValueAsDouble();
            } else {
                d = null;
            }
            instance.getAbsoluteThreshold = d;
        } else if ("sku".equals(fieldName)) {
            // The nested object replaces the empty Sku that the default constructor created.
            instance.sku = SKU__JSONOBJECTMAPPER.parse(jsonParser2);
        } else if ("sku_id".equals(fieldName)) {
            // getValueAsLong falls back to 0 for null or non-numeric input.
            instance.skuId = jsonParser2.getValueAsLong();
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser2.getValueAsLong();
        } else if ("user_notes".equals(fieldName)) {
            instance.userNotes = jsonParser2.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser2);
        }
    }

    @Override
    public void serialize(Favorite object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator2, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator2.writeStartObject();
        }
        // Both booleans and both ids are always written. The threshold, sku and notes appear only
        // when non-null, so a null threshold is omitted rather than written as JSON null.
        jsonGenerator2.writeBooleanField("have_it", object.haveIt);
        jsonGenerator2.writeBooleanField("mobile_app_censored", object.mobileAppCensored);
        Double d = object.getAbsoluteThreshold;
        if (d != null) {
            jsonGenerator2.writeNumberField("get_absolute_threshold", d);
        }
        if (object.sku != null) {
            jsonGenerator2.writeFieldName("sku");
            // true here because the Sku forms its own nested JSON object under "sku".
            SKU__JSONOBJECTMAPPER.serialize(object.sku, jsonGenerator2, true);
        }
        jsonGenerator2.writeNumberField("sku_id", object.skuId);
        jsonGenerator2.writeNumberField("user_id", object.userId);
        if (object.userNotes != null) {
            jsonGenerator2.writeStringField("user_notes", object.userNotes);
        }
        // false keeps BaseObject's fields inside the object already opened.
        parentObjectMapper.serialize(object, jsonGenerator2, false);
        if (writeStartAndEnd) {
            jsonGenerator2.writeEndObject();
        }
    }
}
