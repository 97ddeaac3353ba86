/*
 * Converts Product to and from JSON. parse reads one object and routes each field name through
 * parseField, which turns scalars into the matching fields. It sends name through
 * HtmlStringTypeConverter, shop through the Shop mapper and each sizes element through the
 * ProductSize mapper, and hands unknown names to the BaseObject mapper. serialize writes the same
 * keys, omitting null references, and ends by letting the BaseObject mapper append its fields to
 * the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Product$$JsonObjectMapper extends JsonMapper<Product> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  protected static final vallarel.sdk.util.HtmlStringTypeConverter VALLAREL_SDK_UTIL_HTMLSTRINGTYPECONVERTER = new vallarel.sdk.util.HtmlStringTypeConverter();
  private static final JsonMapper<ProductSize> VALLAREL_SDK_MODEL_PRODUCTSIZE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSize.class);
  private static final JsonMapper<Shop> VALLAREL_SDK_MODEL_SHOP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Shop.class);

  @Override
  public Product parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Fields absent from the JSON keep the no-argument constructor's defaults, such as empty
    // strings and an empty sizes list, instead of null.
    Product instance = new Product();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare value, is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value the handler left unread, so the next nextToken lands on a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Product instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("availability".equals(fieldName)) {
      // A JSON null sets availability to null, replacing the empty-string default; click_url and
      // color behave the same way.
      instance.availability = jsonParser.getValueAsString(null);
    } else if ("category_id".equals(fieldName)) {
      // getValueAsLong gives 0 for values it cannot convert, and so does every other id read
      // below.
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("expenses".equals(fieldName)) {
      // expenses keeps JSON null as null. Any other value goes through getValueAsDouble, which
      // yields 0.0 for input it cannot convert, so "abc" becomes 0.0.
      instance.expenses = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("immediate_pickup".equals(fieldName)) {
      instance.immediatePickup = jsonParser.getValueAsBoolean();
    } else if ("marketplace".equals(fieldName)) {
      instance.marketplace = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = VALLAREL_SDK_UTIL_HTMLSTRINGTYPECONVERTER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsDouble();
    } else if ("shop".equals(fieldName)) {
      instance.shop = VALLAREL_SDK_MODEL_SHOP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsLong();
    } else if ("sizes".equals(fieldName)) {
      // Only an array becomes a list; any other value, null included, sets sizes to null rather
      // than keeping the empty default.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ProductSize> collection = new ArrayList<ProductSize>();
        // Each element is parsed by the ProductSize mapper starting from its first token, and
        // whatever it returns is added without a null check.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ProductSize instanceMapped = VALLAREL_SDK_MODEL_PRODUCTSIZE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(instanceMapped);
        }
        instance.sizes = collection;
      } else {
        instance.sizes = null;
      }
    } else if ("sku_id".equals(fieldName)) {
      instance.skuId = jsonParser.getValueAsLong();
    } else {
      // Unhandled names go to the BaseObject mapper so that inherited fields are filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Product object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalavailability = object.availability;
    // Null strings are skipped, so after a JSON null was parsed the key is absent when the product
    // is written back out.
    if (lslocalavailability != null) {
      jsonGenerator.writeStringField("availability", lslocalavailability);
    }
    // Primitive fields are written on every call, including zero and false.
    jsonGenerator.writeNumberField("category_id", object.categoryId);
    String lslocalclickUrl = object.clickUrl;
    if (lslocalclickUrl != null) {
      jsonGenerator.writeStringField("click_url", lslocalclickUrl);
    }
    String lslocalcolor = object.color;
    if (lslocalcolor != null) {
      jsonGenerator.writeStringField("color", lslocalcolor);
    }
    Double lslocalexpenses = object.expenses;
    // expenses defaults to 0.0, not null, so a new Product writes it; only an explicit null leaves
    // it out.
    if (lslocalexpenses != null) {
      jsonGenerator.writeNumberField("expenses", lslocalexpenses);
    }
    jsonGenerator.writeBooleanField("immediate_pickup", object.immediatePickup);
    jsonGenerator.writeBooleanField("marketplace", object.marketplace);
    VALLAREL_SDK_UTIL_HTMLSTRINGTYPECONVERTER.serialize(object.name, "name", true, jsonGenerator);
    jsonGenerator.writeNumberField("price", object.price);
    if (object.shop != null) {
      jsonGenerator.writeFieldName("shop");
      VALLAREL_SDK_MODEL_SHOP__JSONOBJECTMAPPER.serialize(object.shop, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("shop_id", object.shopId);
    List<ProductSize> lslocalsizes = object.sizes;
    if (lslocalsizes != null) {
      jsonGenerator.writeFieldName("sizes");
      jsonGenerator.writeStartArray();
      for (ProductSize element : lslocalsizes) {
        // Null entries are skipped, so a list of [a, null, b] writes a two-element array and
        // parsing it again gives two sizes.
        if (element != null) {
          VALLAREL_SDK_MODEL_PRODUCTSIZE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("sku_id", object.skuId);

    // Passing false keeps the BaseObject fields inside this object rather than in a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
