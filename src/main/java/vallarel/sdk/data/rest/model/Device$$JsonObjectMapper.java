/*
 * Converts Device to and from JSON with the LoganSquare streaming API over Jackson tokens. parse
 * steps through the object's fields and passes each one to parseField. parseField maps the
 * snake_case keys onto Device fields and hands any unknown name to the RootObject mapper. The
 * "additional" object becomes a HashMap whose values go through the generic Object mapper.
 * serialize writes this class's fields first and then the parent's fields into the same JSON
 * object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
  private static final JsonMapper<RootObject> parentObjectMapper =
          LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

  @Override
  public Device parse(JsonParser jp) throws IOException {
    Device object = new Device();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Device object, String fieldName, JsonParser jp) throws IOException {
    if ("additional".equals(fieldName)) {
      // Only a JSON object fills the map; a null, an array or a scalar here sets additional to
      // null and replaces the empty map the constructor made.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        object.additional = null;
      } else {
        Map<String, Object> map = new HashMap<String, Object>();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          // Inside this loop the current token is a field name, so getText gives the key, and the
          // next token is its value.
          String key = jp.getText();
          jp.nextToken();
          // A JSON null is stored as a null entry so the key is kept, e.g. {"a":null} gives a map
          // with "a" mapped to null.
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, objectMapper.parse(jp));
          }
        }
        object.additional = map;
      }
    } else if ("app_identifier".equals(fieldName)) {
      // A number or boolean is kept as its text, while a JSON null, an object or an array gives
      // null.
      object.appIdentifier = jp.getValueAsString(null);
    } else if ("application".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value can't be read as an int, so a JSON null or
      // non-numeric text becomes 0, while a key that is absent keeps the constructor default.
      object.application = jp.getValueAsInt();
    } else if ("app_version".equals(fieldName)) {
      object.appVersion = jp.getValueAsInt();
    } else if ("device_id".equals(fieldName)) {
      object.deviceId = jp.getValueAsString(null);
    } else if ("fcm_token".equals(fieldName)) {
      object.fcmToken = jp.getValueAsString(null);
    } else if ("manufacturer".equals(fieldName)) {
      object.manufacturer = jp.getValueAsString(null);
    } else if ("model".equals(fieldName)) {
      object.model = jp.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      object.platform = jp.getValueAsInt();
    } else if ("platform_version".equals(fieldName)) {
      object.platformVersion = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator jgen, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    Map<String, Object> lslocaladditional = object.additional;
    if (lslocaladditional != null) {
      jgen.writeFieldName("additional");
      jgen.writeStartObject();

      // Each key is written even when its value is null, so a round trip keeps null entries.
      for (Map.Entry<String, Object> entry : lslocaladditional.entrySet()) {
        jgen.writeFieldName(entry.getKey().toString());

        // A null entry is written as a JSON null value.
        if (entry.getValue() != null) {
          objectMapper.serialize(entry.getValue(), jgen, false);

        } else {
          jgen.writeNull();
        }
      }
      jgen.writeEndObject();
    }
    if (object.appIdentifier != null) {
      jgen.writeStringField("app_identifier", object.appIdentifier);
    }
    // The three int fields are written every time, even at their -1 or 0 defaults, while each
    // String field is written only when it is non-null.
    jgen.writeNumberField("application", object.application);
    jgen.writeNumberField("app_version", object.appVersion);
    if (object.deviceId != null) {
      jgen.writeStringField("device_id", object.deviceId);
    }
    if (object.fcmToken != null) {
      jgen.writeStringField("fcm_token", object.fcmToken);
    }
    if (object.manufacturer != null) {
      jgen.writeStringField("manufacturer", object.manufacturer);
    }
    if (object.model != null) {
      jgen.writeStringField("model", object.model);
    }
    jgen.writeNumberField("platform", object.platform);
    if (object.platformVersion != null) {
      jgen.writeStringField("platform_version", object.platformVersion);
    }
    // The parent's fields go after this class's fields, inside the object this method opened.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
