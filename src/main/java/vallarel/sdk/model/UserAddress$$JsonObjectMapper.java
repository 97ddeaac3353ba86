/*
 * Converts UserAddress objects to and from JSON using the LoganSquare mapper API on top of
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField copies the value into the matching UserAddress field and passes
 * any other key to the shared BaseObject mapper, so inherited fields are filled too. serialize
 * writes the non-null address fields and then lets the BaseObject mapper append its fields inside
 * the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserAddress$$JsonObjectMapper extends JsonMapper<UserAddress> {
  /**
   * Mapper for the BaseObject superclass, looked up once when the class loads; it handles keys
   * this class does not match and writes the inherited fields.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public UserAddress parse(JsonParser jsonParser) throws IOException {
    // The constructor sets every string to "", so keys missing from the JSON stay "" rather than
    // null.
    UserAddress instance = new UserAddress();
    // A fresh parser has no current token yet, so it is advanced once; a parser handed over by an
    // outer mapper is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped as a whole and
    // gives null, so the caller's parser ends up after that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, moves to its value and parses it; skipChildren then jumps past any
    // object or array left unread, so the next step lands on the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("additional_info".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into null, replacing the "" default, and gives the
      // text of numbers, so 12 becomes "12".
      instance.additionalInfo = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Coordinates are kept as text: a JSON number 41.9 is stored as "41.9".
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
      // The explicit VALUE_NULL check keeps a JSON null apart from 0: 7 gives 7L, null gives null.
      instance.regionId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("street_name".equals(fieldName)) {
      instance.streetName = jsonParser.getValueAsString(null);
    } else if ("street_number".equals(fieldName)) {
      instance.streetNumber = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      // Keys this class does not know go to the BaseObject mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The flag is false when another mapper has already opened the object and only wants the
    // fields written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null; the constructor's "" defaults are
    // written as empty strings.
    if (object.additionalInfo != null) {
      jsonGenerator.writeStringField("additional_info", object.additionalInfo);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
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

    // The BaseObject fields go into the same object, so false is passed to stop a second object
    // from being opened; this must run before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
