/*
 * Maps OrderByMethods to and from JSON for LoganSquare. "final_price" and "net_price" are read and
 * written as strings, and any other key is passed to the RootObject mapper. parse loops over the
 * pairs of one JSON object, moving the parser onto each value before parseField reads it.
 * serialize writes the non-null prices and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderByMethods$$JsonObjectMapper extends JsonMapper<OrderByMethods> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public OrderByMethods parse(JsonParser jsonParser) throws IOException {
    OrderByMethods instance = new OrderByMethods();
    // A fresh parser has no current token yet, so it is advanced once to reach the start of the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a JSON null or an array, null is returned instead of an instance; skipChildren moves
    // past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so the next iteration starts at the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderByMethods instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("final_price".equals(fieldName)) {
      // Prices are kept as text: a number such as 12.5 becomes "12.5", and JSON null becomes null.
      instance.finalPrice = jsonParser.getValueAsString(null);
    } else if ("net_price".equals(fieldName)) {
      instance.netPrice = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderByMethods object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null price is left out entirely rather than written as JSON null.
    if (object.finalPrice != null) {
      jsonGenerator.writeStringField("final_price", object.finalPrice);
    }
    if (object.netPrice != null) {
      jsonGenerator.writeStringField("net_price", object.netPrice);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
