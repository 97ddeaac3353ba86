/*
 * Maps SkuVariant to and from JSON. parse checks that the parser sits on an object and feeds each
 * key to parseField, which sets the variant's own fields, reads the nested sku_context with the
 * RestSkuContext mapper and gives any other key to the BaseObject mapper. serialize writes the
 * non-null fields in a fixed order, then the BaseObject fields into the same object, and writes a
 * nested context as its own braced object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuVariant$$JsonObjectMapper extends JsonMapper<SkuVariant> {
  private static final JsonMapper<RestSkuContext> restSkuContextMapper = LoganSquare.mapperFor(RestSkuContext.class);
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public SkuVariant parse(JsonParser jsonParser) throws IOException {
    SkuVariant instance = new SkuVariant();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A key whose object or array value parseField did not consume is skipped here; when
      // parseField did consume the value, the parser already sits on the closing token and nothing
      // is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuVariant instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("formatted_price".equals(fieldName)) {
      instance.formattedPrice = jsonParser.getValueAsString(null);
    } else if ("shop_count".equals(fieldName)) {
      instance.shopCount = jsonParser.getValueAsInt();
    } else if ("sku_context".equals(fieldName)) {
      instance.skuContext = restSkuContextMapper.parse(jsonParser);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // The token is checked first so "price": null keeps a null price, which serialize then
      // omits; a string like "12.5" is converted to 12.5, and other non-numbers give 0.0.
      instance.price = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("spec_value".equals(fieldName)) {
      instance.specValue = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuVariant object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.formattedPrice != null) {
      jsonGenerator.writeStringField("formatted_price", object.formattedPrice);
    }
    // shopCount is a primitive and is always written, even when 0.
    jsonGenerator.writeNumberField("shop_count", object.shopCount);
    if (object.skuContext != null) {
      jsonGenerator.writeFieldName("sku_context");
      // true makes the nested mapper write the braces around the context.
      restSkuContextMapper.serialize(object.skuContext, jsonGenerator, true);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeNumberField("price", object.price);
    }
    if (object.specValue != null) {
      jsonGenerator.writeStringField("spec_value", object.specValue);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
