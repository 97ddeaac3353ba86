/*
 * Reads and writes ProductLocation as JSON for LoganSquare. It covers address strings, coordinates
 * kept as text, three boolean flags, a list of phone strings and nested Product and Shop objects,
 * and passes unknown keys to the BaseObject mapper. The nested objects go through the Product and
 * Shop mappers, which are looked up once and held in static fields. parse calls parseField for
 * each key of a JSON object. serialize writes this class's keys in alphabetical order, always
 * including the three flags, then appends the parent's fields.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductLocation$$JsonObjectMapper extends JsonMapper<ProductLocation> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<Shop> vallarel_sdk_data_rest_model_Shop__JSONOBJECTMAPPER = LoganSquare.mapperFor(Shop.class);
  private static final JsonMapper<Product> vallarel_sdk_data_rest_model_Product__JSONOBJECTMAPPER = LoganSquare.mapperFor(Product.class);

  @Override
  public ProductLocation parse(JsonParser jsonParser) throws IOException {
    ProductLocation instance = new ProductLocation();
    // A parser that has not been advanced has no current token, so it moves to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array produces null rather than a ProductLocation; an array is skipped to
    // its end.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested object has been parsed, the parser sits on that object's end token, so this
      // call does nothing. It matters when a value is an object or array that parseField left
      // unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    } else if ("full_address".equals(fieldName)) {
      instance.fullAddress = jsonParser.getValueAsString(null);
    } else if ("headquarter".equals(fieldName)) {
      // A JSON true gives true; JSON null or a value Jackson cannot read as a boolean gives false.
      instance.headquarter = jsonParser.getValueAsBoolean();
    } else if ("info".equals(fieldName)) {
      instance.info = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Coordinates are stored as text, so a number 45.07 becomes "45.07".
      instance.lat = jsonParser.getValueAsString(null);
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsString(null);
    } else if ("phones".equals(fieldName)) {
      // Each array element is read as a string, so ["011 123", null] yields a two-item list whose
      // second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.phones = collection1;
      } else {
        // Any non-array value, including JSON null, replaces the constructor's empty list with
        // null, which serialize then omits.
        instance.phones = null;
      }
    } else if ("pickup_point".equals(fieldName)) {
      instance.pickupPoint = jsonParser.getValueAsBoolean();
    } else if ("product".equals(fieldName)) {
      // For JSON null the Product mapper returns null, so the default Product is replaced by null.
      // For an object it leaves the parser on that object's end token.
      instance.product = vallarel_sdk_data_rest_model_Product__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop".equals(fieldName)) {
      instance.shop = vallarel_sdk_data_rest_model_Shop__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("store".equals(fieldName)) {
      instance.store = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProductLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.fullAddress != null) {
      jsonGenerator.writeStringField("full_address", object.fullAddress);
    }
    // Flags are primitives and are written every time, even when false.
    jsonGenerator.writeBooleanField("headquarter", object.headquarter);
    if (object.info != null) {
      jsonGenerator.writeStringField("info", object.info);
    }
    if (object.lat != null) {
      jsonGenerator.writeStringField("lat", object.lat);
    }
    if (object.lng != null) {
      jsonGenerator.writeStringField("lng", object.lng);
    }
    List<String> lphones = object.phones;
    if (lphones != null) {
      jsonGenerator.writeFieldName("phones");
      jsonGenerator.writeStartArray();
      for (String lphonesItem : lphones) {
        // Null items are dropped, so the list ["a", null, "b"] is written as ["a","b"] and reads
        // back with two entries.
        if (lphonesItem != null) {
          jsonGenerator.writeString(lphonesItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("pickup_point", object.pickupPoint);
    if (object.product != null) {
      jsonGenerator.writeFieldName("product");
      // true makes the nested mapper wrap Product's fields in their own braces after the "product"
      // key name.
      vallarel_sdk_data_rest_model_Product__JSONOBJECTMAPPER.serialize(object.product, jsonGenerator, true);
    }
    if (object.shop != null) {
      jsonGenerator.writeFieldName("shop");
      vallarel_sdk_data_rest_model_Shop__JSONOBJECTMAPPER.serialize(object.shop, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("store", object.store);
    // Parent fields are written last, into the same object, without braces of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
