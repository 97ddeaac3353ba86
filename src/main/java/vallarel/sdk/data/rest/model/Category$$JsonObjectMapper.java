package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    Category instance = new Category();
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
  public void parseField(Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The parser fills some fields through setters and others directly. Today both only assign the
    // value.
    if ("active_skus_count".equals(fieldName)) {
      instance.activeSkusCount = jsonParser.A();
    } else if ("adult".equals(fieldName)) {
      instance.adult = jsonParser.u();
    } else if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.B(null);
    } else if ("children_count".equals(fieldName)) {
      instance.setChildrenCount(jsonParser.z());
    } else if ("comparable".equals(fieldName)) {
      instance.setComparable(jsonParser.u());
    } else if ("family_id".equals(fieldName)) {
      instance.setFamilyId(jsonParser.A());
    } else if ("icon_url".equals(fieldName)) {
      instance.setIconUrl(jsonParser.B(null));
    } else if ("image_orientation".equals(fieldName)) {
      instance.setImageOrientation(jsonParser.B(null));
    } else if ("image_url".equals(fieldName)) {
      instance.setImageUrl(jsonParser.B(null));
    } else if ("level".equals(fieldName)) {
      instance.setLevel(jsonParser.z());
    } else if ("match_count".equals(fieldName)) {
      instance.setMatchCount(jsonParser.z());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.B(null));
    } else if ("onclick_behaviour".equals(fieldName)) {
      instance.setOnclickBehaviour(jsonParser.B(null));
    } else if ("page_subtitle".equals(fieldName)) {
      instance.setPageSubtitle(jsonParser.B(null));
    } else if ("parent_id".equals(fieldName)) {
      instance.setParentId(jsonParser.A());
    } else if ("path".equals(fieldName)) {
      instance.setPath(jsonParser.B(null));
    } else if ("reviewable".equals(fieldName)) {
      instance.setReviewable(jsonParser.u());
    } else if ("show_shops_filter".equals(fieldName)) {
      instance.showShopsFilter = jsonParser.u();
    } else if ("show_specifications".equals(fieldName)) {
      instance.setShowSpecifications(jsonParser.u());
    } else if ("show_spec_summary".equals(fieldName)) {
      instance.setShowSpecSummary(jsonParser.u());
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.B(null);
    } else if ("unit_price_label".equals(fieldName)) {
      instance.setUnitPriceLabel(jsonParser.B(null));
    } else if ("unit_price_precision".equals(fieldName)) {
      instance.unitPricePrecision = jsonParser.z();
    } else {
      // Names not matched above go to the BaseObject mapper, so the base fields come from the same
      // object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    // Numbers and booleans are always written, so defaults such as a parent_id of -1 show up in
    // the output.
    jsonGenerator.q("active_skus_count", object.activeSkusCount);
    jsonGenerator.d("adult", object.isAdult());
    if (object.backgroundColor != null) {
      jsonGenerator.v("background_color", object.backgroundColor);
    }
    jsonGenerator.p("children_count", object.getChildrenCount());
    jsonGenerator.d("comparable", object.isComparable());
    jsonGenerator.q("family_id", object.getFamilyId());
    // Null strings are skipped. The empty-string defaults are still written.
    if (object.getIconUrl() != null) {
      jsonGenerator.v("icon_url", object.getIconUrl());
    }
    if (object.getImageOrientation() != null) {
      jsonGenerator.v("image_orientation", object.getImageOrientation());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.v("image_url", object.getImageUrl());
    }
    jsonGenerator.p("level", object.getLevel());
    jsonGenerator.p("match_count", object.getMatchCount());
    if (object.getName() != null) {
      jsonGenerator.v("name", object.getName());
    }
    if (object.getOnclickBehaviour() != null) {
      jsonGenerator.v("onclick_behaviour", object.getOnclickBehaviour());
    }
    if (object.getPageSubtitle() != null) {
      jsonGenerator.v("page_subtitle", object.getPageSubtitle());
    }
    jsonGenerator.q("parent_id", object.getParentId());
    if (object.getPath() != null) {
      jsonGenerator.v("path", object.getPath());
    }
    jsonGenerator.d("reviewable", object.isReviewable());
    jsonGenerator.d("show_shops_filter", object.isShowShopsFilter());
    jsonGenerator.d("show_specifications", object.isShowSpecifications());
    jsonGenerator.d("show_spec_summary", object.isShowSpecSummary());
    if (object.textColor != null) {
      jsonGenerator.v("text_color", object.textColor);
    }
    if (object.getUnitPriceLabel() != null) {
      jsonGenerator.v("unit_price_label", object.getUnitPriceLabel());
    }
    jsonGenerator.p("unit_price_precision", object.unitPricePrecision);
    // The parent's fields go into this object, with no braces of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
