/*
 * Converts SkuVariant to and from JSON for its five string keys, and delegates every other key to
 * the BaseObject mapper on both read and write. parse expects the parser to sit at or before an
 * opening brace. It loops over the keys until the closing brace and dispatches each value through
 * parseField. serialize writes the non-null strings and then the parent's fields, wrapped in
 * braces if asked.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class SkuVariant$$JsonObjectMapper extends JsonMapper<SkuVariant> {

  /**
   * Handles every key this mapper does not match, so BaseObject fields round-trip through it.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public SkuVariant parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuVariant instance = new SkuVariant();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Also reached when SkuVariation parses a skus array element that is not an object; the null
    // returned here is what ends up in that list.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on keys when a value is an object or array that parseField did not
      // consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuVariant instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // Price is kept as text, so a JSON number such as 12.5 is stored as "12.5".
      instance.price = jsonParser.getValueAsString(null);
    } else if ("spec_value".equals(fieldName)) {
      instance.specValue = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuVariant object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller is responsible for writing the surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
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
