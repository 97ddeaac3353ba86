/*
 * Converts AbstractSku objects to and from JSON with LoganSquare, using a Jackson streaming parser
 * and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the matching field, sends nested objects to the static per-type mappers built
 * once at class load, and passes any key it does not recognize to the BaseObject mapper. serialize
 * writes this class's fields and then asks the BaseObject mapper to add its own fields inside the
 * same braces. The keys handled here must match between parseField and serialize so that a written
 * object reads back the same.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.EcommerceInfoSection;
import vallarel.sdk.data.rest.model.RestBadge;
import vallarel.sdk.data.rest.model.SkuSections;

public final class AbstractSku$$JsonObjectMapper extends JsonMapper<AbstractSku> {
  /**
   * Mapper for the superclass. The parseField fallback and the tail of serialize both go through
   * it, so inherited fields are read and written without this class knowing them.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<ObvaNia> VALLAREL_SDK_MODEL_OBVANIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ObvaNia.class);
  private static final JsonMapper<Favorite> VALLAREL_SDK_MODEL_FAVORITE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Favorite.class);
  private static final JsonMapper<SkuSections> VALLAREL_SDK_DATA_REST_MODEL_SKUSECTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSections.class);
  private static final JsonMapper<Blp> VALLAREL_SDK_MODEL_BLP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Blp.class);
  private static final JsonMapper<EcommerceInfoSection> VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(EcommerceInfoSection.class);
  private static final JsonMapper<RestBadge> VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBadge.class);
  private static final JsonMapper<Category> VALLAREL_SDK_MODEL_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);
  private static final JsonMapper<SkuImage> VALLAREL_SDK_MODEL_SKUIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuImage.class);

  @Override
  public AbstractSku parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Parsing starts from a default-constructed AbstractSku, so any key absent from the JSON keeps
    // the constructor's default; for example, nameSource stays "display_name".
    AbstractSku instance = new AbstractSku();
    if (jsonParser.g() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object at this point is skipped whole with skipChildren and yields
    // null rather than a partly filled instance.
    if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value and lets parseField consume it. The trailing
    // skipChildren passes over any object or array that parseField left unread, which keeps the
    // loop aligned on the next key.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AbstractSku instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys are matched by exact, case-sensitive string comparison. The JSON key "images" fills the
    // single image field, and "cart_info" fills cartInfo.
    if ("badge".equals(fieldName)) {
      instance.badge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("blp".equals(fieldName)) {
      instance.blp = VALLAREL_SDK_MODEL_BLP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("category".equals(fieldName)) {
      instance.category = VALLAREL_SDK_MODEL_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comparable".equals(fieldName)) {
      instance.comparable = jsonParser.w();
    } else if ("components_count".equals(fieldName)) {
      instance.componentsCount = jsonParser.E();
    } else if ("display_name".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("ecommerce_available".equals(fieldName)) {
      instance.ecommerceAvailable = jsonParser.w();
    } else if ("ecommerce_enabled".equals(fieldName)) {
      instance.ecommerceEnabled = jsonParser.w();
    } else if ("cart_info".equals(fieldName)) {
      instance.cartInfo = VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ecommerce_price_min".equals(fieldName)) {
      instance.ecommercePriceMin = jsonParser.C();
    } else if ("favorite".equals(fieldName)) {
      instance.favorite = VALLAREL_SDK_MODEL_FAVORITE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("favorited".equals(fieldName)) {
      instance.favorited = jsonParser.w();
    } else if ("first_product_shop_info".equals(fieldName)) {
      instance.firstProductShopInfo = jsonParser.getValueAsString(null);
    } else if ("future".equals(fieldName)) {
      instance.future = jsonParser.w();
    } else if ("images".equals(fieldName)) {
      instance.image = VALLAREL_SDK_MODEL_SKUIMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_source".equals(fieldName)) {
      instance.nameSource = jsonParser.getValueAsString(null);
    } else if ("price_drop_percentage".equals(fieldName)) {
      instance.priceDropPercentage = jsonParser.C();
    } else if ("price_max".equals(fieldName)) {
      instance.priceMax = jsonParser.C();
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.C();
    } else if ("reviewscore".equals(fieldName)) {
      instance.reviewScore = jsonParser.C();
    } else if ("reviewable".equals(fieldName)) {
      instance.reviewable = jsonParser.w();
    } else if ("reviews_count".equals(fieldName)) {
      instance.reviewsCount = jsonParser.E();
    } else if ("shop_count".equals(fieldName)) {
      instance.shopCount = jsonParser.E();
    } else if ("show_spec_summary".equals(fieldName)) {
      instance.showSpecSummary = jsonParser.w();
    } else if ("show_specifications".equals(fieldName)) {
      instance.showSpecifications = jsonParser.w();
    } else if ("previews".equals(fieldName)) {
      instance.previews = VALLAREL_SDK_DATA_REST_MODEL_SKUSECTIONS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("videos".equals(fieldName)) {
      // Only a JSON array fills videos. Any other value, JSON null included, sets videos to null,
      // replacing the empty list the constructor created.
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ObvaNia> collection136 = new ArrayList<ObvaNia>();
        // Every token up to END_ARRAY is handed to the ObvaNia mapper, so each array element adds
        // one entry, in array order.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection136.add(VALLAREL_SDK_MODEL_OBVANIA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.videos = collection136;
      } else {
        instance.videos = null;
      }
    } else if ("web_uri".equals(fieldName)) {
      instance.webUri = jsonParser.getValueAsString(null);
    } else {
      // Unrecognized keys go to the BaseObject mapper; keys that mapper does not handle either are
      // left for the skipChildren in parse to step over.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AbstractSku object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is true for a standalone object. A caller that owns the surrounding braces
    // passes false, just as this method does when it calls the BaseObject mapper at the end.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference fields are written only when non-null, so a null badge, blp, category or similar
    // field produces no key at all. Primitive fields such as comparable and price_min are always
    // written, including zero or false.
    if (object.badge != null) {
      jsonGenerator.writeFieldName("badge");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(object.badge, jsonGenerator, true);
    }
    if (object.blp != null) {
      jsonGenerator.writeFieldName("blp");
      VALLAREL_SDK_MODEL_BLP__JSONOBJECTMAPPER.serialize(object.blp, jsonGenerator, true);
    }
    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      VALLAREL_SDK_MODEL_CATEGORY__JSONOBJECTMAPPER.serialize(object.category, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("comparable", object.comparable);
    jsonGenerator.writeNumberField("components_count", object.componentsCount);
    // display_name is read through getDisplayName rather than the field directly; in the shown
    // class that getter returns the field unchanged.
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("display_name", object.getDisplayName());
    }
    jsonGenerator.writeBooleanField("ecommerce_available", object.ecommerceAvailable);
    jsonGenerator.writeBooleanField("ecommerce_enabled", object.ecommerceEnabled);
    if (object.cartInfo != null) {
      jsonGenerator.writeFieldName("cart_info");
      VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER.serialize(object.cartInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("ecommerce_price_min", object.ecommercePriceMin);
    if (object.favorite != null) {
      jsonGenerator.writeFieldName("favorite");
      VALLAREL_SDK_MODEL_FAVORITE__JSONOBJECTMAPPER.serialize(object.favorite, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("favorited", object.favorited);
    if (object.firstProductShopInfo != null) {
      jsonGenerator.writeStringField("first_product_shop_info", object.firstProductShopInfo);
    }
    jsonGenerator.writeBooleanField("future", object.future);
    if (object.image != null) {
      jsonGenerator.writeFieldName("images");
      VALLAREL_SDK_MODEL_SKUIMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nameSource != null) {
      jsonGenerator.writeStringField("name_source", object.nameSource);
    }
    jsonGenerator.writeNumberField("price_drop_percentage", object.priceDropPercentage);
    jsonGenerator.writeNumberField("price_max", object.priceMax);
    jsonGenerator.writeNumberField("price_min", object.priceMin);
    jsonGenerator.writeNumberField("reviewscore", object.reviewScore);
    jsonGenerator.writeBooleanField("reviewable", object.reviewable);
    jsonGenerator.writeNumberField("reviews_count", object.reviewsCount);
    jsonGenerator.writeNumberField("shop_count", object.shopCount);
    jsonGenerator.writeBooleanField("show_spec_summary", object.showSpecSummary);
    jsonGenerator.writeBooleanField("show_specifications", object.showSpecifications);
    if (object.previews != null) {
      jsonGenerator.writeFieldName("previews");
      VALLAREL_SDK_DATA_REST_MODEL_SKUSECTIONS__JSONOBJECTMAPPER.serialize(object.previews, jsonGenerator, true);
    }
    // A null videos list omits the key. A non-null list always writes an array, even when empty,
    // and null elements are dropped, so a list of [a, null, b] comes out as a two-element array.
    List<ObvaNia> lslist = object.videos;
    if (lslist != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (ObvaNia lslistElement : lslist) {
        if (lslistElement != null) {
          VALLAREL_SDK_MODEL_OBVANIA__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.webUri != null) {
      jsonGenerator.writeStringField("web_uri", object.webUri);
    }
    // Inherited fields are appended after this class's keys, inside the same object, because false
    // stops the parent mapper from writing braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
