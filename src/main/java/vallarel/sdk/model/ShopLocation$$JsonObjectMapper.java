/*
 * Converts ShopLocation to and from JSON on a Jackson streaming parser. parse steps through the
 * object's fields, and parseField sets the strings, flags, coordinates and phone list, sending
 * names it does not know to the RootObject mapper. serialize writes the same fields and then the
 * parent's, all within one object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ShopLocation$$JsonObjectMapper extends JsonMapper<ShopLocation> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  public ShopLocation parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ShopLocation instance = new ShopLocation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShopLocation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("full_address".equals(fieldName)) {
      instance.fullAddress = jsonParser.getValueAsString(null);
    } else if ("headquarter".equals(fieldName)) {
      // Values that cannot be read as a boolean, JSON null included, give false.
      instance.headquarter = jsonParser.getValueAsBoolean();
    } else if ("info".equals(fieldName)) {
      instance.info = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Values that cannot be read as a number give 0.0, which hasCoordinates treats as missing.
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsDouble();
    } else if ("phones".equals(fieldName)) {
      // A value other than an array, JSON null included, leaves phones null rather than an empty
      // list; an empty array gives an empty list, and null items are kept as null entries.
      ArrayList<String> collection1 = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
      }
      instance.phones = collection1;
    } else if ("pickup_point".equals(fieldName)) {
      instance.pickupPoint = jsonParser.getValueAsBoolean();
    } else if ("store".equals(fieldName)) {
      instance.store = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ShopLocation object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.fullAddress != null) {
      jsonGenerator.writeStringField("full_address", object.fullAddress);
    }

    // The flags and coordinates are written even when false or 0, while the string fields are left
    // out when null.
    jsonGenerator.writeBooleanField("headquarter", object.headquarter);

    if (object.info != null) {
      jsonGenerator.writeStringField("info", object.info);
    }

    jsonGenerator.writeNumberField("lat", object.lat);

    jsonGenerator.writeNumberField("lng", object.lng);

    if (object.phones != null) {
      jsonGenerator.writeFieldName("phones");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so a parsed ["a", null] is written back as ["a"] and comes back
      // one item shorter.
      for (String element1 : object.phones) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("pickup_point", object.pickupPoint);

    jsonGenerator.writeBooleanField("store", object.store);

    // The parent's fields follow this class's own, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
