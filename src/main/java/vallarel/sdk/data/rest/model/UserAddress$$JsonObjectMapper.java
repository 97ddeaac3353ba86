/*
 * Reads and writes UserAddress objects as JSON using Jackson's streaming tokens. parse requires
 * the input to start an object, then feeds each field name and value to parseField. parseField
 * stores every address field as a string except region_id, and hands unknown names to the
 * BaseObject mapper. serialize writes each non-null field, then lets the BaseObject mapper add its
 * fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserAddress$$JsonObjectMapper extends JsonMapper<UserAddress> {
  /**
   * Shared BaseObject mapper for inherited fields. parseField uses it as the fallback, and
   * serialize calls it at the end with writeStartAndEnd false.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public UserAddress parse(JsonParser jsonParser) throws IOException {
    // Fields missing from the JSON keep the constructor defaults: empty strings, and null for
    // regionId.
    UserAddress instance = new UserAddress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value returns null instead of an address. An array's
    // contents are skipped first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the loop's next token is
      // the following field name or the closing END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each name is matched exactly and case-sensitively, with the parser already on the value
    // token.
    if ("additional_info".equals(fieldName)) {
      instance.additionalInfo = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("floor".equals(fieldName)) {
      instance.floor = jsonParser.getValueAsString(null);
    } else if ("floor_name".equals(fieldName)) {
      instance.floorName = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Coordinates stay strings. getValueAsString turns a number token into its text, so 37.98
      // becomes "37.98", and turns a JSON null into null.
      instance.lat = jsonParser.getValueAsString(null);
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsString(null);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("region".equals(fieldName)) {
      instance.region = jsonParser.getValueAsString(null);
    } else if ("region_id".equals(fieldName)) {
      // A JSON null keeps regionId null, while any other token is read as a long; a numeric string
      // (the address editor sends every field as a string) is read as its number.
      instance.regionId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("street_name".equals(fieldName)) {
      instance.streetName = jsonParser.getValueAsString(null);
    } else if ("street_number".equals(fieldName)) {
      instance.streetNumber = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above go to the BaseObject mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every string is written only when non-null. An empty string from the constructor is still
    // written, for example "label": "".
    if (object.additionalInfo != null) {
      jsonGenerator.writeStringField("additional_info", object.additionalInfo);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.floor != null) {
      jsonGenerator.writeStringField("floor", object.floor);
    }
    if (object.floorName != null) {
      jsonGenerator.writeStringField("floor_name", object.floorName);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.lat != null) {
      jsonGenerator.writeStringField("lat", object.lat);
    }
    if (object.lng != null) {
      jsonGenerator.writeStringField("lng", object.lng);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.region != null) {
      jsonGenerator.writeStringField("region", object.region);
    }
    if (object.regionId != null) {
      // regionId is unboxed here and written as a JSON number, such as 12, so it is checked for
      // null first. A null regionId leaves the key out.
      jsonGenerator.writeNumberField("region_id", object.regionId);
    }
    if (object.streetName != null) {
      jsonGenerator.writeStringField("street_name", object.streetName);
    }
    if (object.streetNumber != null) {
      jsonGenerator.writeStringField("street_number", object.streetNumber);
    }
    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }
    // BaseObject's fields follow the address fields inside the same braces, which is why false is
    // passed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
