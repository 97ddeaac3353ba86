/*
 * Converts Filter objects to and from JSON with a Jackson streaming parser and generator, through
 * the LoganSquare mapper API. parse walks one JSON object key by key and hands each value to
 * parseField. parseField stores known keys in Filter fields, sends nested objects to the mappers
 * for their types, and passes unknown keys to the BaseObject mapper. serialize writes the same
 * keys in a fixed order, then lets the BaseObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestText;

public final class Filter$$JsonObjectMapper extends JsonMapper<Filter> {
  /**
   * Handles the inherited BaseObject fields: parseField sends it every unmatched key, and
   * serialize calls it with writeStartAndEnd false so its fields land inside this object.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<RestBadge> restBadgeMapper = LoganSquare.mapperFor(RestBadge.class);
  private static final JsonMapper<RestIconWithBackground> restIconWithBackgroundMapper = LoganSquare.mapperFor(RestIconWithBackground.class);
  private static final JsonMapper<RestAction> restActionMapper = LoganSquare.mapperFor(RestAction.class);

  @Override
  public Filter parse(JsonParser jsonParser) throws IOException {
    // The instance is built with the no-argument constructor, so any key missing from the JSON
    // keeps that constructor's default, such as an empty priceMin or a RestText name.
    Filter instance = new Filter();
    // At top level the parser may not have read any token yet, so it advances once. Inside a list
    // loop it already sits on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null. skipChildren moves past an array so the
    // caller's next token follows it; for a scalar or null it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Moves past a nested object or array that parseField left unread, such as an unknown key
      // the parent mapper ignores, so the next nextToken reads a field name. When the value was
      // fully read, the parser sits on an end token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Filter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. getValueAsString(null) gives null for JSON
    // null, objects and arrays, and gives text for numbers and booleans.
    if ("action".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, which overwrites any
      // earlier value.
      instance.action = restActionMapper.parse(jsonParser);
    } else if ("badge".equals(fieldName)) {
      instance.badge = restBadgeMapper.parse(jsonParser);
    } else if ("color_hex".equals(fieldName)) {
      instance.colorHex = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // count is kept as text, so "count": 12 is stored as "12".
      instance.count = jsonParser.getValueAsString(null);
    } else if ("disabled".equals(fieldName)) {
      // JSON true gives true; false, null, objects and arrays give false.
      instance.disabled = jsonParser.getValueAsBoolean();
    } else if ("formatted_price_max".equals(fieldName)) {
      instance.formattedPriceMax = jsonParser.getValueAsString(null);
    } else if ("formatted_price_min".equals(fieldName)) {
      instance.formattedPriceMin = jsonParser.getValueAsString(null);
    } else if ("group_index".equals(fieldName)) {
      // getValueAsInt truncates decimals and falls back to 0 for null or unparsable text, so 2.7
      // becomes 2.
      instance.groupIndex = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = restIconWithBackgroundMapper.parse(jsonParser);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("is_suggested".equals(fieldName)) {
      instance.isSuggested = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = restTextMapper.parse(jsonParser);
    } else if ("previewable".equals(fieldName)) {
      instance.previewable = jsonParser.getValueAsBoolean();
    } else if ("price_max".equals(fieldName)) {
      instance.priceMax = jsonParser.getValueAsString(null);
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getValueAsString(null);
    } else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.getValueAsBoolean();
    } else if ("action_url".equals(fieldName)) {
        instance.actionUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Filter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a subclass mapper can put these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference fields are written only when non-null. A null priceMin is left out and parses back
    // as "", the constructor default, not as null.
    if (object.action != null) {
        jsonGenerator.writeFieldName("action");
        restActionMapper.serialize(object.action, jsonGenerator, true);
    }
    if (object.badge != null) {
      jsonGenerator.writeFieldName("badge");
      restBadgeMapper.serialize(object.badge, jsonGenerator, true);
    }
    String str = object.colorHex;
    if (str != null) {
      jsonGenerator.writeStringField("color_hex", str);
    }
    str = object.count;
    if (str != null) {
      jsonGenerator.writeStringField("count", str);
    }
    // Primitives are always written, so false and 0 appear explicitly in the output.
    jsonGenerator.writeBooleanField("disabled", object.disabled);
    str = object.formattedPriceMax;
    if (str != null) {
      jsonGenerator.writeStringField("formatted_price_max", str);
    }
    str = object.formattedPriceMin;
    if (str != null) {
      jsonGenerator.writeStringField("formatted_price_min", str);
    }
    jsonGenerator.writeNumberField("group_index", object.groupIndex);
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      restIconWithBackgroundMapper.serialize(object.icon, jsonGenerator, true);
    }
    str = object.imageUrl;
    if (str != null) {
      jsonGenerator.writeStringField("image_url", str);
    }
    jsonGenerator.writeBooleanField("is_suggested", object.isSuggested);
    if (object.name != null) {
      jsonGenerator.writeFieldName("name");
      restTextMapper.serialize(object.name, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("previewable", object.previewable);
    str = object.priceMax;
    if (str != null) {
      jsonGenerator.writeStringField("price_max", str);
    }
    str = object.priceMin;
    if (str != null) {
      jsonGenerator.writeStringField("price_min", str);
    }
    jsonGenerator.writeBooleanField("selected", object.selected);
    str = object.actionUrl;
    if (str != null) {
      jsonGenerator.writeStringField("action_url", str);
    }
    // BaseObject's fields come after Filter's, still before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
