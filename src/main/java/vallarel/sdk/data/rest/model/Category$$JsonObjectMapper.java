/*
 * Converts JSON objects to and from Category instances with Jackson's streaming API. parse checks
 * that the input is an object, then passes each key and its value to parseField. parseField maps
 * the snake_case keys onto Category, some through setters and some by direct field writes, and
 * passes unknown keys to the BaseObject mapper. serialize writes every key that parseField knows,
 * then lets the BaseObject mapper add the inherited fields to the same object. A key added to
 * Category needs a branch in both methods to survive a round trip.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  /**
   * Looked up once for the class and used in both directions for inherited and unknown keys.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    Category instance = new Category();
    // An unstarted parser is stepped onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped, and null is returned instead of a Category.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser steps onto the value, and the
    // value is stored. Any nested object or array left unread is then skipped, so the next
    // nextToken lands on the following name or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_skus_count".equals(fieldName)) {
      // Numeric and boolean keys use Jackson's lenient getters, which give 0 or false for a JSON
      // null or an unconvertible value instead of failing.
      instance.activeSkusCount = jsonParser.getValueAsLong();
    } else if ("adult".equals(fieldName)) {
      instance.adult = jsonParser.getValueAsBoolean();
    } else if ("background_color".equals(fieldName)) {
      // String keys read a JSON null as null, replacing the constructor's empty-string default for
      // that field.
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("children_count".equals(fieldName)) {
      instance.setChildrenCount(jsonParser.getValueAsInt());
    } else if ("comparable".equals(fieldName)) {
      instance.setComparable(jsonParser.getValueAsBoolean());
    } else if ("family_id".equals(fieldName)) {
      instance.setFamilyId(jsonParser.getValueAsLong());
    } else if ("icon_url".equals(fieldName)) {
      instance.setIconUrl(jsonParser.getValueAsString(null));
    } else if ("image_orientation".equals(fieldName)) {
      instance.setImageOrientation(jsonParser.getValueAsString(null));
    } else if ("image_url".equals(fieldName)) {
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("level".equals(fieldName)) {
      instance.setLevel(jsonParser.getValueAsInt());
    } else if ("match_count".equals(fieldName)) {
      instance.setMatchCount(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("onclick_behaviour".equals(fieldName)) {
      instance.setOnclickBehaviour(jsonParser.getValueAsString(null));
    } else if ("page_subtitle".equals(fieldName)) {
      instance.setPageSubtitle(jsonParser.getValueAsString(null));
    } else if ("parent_id".equals(fieldName)) {
      // "parent_id": null stores 0 here, not the -1 the constructor starts with.
      instance.setParentId(jsonParser.getValueAsLong());
    } else if ("path".equals(fieldName)) {
      instance.setPath(jsonParser.getValueAsString(null));
    } else if ("reviewable".equals(fieldName)) {
      instance.setReviewable(jsonParser.getValueAsBoolean());
    } else if ("show_shops_filter".equals(fieldName)) {
      // Like adult, active_skus_count, background_color, text_color and unit_price_precision, this
      // is assigned to the field directly because Category has no setter for it.
      instance.showShopsFilter = jsonParser.getValueAsBoolean();
    } else if ("show_specifications".equals(fieldName)) {
      instance.setShowSpecifications(jsonParser.getValueAsBoolean());
    } else if ("show_spec_summary".equals(fieldName)) {
      instance.setShowSpecSummary(jsonParser.getValueAsBoolean());
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("unit_price_label".equals(fieldName)) {
      instance.setUnitPriceLabel(jsonParser.getValueAsString(null));
    } else if ("unit_price_precision".equals(fieldName)) {
      instance.unitPricePrecision = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, even at their defaults. String fields are written only
    // when non-null, so a JSON null that parse stored comes back as a missing key.
    jsonGenerator.writeNumberField("active_skus_count", object.activeSkusCount);
    jsonGenerator.writeBooleanField("adult", object.isAdult());
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    jsonGenerator.writeNumberField("children_count", object.getChildrenCount());
    jsonGenerator.writeBooleanField("comparable", object.isComparable());
    jsonGenerator.writeNumberField("family_id", object.getFamilyId());
    if (object.getIconUrl() != null) {
      jsonGenerator.writeStringField("icon_url", object.getIconUrl());
    }
    if (object.getImageOrientation() != null) {
      jsonGenerator.writeStringField("image_orientation", object.getImageOrientation());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("image_url", object.getImageUrl());
    }
    jsonGenerator.writeNumberField("level", object.getLevel());
    jsonGenerator.writeNumberField("match_count", object.getMatchCount());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getOnclickBehaviour() != null) {
      jsonGenerator.writeStringField("onclick_behaviour", object.getOnclickBehaviour());
    }
    if (object.getPageSubtitle() != null) {
      jsonGenerator.writeStringField("page_subtitle", object.getPageSubtitle());
    }
    jsonGenerator.writeNumberField("parent_id", object.getParentId());
    if (object.getPath() != null) {
      jsonGenerator.writeStringField("path", object.getPath());
    }
    jsonGenerator.writeBooleanField("reviewable", object.isReviewable());
    jsonGenerator.writeBooleanField("show_shops_filter", object.isShowShopsFilter());
    jsonGenerator.writeBooleanField("show_specifications", object.isShowSpecifications());
    jsonGenerator.writeBooleanField("show_spec_summary", object.isShowSpecSummary());
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.getUnitPriceLabel() != null) {
      jsonGenerator.writeStringField("unit_price_label", object.getUnitPriceLabel());
    }
    jsonGenerator.writeNumberField("unit_price_precision", object.unitPricePrecision);
    // Passing false lets the parent write into this still-open object, and the closing brace is
    // written only after it.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
