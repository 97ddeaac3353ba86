/*
 * Converts between JSON objects and Filter instances using Jackson streaming calls and the wire
 * names such as color_hex and price_min. parse walks one object's entries and hands each one to
 * parseField, which sets the matching Filter field or passes names it does not know to the
 * BaseObject mapper. serialize writes the Filter fields and then lets the BaseObject mapper add
 * its own fields to the same object. The nested badge value goes through the RestBadge mapper in
 * both directions.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import vallarel.sdk.data.rest.model.RestBadge;

public final class Filter$$JsonObjectMapper extends JsonMapper<Filter> {
  /**
   * These mappers are looked up once per class load and shared by every call; the parent mapper
   * covers the fields Filter inherits from BaseObject.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<RestBadge> restBadgeMapper = LoganSquare.mapperFor(RestBadge.class);

  @Override
  public Filter parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Filter instance = new Filter();
    // On a fresh parser no token has been read yet, so one is pulled before checking for the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a Filter.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past any nested object or array that parseField left unread, so the
      // next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Filter instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("badge".equals(fieldName)) {
      instance.badge = restBadgeMapper.parse(jsonParser);
    } else if ("color_hex".equals(fieldName)) {
      instance.colorHex = jsonParser.getValueAsString(null);
    } else if ("explanation".equals(fieldName)) {
      instance.explanation = jsonParser.getValueAsString(null);
    } else if ("group_index".equals(fieldName)) {
      // Jackson's getValueAsInt and getValueAsBoolean fall back to 0 and false when the value
      // cannot be converted.
      instance.groupIndex = jsonParser.getValueAsInt();
    } else if ("hidden".equals(fieldName)) {
      instance.hidden = jsonParser.getValueAsBoolean();
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price_max".equals(fieldName)) {
      instance.priceMax = jsonParser.getValueAsString(null);
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Filter object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.badge != null) {
      jsonGenerator.writeFieldName("badge");
      restBadgeMapper.serialize(object.badge, jsonGenerator, true);
    }

    if (object.colorHex != null) {
      jsonGenerator.writeStringField("color_hex", object.colorHex);
    }

    if (object.explanation != null) {
      jsonGenerator.writeStringField("explanation", object.explanation);
    }

    // Primitive fields are written on every call, even at 0 or false, while null strings and a
    // null badge are left out.
    jsonGenerator.writeNumberField("group_index", object.groupIndex);
    jsonGenerator.writeBooleanField("hidden", object.hidden);
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }

    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.priceMax != null) {
      jsonGenerator.writeStringField("price_max", object.priceMax);
    }

    if (object.priceMin != null) {
      jsonGenerator.writeStringField("price_min", object.priceMin);
    }

    // Passing false makes the parent mapper add its fields inside this object instead of opening a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
