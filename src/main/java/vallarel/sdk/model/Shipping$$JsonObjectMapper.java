/*
 * Maps Shipping to and from JSON. parse reads one object field by field, parseField converts each
 * known key into the matching Java field, and serialize writes the fields back. Any other key and
 * the inherited fields are handled by the RootObject mapper within the same JSON object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Shipping$$JsonObjectMapper extends JsonMapper<Shipping> {
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.RootObject> parentObjectMapper =
      com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.RootObject.class);

  @Override
  public Shipping parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Shipping instance = new Shipping();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null yields null instead of a Shipping.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Shipping instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("free".equals(fieldName)) {
      // getValueAsBoolean and getValueAsDouble fall back to false and 0.0 when the value is null
      // or can't be converted, so a JSON null leaves free false and freeFrom 0.0 rather than
      // failing.
      instance.free = jsonParser.getValueAsBoolean();
    } else if ("free_from".equals(fieldName)) {
      instance.freeFrom = jsonParser.getValueAsDouble();
    } else if ("free_from_info".equals(fieldName)) {
      // JSON null is stored as Java null, replacing the empty-string default, and a number such as
      // 25 is stored as the text "25".
      instance.freeFromInfo = jsonParser.getValueAsString(null);
    } else if ("min_price".equals(fieldName)) {
      instance.minPrice = jsonParser.getValueAsString(null);
    } else if ("shipping_cost_enabled".equals(fieldName)) {
      instance.shippingCostEnabled = jsonParser.getValueAsBoolean();
    } else {
       parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Shipping object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The primitive fields are always written, so a Shipping with no data still serializes free
    // false, free_from 0.0 and shipping_cost_enabled false. The string fields are written only
    // when non-null.
    jsonGenerator.writeBooleanField("free", object.free);
    jsonGenerator.writeNumberField("free_from", object.freeFrom);

    String lslocalFreeFromInfo = object.freeFromInfo;
    if (lslocalFreeFromInfo != null) {
      jsonGenerator.writeStringField("free_from_info", lslocalFreeFromInfo);
    }

    String lslocalMinPrice = object.minPrice;
    if (lslocalMinPrice != null) {
      jsonGenerator.writeStringField("min_price", lslocalMinPrice);
    }

    jsonGenerator.writeBooleanField("shipping_cost_enabled", object.shippingCostEnabled);

    // false keeps the RootObject fields inside the braces this call may have opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
