/*
 * Reads and writes Device objects as JSON, one field at a time through a streaming Jackson parser
 * and generator. parse loops over the object's fields and dispatches each name in parseField.
 * Names it does not list fall through to the RootObject mapper. serialize writes this type's
 * fields and then appends RootObject's fields to the same object. The free-form "additional" map
 * is the only nested value, and its entries go through the generic Object mapper.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);

    @Override
    public Device parse(com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        Device instance = new Device();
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
    public void parseField(Device instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        // "additional" is built only from a JSON object. Any other value, including null or an
        // array, sets the field to null, and parse's skipChildren then consumes an unread array.
        if ("additional".equals(fieldName)) {
            if (jsonParser2.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, Object> map1 = new HashMap<>();
                while (jsonParser2.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // On a field-name token, getText returns the key, and the next token is its
                    // value.
                    String key1 = jsonParser2.getText();
                    jsonParser2.nextToken();
                    // JSON nulls are stored as null entries instead of being dropped, so the key
                    // survives a parse and serialize round trip.
                    if (jsonParser2.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        map1.put(key1, null);
                    } else {
                        // Every other value, including nested objects and arrays, is read by the
                        // generic Object mapper.
                        map1.put(key1, OBJECT_MAPPER.parse(jsonParser2));
                    }
                }
                instance.additional = map1;
            } else {
                instance.additional = null;
            }
        } else if ("app_identifier".equals(fieldName)) {
            // getValueAsString(null) yields null for a JSON null or a non-scalar value, so such
            // text fields end up null rather than "".
            instance.appIdentifier = jsonParser2.getValueAsString(null);
        } else if ("application".equals(fieldName)) {
            // getValueAsInt falls back to 0 for null or non-numeric input. For example,
            // "application": null gives 0, not the -1 the Device constructor sets.
            instance.application = jsonParser2.getValueAsInt();
        } else if ("app_version".equals(fieldName)) {
            instance.appVersion = jsonParser2.getValueAsInt();
        } else if ("device_id".equals(fieldName)) {
            instance.deviceId = jsonParser2.getValueAsString(null);
        } else if ("fcm_token".equals(fieldName)) {
            instance.fcmToken = jsonParser2.getValueAsString(null);
        } else if ("manufacturer".equals(fieldName)) {
            instance.manufacturer = jsonParser2.getValueAsString(null);
        } else if ("model".equals(fieldName)) {
            instance.model = jsonParser2.getValueAsString(null);
        } else if ("platform".equals(fieldName)) {
            instance.platform = jsonParser2.getValueAsInt();
        } else if ("platform_version".equals(fieldName)) {
            instance.platformVersion = jsonParser2.getValueAsString(null);
        } else {
            // Names not matched above are passed to the RootObject mapper with the same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser2);
        }
    }

    @Override
    public void serialize(Device object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator2, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator2.writeStartObject();
        }
        // The map is written only when non-null. An empty map still produces "additional": {}.
        Map<String, Object> lmap = object.additional;
        if (lmap != null) {
            jsonGenerator2.writeFieldName("additional");
            jsonGenerator2.writeStartObject();
            for (Map.Entry<String, Object> entry : lmap.entrySet()) {
                jsonGenerator2.writeFieldName(entry.getKey().toString());
                // A null value is written as an explicit JSON null after the field name.
                if (entry.getValue() != null) {
                    OBJECT_MAPPER.serialize(entry.getValue(), jsonGenerator2, false);
                } else {
                    jsonGenerator2.writeNull();
                }
            }
            jsonGenerator2.writeEndObject();
        }
        if (object.appIdentifier != null) {
            jsonGenerator2.writeStringField("app_identifier", object.appIdentifier);
        }
        // Int fields are always written, so a default Device emits "application": -1 and
        // "app_version": -1. Null strings are left out entirely.
        jsonGenerator2.writeNumberField("application", object.application);
        jsonGenerator2.writeNumberField("app_version", object.appVersion);
        if (object.deviceId != null) {
            jsonGenerator2.writeStringField("device_id", object.deviceId);
        }
        if (object.fcmToken != null) {
            jsonGenerator2.writeStringField("fcm_token", object.fcmToken);
        }
        if (object.manufacturer != null) {
            jsonGenerator2.writeStringField("manufacturer", object.manufacturer);
        }
        if (object.model != null) {
            jsonGenerator2.writeStringField("model", object.model);
        }
        jsonGenerator2.writeNumberField("platform", object.platform);
        if (object.platformVersion != null) {
            jsonGenerator2.writeStringField("platform_version", object.platformVersion);
        }
        // false stops the parent from opening and closing its own object, so RootObject's fields
        // land in this one.
        parentObjectMapper.serialize(object, jsonGenerator2, false);
        if (writeStartAndEnd) {
            jsonGenerator2.writeEndObject();
        }
    }
}
