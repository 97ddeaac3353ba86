/*
 * Converts AbstractSku objects to and from JSON with the Jackson streaming parser and generator,
 * following the LoganSquare mapper contract. parse walks one JSON object key by key and hands each
 * value to parseField. parseField matches the key to a field, delegates nested objects and arrays
 * to the per-type mappers held in static fields, and passes any unmatched key to the BaseObject
 * mapper. serialize writes this type's fields and then the BaseObject fields into the same JSON
 * object. The instance starts from AbstractSku's no-arg constructor, so keys missing from the
 * input keep the defaults set there.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestText;

public final class AbstractSku$$JsonObjectMapper extends JsonMapper<AbstractSku> {
  /**
   * Mapper for the superclass: parseField falls back to it for unknown keys, and serialize appends
   * its fields. This puts inherited BaseObject fields inside the same JSON object as this type's
   * fields.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  /**
   * Each nested type has one mapper, looked up once when the class loads and shared by every parse
   * and serialize call; badge and advertising_badge both use the RestBadge mapper.
   */
  private static final JsonMapper<SkuImage> skuImageMapper = LoganSquare.mapperFor(SkuImage.class);
  private static final JsonMapper<RestSkuContext> restSkuContextMapper = LoganSquare.mapperFor(RestSkuContext.class);
  private static final JsonMapper<RestSkuPreviews> restSkuPreviewsMapper = LoganSquare.mapperFor(RestSkuPreviews.class);
  private static final JsonMapper<RestYoutubeVideo> restYoutubeVideoMapper = LoganSquare.mapperFor(RestYoutubeVideo.class);
  private static final JsonMapper<RestBadge> restBadgeMapper = LoganSquare.mapperFor(RestBadge.class);
  private static final JsonMapper<RestAction> restActionMapper = LoganSquare.mapperFor(RestAction.class);
  private static final JsonMapper<RestSpecListItem> restSpecListItemMapper = LoganSquare.mapperFor(RestSpecListItem.class);
  private static final JsonMapper<Category> categoryMapper = LoganSquare.mapperFor(Category.class);
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<RestExtendedBadge> restExtendedBadgeMapper = LoganSquare.mapperFor(RestExtendedBadge.class);
  private static final JsonMapper<EcommerceInfoSection> ecommerceInfoSectionMapper = LoganSquare.mapperFor(EcommerceInfoSection.class);
  private static final JsonMapper<Blp> blpMapper = LoganSquare.mapperFor(Blp.class);
  private static final JsonMapper<RestFavorite> restFavoriteMapper = LoganSquare.mapperFor(RestFavorite.class);

  @Override
  public AbstractSku parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so its constructor defaults stay in place for
    // every key the input leaves out.
    AbstractSku instance = new AbstractSku();
    // A fresh parser has no current token yet, so advancing once puts it on the first token. A
    // parser already positioned on a value, as when this mapper reads a nested value, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object start, such as a JSON null or a number, makes the method
    // return null. skipChildren passes over an array so the caller's parser stays balanced, and
    // does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, this
      // jumps to the matching end so the next nextToken lands on the following key. After a
      // scalar, or a nested value a mapper already read to its end token, it has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AbstractSku instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are checked with equals along one chain, and a key that appears twice is assigned
    // twice, so its last occurrence wins. Nested mappers return null for a JSON null, so
    // "advertising_badge": null leaves the field null.
    if ("advertising_badge".equals(fieldName)) {
      instance.advertisingBadge = restBadgeMapper.parse(jsonParser);
    } else if ("badge".equals(fieldName)) {
      instance.badge = restBadgeMapper.parse(jsonParser);
    } else if ("blp".equals(fieldName)) {
      instance.blp = blpMapper.parse(jsonParser);
    } else if ("bottom_badge".equals(fieldName)) {
      instance.bottomBadge = restExtendedBadgeMapper.parse(jsonParser);
    } else if ("category".equals(fieldName)) {
      // A JSON null or non-object here replaces the constructor's default Category with null.
      instance.category = categoryMapper.parse(jsonParser);
    } else if ("comments_count".equals(fieldName)) {
      instance.commentsCount = jsonParser.getIntValue();
    } else if ("comparable".equals(fieldName)) {
      instance.comparable = jsonParser.getBooleanValue();
    } else if ("components_count".equals(fieldName)) {
      instance.componentsCount = jsonParser.getIntValue();
    } else if ("is_digital_good".equals(fieldName)) {
      instance.digitalGood = jsonParser.getBooleanValue();
    } else if ("display_name".equals(fieldName)) {
      // getValueAsString with a null default turns a JSON null, object or array into null, while a
      // number or boolean comes back as its text, e.g. 42 becomes "42".
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("ecommerce_available".equals(fieldName)) {
      instance.ecommerceAvailable = jsonParser.getBooleanValue();
    } else if ("ecommerce_enabled".equals(fieldName)) {
      instance.ecommerceEnabled = jsonParser.getBooleanValue();
    } else if ("cart_info".equals(fieldName)) {
      instance.cartInfo = ecommerceInfoSectionMapper.parse(jsonParser);
    } else if ("ecommerce_price_min".equals(fieldName)) {
      instance.ecommercePriceMin = jsonParser.getDoubleValue();
    } else if ("favorable".equals(fieldName)) {
      instance.favorable = jsonParser.getBooleanValue();
    } else if ("favorite".equals(fieldName)) {
      instance.favorite = restFavoriteMapper.parse(jsonParser);
    } else if ("favorited".equals(fieldName)) {
      instance.favorited = jsonParser.getBooleanValue();
    } else if ("first_product_shop_info".equals(fieldName)) {
      instance.firstProductShopInfo = jsonParser.getValueAsString(null);
    } else if ("formatted_ecommerce_price_min".equals(fieldName)) {
      instance.formattedEcommercePriceMin = jsonParser.getValueAsString(null);
    } else if ("formatted_price_min".equals(fieldName)) {
      instance.formattedPriceMin = jsonParser.getValueAsString(null);
    } else if ("future".equals(fieldName)) {
      instance.future = jsonParser.getBooleanValue();
    } else if ("images".equals(fieldName)) {
      // As with category, a JSON null replaces the constructor's default SkuImage with null.
      instance.images = skuImageMapper.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_source".equals(fieldName)) {
      instance.nameSource = jsonParser.getValueAsString(null);
    } else if ("price_drop_percentage".equals(fieldName)) {
      instance.priceDropPercentage = jsonParser.getDoubleValue();
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getDoubleValue();
    } else if ("price_notifiable".equals(fieldName)) {
      instance.priceNotifiable = jsonParser.getBooleanValue();
    } else if ("report_action".equals(fieldName)) {
      instance.reportAction = restActionMapper.parse(jsonParser);
    } else if ("previews".equals(fieldName)) {
      instance.previews = restSkuPreviewsMapper.parse(jsonParser);
    } else if ("reviewscore".equals(fieldName)) {
      // Checking for VALUE_NULL first keeps a JSON null as a null Double instead of reading a
      // number: "reviewscore": null gives null, and "reviewscore": 4.5 gives 4.5.
      instance.reviewScore = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getDoubleValue()) : null;
    } else if ("reviewable".equals(fieldName)) {
      instance.reviewable = jsonParser.getBooleanValue();
    } else if ("reviews_count".equals(fieldName)) {
      // Same null handling as reviewscore, giving a null Integer for a JSON null.
      instance.reviewsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getIntValue()) : null;
    } else if ("shop_count".equals(fieldName)) {
      instance.shopCount = jsonParser.getIntValue();
    } else if ("show_spec_summary".equals(fieldName)) {
      instance.showSpecSummary = jsonParser.getBooleanValue();
    } else if ("show_specifications".equals(fieldName)) {
      instance.showSpecifications = jsonParser.getBooleanValue();
    } else if ("sku_context".equals(fieldName)) {
      instance.skuContext = restSkuContextMapper.parse(jsonParser);
    } else if ("spec_list".equals(fieldName)) {
      // Only an array is read as a list; any other value, including null, sets specList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestSpecListItem> collection1 = new ArrayList<RestSpecListItem>();
        // Each nextToken moves onto the next element, and the element mapper reads it through its
        // closing token, so the loop then sees the next element or END_ARRAY. A null element
        // parses to null and is still added, so [{...}, null] gives a two-entry list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSpecListItem value1 = restSpecListItemMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.specList = collection1;
      } else {
        instance.specList = null;
      }
    } else if ("sticky_offering".equals(fieldName)) {
      instance.stickyOffering = jsonParser.getBooleanValue();
    } else if ("syncable".equals(fieldName)) {
      instance.syncable = jsonParser.getBooleanValue();
    } else if ("text_subtitle".equals(fieldName)) {
      instance.textSubtitle = restTextMapper.parse(jsonParser);
    } else if ("videos".equals(fieldName)) {
      // A non-array value sets videos to null, replacing the empty list the constructor creates.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestYoutubeVideo> collection1 = new ArrayList<RestYoutubeVideo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestYoutubeVideo value1 = restYoutubeVideoMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.videos = collection1;
      } else {
        instance.videos = null;
      }
    } else if ("web_uri".equals(fieldName)) {
      instance.webUri = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the BaseObject mapper; parse skips any nested value it leaves
      // unread once this returns.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AbstractSku object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd decides whether the braces are written here. Passing false lets a caller
    // that has already opened an object add these fields into it, as this method does with the
    // BaseObject mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Object-typed fields are written only when non-null, so a null field produces no key and
    // parses back to the same state. Nested mappers get true, so each one writes a complete JSON
    // object.
    if (object.advertisingBadge != null) {
      jsonGenerator.writeFieldName("advertising_badge");
      restBadgeMapper.serialize(object.advertisingBadge, jsonGenerator, true);
    }
    if (object.badge != null) {
      jsonGenerator.writeFieldName("badge");
      restBadgeMapper.serialize(object.badge, jsonGenerator, true);
    }
    if (object.blp != null) {
      jsonGenerator.writeFieldName("blp");
      blpMapper.serialize(object.blp, jsonGenerator, true);
    }
    if (object.bottomBadge != null) {
      jsonGenerator.writeFieldName("bottom_badge");
      restExtendedBadgeMapper.serialize(object.bottomBadge, jsonGenerator, true);
    }
    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      categoryMapper.serialize(object.category, jsonGenerator, true);
    }
    // Primitive fields are written unconditionally, so zero counts and false flags still appear,
    // e.g. "comments_count": 0.
    jsonGenerator.writeNumberField("comments_count", object.commentsCount);
    jsonGenerator.writeBooleanField("comparable", object.comparable);
    jsonGenerator.writeNumberField("components_count", object.componentsCount);
    jsonGenerator.writeBooleanField("is_digital_good", object.digitalGood);
    // display_name is read through getDisplayName, while the other fields are read directly.
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("display_name", object.getDisplayName());
    }
    jsonGenerator.writeBooleanField("ecommerce_available", object.ecommerceAvailable);
    jsonGenerator.writeBooleanField("ecommerce_enabled", object.ecommerceEnabled);
    if (object.cartInfo != null) {
      jsonGenerator.writeFieldName("cart_info");
      ecommerceInfoSectionMapper.serialize(object.cartInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("ecommerce_price_min", object.ecommercePriceMin);
    jsonGenerator.writeBooleanField("favorable", object.favorable);
    if (object.favorite != null) {
      jsonGenerator.writeFieldName("favorite");
      restFavoriteMapper.serialize(object.favorite, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("favorited", object.favorited);
    if (object.firstProductShopInfo != null) {
      jsonGenerator.writeStringField("first_product_shop_info", object.firstProductShopInfo);
    }
    if (object.formattedEcommercePriceMin != null) {
      jsonGenerator.writeStringField("formatted_ecommerce_price_min", object.formattedEcommercePriceMin);
    }
    if (object.formattedPriceMin != null) {
      jsonGenerator.writeStringField("formatted_price_min", object.formattedPriceMin);
    }
    jsonGenerator.writeBooleanField("future", object.future);
    if (object.images != null) {
      jsonGenerator.writeFieldName("images");
      skuImageMapper.serialize(object.images, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nameSource != null) {
      jsonGenerator.writeStringField("name_source", object.nameSource);
    }
    jsonGenerator.writeNumberField("price_drop_percentage", object.priceDropPercentage);
    jsonGenerator.writeNumberField("price_min", object.priceMin);
    jsonGenerator.writeBooleanField("price_notifiable", object.priceNotifiable);
    if (object.reportAction != null) {
      jsonGenerator.writeFieldName("report_action");
      restActionMapper.serialize(object.reportAction, jsonGenerator, true);
    }
    if (object.previews != null) {
      jsonGenerator.writeFieldName("previews");
      restSkuPreviewsMapper.serialize(object.previews, jsonGenerator, true);
    }
    // reviewScore and reviewsCount are boxed: a null is omitted rather than written, which parse
    // then leaves null, and a non-null value unboxes into the numeric overload.
    if (object.reviewScore != null) {
      jsonGenerator.writeNumberField("reviewscore", object.reviewScore);
    }
    jsonGenerator.writeBooleanField("reviewable", object.reviewable);
    if (object.reviewsCount != null) {
      jsonGenerator.writeNumberField("reviews_count", object.reviewsCount);
    }
    jsonGenerator.writeNumberField("shop_count", object.shopCount);
    jsonGenerator.writeBooleanField("show_spec_summary", object.showSpecSummary);
    jsonGenerator.writeBooleanField("show_specifications", object.showSpecifications);
    if (object.skuContext != null) {
      jsonGenerator.writeFieldName("sku_context");
      restSkuContextMapper.serialize(object.skuContext, jsonGenerator, true);
    }
    // The array is written only when the list is non-null, so an empty list gives "spec_list": [].
    // Null elements are skipped: a list [a, null] is written as a one-element array and parses
    // back with one entry.
    List<RestSpecListItem> lslistSpecList = object.specList;
    if (lslistSpecList != null) {
      jsonGenerator.writeFieldName("spec_list");
      jsonGenerator.writeStartArray();
      for (RestSpecListItem lsinfoSpecListElement : lslistSpecList) {
        if (lsinfoSpecListElement != null) {
          restSpecListItemMapper.serialize(lsinfoSpecListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("sticky_offering", object.stickyOffering);
    jsonGenerator.writeBooleanField("syncable", object.syncable);
    if (object.textSubtitle != null) {
      jsonGenerator.writeFieldName("text_subtitle");
      restTextMapper.serialize(object.textSubtitle, jsonGenerator, true);
    }
    // Same rule as spec_list: a list whose elements are all null is written as "videos": [].
    List<RestYoutubeVideo> lslistVideos = object.videos;
    if (lslistVideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (RestYoutubeVideo lsinfoVideosElement : lslistVideos) {
        if (lsinfoVideosElement != null) {
          restYoutubeVideoMapper.serialize(lsinfoVideosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.webUri != null) {
      jsonGenerator.writeStringField("web_uri", object.webUri);
    }
    // Parent fields are appended after this type's fields and before the closing brace. Passing
    // false keeps the parent mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
