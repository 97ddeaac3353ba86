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
    if (jsonParser.m() == null) {
      jsonParser.H();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.J();
      return null;
    }
    while (jsonParser.H() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.H();
      parseField(instance, fieldName, jsonParser);
      jsonParser.J();
    }
    return instance;
  }

  @Override
  public void parseField(ProductLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("format".equals(fieldName)) {
      instance.format = jsonParser.B(null);
    } else if ("full_address".equals(fieldName)) {
      instance.fullAddress = jsonParser.B(null);
    } else if ("headquarter".equals(fieldName)) {
      // Boolean fields keep their primitive type, so there is no null state for them.
      instance.headquarter = jsonParser.u();
    } else if ("info".equals(fieldName)) {
      instance.info = jsonParser.B(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.B(null);
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.B(null);
    } else if ("phones".equals(fieldName)) {
      // Only a JSON array fills phones; null or any other value sets phones to null and replaces
      // the empty default list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Array items are read up to END_ARRAY; JSON null items become null entries in the list.
        while (jsonParser.H() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.B(null);
          collection1.add(item1);
        }
        instance.phones = collection1;
      } else {
        instance.phones = null;
      }
    } else if ("pickup_point".equals(fieldName)) {
      instance.pickupPoint = jsonParser.u();
    } else if ("product".equals(fieldName)) {
      // A nested value that is not an object makes the child mapper return null, so product or
      // shop can end up null.
      instance.product = vallarel_sdk_data_rest_model_Product__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop".equals(fieldName)) {
      instance.shop = vallarel_sdk_data_rest_model_Shop__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("store".equals(fieldName)) {
      instance.store = jsonParser.u();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProductLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    if (object.format != null) {
      jsonGenerator.v("format", object.format);
    }
    if (object.fullAddress != null) {
      jsonGenerator.v("full_address", object.fullAddress);
    }
    // Booleans are always written, even when false, unlike the strings, which are skipped when
    // null.
    jsonGenerator.d("headquarter", object.headquarter);
    if (object.info != null) {
      jsonGenerator.v("info", object.info);
    }
    if (object.lat != null) {
      jsonGenerator.v("lat", object.lat);
    }
    if (object.lng != null) {
      jsonGenerator.v("lng", object.lng);
    }
    List<String> lphones = object.phones;
    // A null list leaves the phones key out entirely, while an empty list is written as [].
    if (lphones != null) {
      jsonGenerator.h("phones");
      jsonGenerator.r();
      for (String lphonesItem : lphones) {
        // Null phone entries are dropped, so the array written can be shorter than the list.
        if (lphonesItem != null) {
          jsonGenerator.u(lphonesItem);
        }
      }
      jsonGenerator.e();
    }
    jsonGenerator.d("pickup_point", object.pickupPoint);
    if (object.product != null) {
      jsonGenerator.h("product");
      // Nested objects are written with their own braces, right after their field name.
      vallarel_sdk_data_rest_model_Product__JSONOBJECTMAPPER.serialize(object.product, jsonGenerator, true);
    }
    if (object.shop != null) {
      jsonGenerator.h("shop");
      vallarel_sdk_data_rest_model_Shop__JSONOBJECTMAPPER.serialize(object.shop, jsonGenerator, true);
    }
    jsonGenerator.d("store", object.store);
    // The inherited fields are appended inside this object without a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
