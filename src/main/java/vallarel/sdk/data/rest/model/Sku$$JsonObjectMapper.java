/*
 * Converts Sku objects to and from JSON with the LoganSquare and Jackson streaming API. parse
 * walks the tokens of one JSON object and passes each key, with the parser already on its value,
 * to parseField. parseField fills the matching Sku field. It hands nested objects and list items
 * to the mapper of their type, and any key it does not know to the AbstractSku mapper. serialize
 * writes the Sku's own fields, then lets the AbstractSku mapper add the inherited fields into the
 * same JSON object before that object is closed.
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
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestText;

public final class Sku$$JsonObjectMapper extends JsonMapper<Sku> {
  /**
   * Mapper for the superclass. It gets every key that parseField does not match, and it writes the
   * inherited fields during serialize, so AbstractSku's keys sit in the same flat JSON object as
   * Sku's own keys.
   */
  private static final JsonMapper<AbstractSku> parentObjectMapper = LoganSquare.mapperFor(AbstractSku.class);
  /**
   * Each static mapper is fetched from LoganSquare once, when the class loads, and is shared by
   * every parse and serialize call.
   */
  private static final JsonMapper<AssortmentsInfo> VALLAREL_SDK_DATA_REST_MODEL_ASSORTMENTSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AssortmentsInfo.class);
  private static final JsonMapper<Manufacturer> VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Manufacturer.class);
  private static final JsonMapper<SkuVariation> VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuVariation.class);
  private static final JsonMapper<RestBoughtTogether> VALLAREL_SDK_DATA_REST_MODEL_RESTBOUGHTTOGETHER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBoughtTogether.class);
  private static final JsonMapper<RestSkuOffering> VALLAREL_SDK_DATA_REST_MODEL_RESTSKUOFFERING__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSkuOffering.class);
  private static final JsonMapper<RestSkuBreadcrumb> VALLAREL_SDK_DATA_REST_MODEL_RESTSKUBREADCRUMB__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSkuBreadcrumb.class);
  private static final JsonMapper<RestBanner> VALLAREL_SDK_DATA_REST_MODEL_RESTBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBanner.class);
  private static final JsonMapper<RestCampaignTracking> VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestCampaignTracking.class);
  private static final JsonMapper<RestBuyBox> VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOX__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBuyBox.class);
  private static final JsonMapper<SkuScreenLayout> VALLAREL_SDK_DATA_REST_MODEL_SKUSCREENLAYOUT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuScreenLayout.class);
  /**
   * Mapper for Sku itself, used for the elements of embedded_thumbnail_variations, so parsing and
   * serializing recurse one level for each nested list in the data.
   */
  private static final JsonMapper<Sku> VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);
  private static final JsonMapper<ShippingInfo> VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingInfo.class);
  private static final JsonMapper<RestThemedCta> VALLAREL_SDK_DATA_REST_MODEL_RESTTHEMEDCTA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestThemedCta.class);
  private static final JsonMapper<RestAction> VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction.class);
  private static final JsonMapper<RestPlusExplanationsModal> VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSEXPLANATIONSMODAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPlusExplanationsModal.class);
  /**
   * One RestText mapper serves six fields: category_name, installments_info, price_text,
   * shipping_caption, unit_price_text and variations_label.
   */
  private static final JsonMapper<RestText> VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<RestButton> VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestButton.class);
  private static final JsonMapper<RestTextWithLeadingIcon> VALLAREL_SDK_DATA_REST_MODEL_RESTTEXTWITHLEADINGICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestTextWithLeadingIcon.class);
  private static final JsonMapper<SizesInfo> VALLAREL_SDK_DATA_REST_MODEL_SIZESINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SizesInfo.class);

  @Override
  public Sku parse(JsonParser jsonParser) throws IOException {
    // The instance is built before any key is read, so every key missing from the JSON keeps the
    // value the Sku constructor gave it. For example, first_product_id stays -1 and description
    // stays an empty string.
    Sku instance = new Sku();
    // A fresh parser has no current token yet, and one nextToken places it on the first token.
    // When this mapper is called for a nested value, the parser is already on that value's first
    // token and this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, yields null. skipChildren
    // consumes an array or object so the caller's parser stays in step. This is how
    // embedded_thumbnail_variations can end up holding null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is taken, the parser moves onto the value,
    // and the value is handed to parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the START token of an object or array it did not read,
      // this skips to the matching end, so the next nextToken lands on the following key. After a
      // scalar or a fully read nested value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sku instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("assortments_info".equals(fieldName)) {
      instance.assortmentsInfo = VALLAREL_SDK_DATA_REST_MODEL_ASSORTMENTSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("author".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and gives the
      // text of any other scalar, so a JSON number 12 is stored as the string "12".
      instance.author = jsonParser.getValueAsString(null);
    } else if ("base_price".equals(fieldName)) {
      // getValueAsDouble returns 0.0 when the value cannot be read as a number, such as a JSON
      // null. So a null base_price gives the same field value as 0.
      instance.basePrice = jsonParser.getValueAsDouble();
    } else if ("base_unit_price".equals(fieldName)) {
      instance.baseUnitPrice = jsonParser.getValueAsDouble();
    } else if ("frequently_bought_together".equals(fieldName)) {
      instance.frequentlyBoughtTogether = VALLAREL_SDK_DATA_REST_MODEL_RESTBOUGHTTOGETHER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("breadcrumb".equals(fieldName)) {
      instance.breadcrumb = VALLAREL_SDK_DATA_REST_MODEL_RESTSKUBREADCRUMB__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("campaign_tracking".equals(fieldName)) {
      instance.campaignTracking = VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("category_id".equals(fieldName)) {
      // category_id is a primitive int, so a JSON null here gives 0 and not a missing value.
      instance.categoryId = jsonParser.getValueAsInt();
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("earth_category_group_name".equals(fieldName)) {
      instance.earthCategoryGroupName = jsonParser.getValueAsString(null);
    } else if ("earth_content_team_name".equals(fieldName)) {
      instance.earthContentTeamName = jsonParser.getValueAsString(null);
    } else if ("ecommerce_max_quantity_reached".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a non-zero integer and for the string
      // "true". Anything else, null included, gives false.
      instance.ecommerceMaxQuantityReached = jsonParser.getValueAsBoolean();
    } else if ("ecommerce_quantity".equals(fieldName)) {
      instance.ecommerceQuantity = jsonParser.getValueAsInt();
    } else if ("ecommerce_quantity_label".equals(fieldName)) {
      instance.ecommerceQuantityLabel = jsonParser.getValueAsString(null);
    } else if ("first_product_id".equals(fieldName)) {
      // A JSON null here gives 0, not the constructor's -1; the -1 only remains when the key is
      // absent.
      instance.firstProductId = jsonParser.getValueAsLong();
    } else if ("formatted_base_price".equals(fieldName)) {
      instance.formattedBasePrice = jsonParser.getValueAsString(null);
    } else if ("formatted_base_unit_price".equals(fieldName)) {
      instance.formattedBaseUnitPrice = jsonParser.getValueAsString(null);
    } else if ("formatted_unit_price".equals(fieldName)) {
      instance.formattedUnitPrice = jsonParser.getValueAsString(null);
    } else if ("formatted_vatfree_price_min".equals(fieldName)) {
      instance.formattedVatfreePriceMin = jsonParser.getValueAsString(null);
    } else if ("top_holiday_promo".equals(fieldName)) {
      instance.topHolidayPromo = VALLAREL_SDK_DATA_REST_MODEL_RESTBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("image_driven".equals(fieldName)) {
      instance.imageDriven = jsonParser.getValueAsBoolean();
    } else if ("installments_info".equals(fieldName)) {
      instance.installmentsInfo = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("manufacturer".equals(fieldName)) {
      instance.manufacturer = VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("navigate_to_marketplace_product".equals(fieldName)) {
      instance.navigateToMarketplaceProduct = jsonParser.getValueAsBoolean();
    } else if ("media_gallery_ctas".equals(fieldName)) {
      // Only a JSON array builds a list. Any other value, null included, sets the field to null
      // and replaces the empty list made by the constructor. An empty array [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestButton> collection = new ArrayList<RestButton>();
        // Each nextToken moves onto the first token of the next element. Whatever the RestButton
        // mapper returns for that element is added as it is.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestButton item;
          item = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.mediaGalleryCtas = collection;
      } else {
        instance.mediaGalleryCtas = null;
      }
    } else if ("needs_cart_details".equals(fieldName)) {
      instance.needsCartDetails = jsonParser.getValueAsBoolean();
    } else if ("outlet_price_label".equals(fieldName)) {
      instance.outletPriceLabel = VALLAREL_SDK_DATA_REST_MODEL_RESTTEXTWITHLEADINGICON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("plain_spec_summary".equals(fieldName)) {
      instance.plainSpecSummary = jsonParser.getValueAsString(null);
    } else if ("plus_available".equals(fieldName)) {
      instance.plusAvailable = jsonParser.getValueAsBoolean();
    } else if ("plus_bundle_promo_modal".equals(fieldName)) {
      instance.plusBundlePromoModal = VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSEXPLANATIONSMODAL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price_text".equals(fieldName)) {
      instance.priceText = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recommendations_url".equals(fieldName)) {
      instance.recommendationsUrl = jsonParser.getValueAsString(null);
    } else if ("relevant_promo_banner".equals(fieldName)) {
      instance.relevantPromoBanner = VALLAREL_SDK_DATA_REST_MODEL_RESTBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("buy_box".equals(fieldName)) {
      instance.buyBox = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOX__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("offerings".equals(fieldName)) {
      // Same array handling as media_gallery_ctas, with RestSkuOffering items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestSkuOffering> collection = new ArrayList<RestSkuOffering>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSkuOffering item;
          item = VALLAREL_SDK_DATA_REST_MODEL_RESTSKUOFFERING__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.offerings = collection;
      } else {
        instance.offerings = null;
      }
    } else if ("sku_screen_layout".equals(fieldName)) {
      instance.skuScreenLayout = VALLAREL_SDK_DATA_REST_MODEL_SKUSCREENLAYOUT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shipping_availability_warning".equals(fieldName)) {
      instance.shippingAvailabilityWarning = jsonParser.getValueAsString(null);
    } else if ("shipping_caption".equals(fieldName)) {
      instance.shippingCaption = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shipping_info".equals(fieldName)) {
      instance.shippingInfo = VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("short_videos_url".equals(fieldName)) {
      instance.shortVideosUrl = jsonParser.getValueAsString(null);
    } else if ("should_track_event".equals(fieldName)) {
      // Stored as a Boolean so that a JSON null stays null rather than becoming false. serialize
      // omits the key in that case, so the null survives a serialize-then-parse round trip.
      instance.shouldTrackEvent = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("book_cover".equals(fieldName)) {
      instance.bookCover = jsonParser.getValueAsBoolean();
    } else if ("show_price_history".equals(fieldName)) {
      instance.showPriceHistory = jsonParser.getValueAsBoolean();
    } else if ("show_size_guide".equals(fieldName)) {
      instance.showSizeGuide = jsonParser.getValueAsBoolean();
    } else if ("sizes_info".equals(fieldName)) {
      instance.sizesInfo = VALLAREL_SDK_DATA_REST_MODEL_SIZESINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("preview_variations".equals(fieldName)) {
      // Same array handling as media_gallery_ctas, with SkuVariation items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuVariation> collection = new ArrayList<SkuVariation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuVariation item;
          item = VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.previewVariations = collection;
      } else {
        instance.previewVariations = null;
      }
    } else if ("embedded_thumbnail_variations".equals(fieldName)) {
      // Each element goes through this same mapper's parse, so an element that is not an object,
      // such as null, is stored as a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sku> collection = new ArrayList<Sku>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Sku item;
          item = VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.embeddedThumbnailVariations = collection;
      } else {
        instance.embeddedThumbnailVariations = null;
      }
    } else if ("thumbnail_variation_ids".equals(fieldName)) {
      // A JSON null element is kept as a null Long, and the other elements go through
      // getValueAsLong. For [5, null, 7] the list holds 5, null, 7, and serialize later skips the
      // null and writes [5,7].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection = new ArrayList<Long>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            Long item;
            item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
            collection.add(item);
          }
          instance.thumbnailVariationIds = collection;
      } else {
        instance.thumbnailVariationIds = null;
      }
    } else if ("title_cta".equals(fieldName)) {
      instance.titleCta = VALLAREL_SDK_DATA_REST_MODEL_RESTTHEMEDCTA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unit_price".equals(fieldName)) {
      instance.unitPrice = jsonParser.getValueAsDouble();
    } else if ("unit_price_label".equals(fieldName)) {
      instance.unitPriceLabel = jsonParser.getValueAsString(null);
    } else if ("unit_price_text".equals(fieldName)) {
      instance.unitPriceText = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("variation_color".equals(fieldName)) {
      instance.variationColor = jsonParser.getValueAsString(null);
    } else if ("variations".equals(fieldName)) {
      // The JSON key variations holds a count that is stored in variationsCount. As with
      // should_track_event, a JSON null stays null and is kept apart from 0.
      instance.variationsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("variation_image".equals(fieldName)) {
      instance.variationImage = jsonParser.getValueAsString(null);
    } else if ("variations_label".equals(fieldName)) {
      instance.variationsLabel = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vatfree_price_min".equals(fieldName)) {
      instance.vatfreePriceMin = jsonParser.getValueAsDouble();
    } else {
      // The parser is still on the value here. Any object or array that the AbstractSku mapper
      // does not read is skipped by the skipChildren call in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Sku object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Nested values are written with writeStartAndEnd set to true, because each one is a complete
    // JSON object under the key just written.
    if (object.action != null) {
      jsonGenerator.writeFieldName("action");
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(object.action, jsonGenerator, true);
    }

    if (object.assortmentsInfo != null) {
      jsonGenerator.writeFieldName("assortments_info");
      VALLAREL_SDK_DATA_REST_MODEL_ASSORTMENTSINFO__JSONOBJECTMAPPER.serialize(object.assortmentsInfo, jsonGenerator, true);
    }

    if (object.author != null) {
      jsonGenerator.writeStringField("author", object.author);
    }

    // Primitive doubles have no null state, so these keys are always present, with 0.0 written
    // even when the parsed JSON never had them.
    jsonGenerator.writeNumberField("base_price", object.basePrice);
    jsonGenerator.writeNumberField("base_unit_price", object.baseUnitPrice);

    if (object.frequentlyBoughtTogether != null) {
      jsonGenerator.writeFieldName("frequently_bought_together");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBOUGHTTOGETHER__JSONOBJECTMAPPER.serialize(object.frequentlyBoughtTogether, jsonGenerator, true);
    }

    if (object.breadcrumb != null) {
      jsonGenerator.writeFieldName("breadcrumb");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSKUBREADCRUMB__JSONOBJECTMAPPER.serialize(object.breadcrumb, jsonGenerator, true);
    }

    if (object.campaignTracking != null) {
      jsonGenerator.writeFieldName("campaign_tracking");
      VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER.serialize(object.campaignTracking, jsonGenerator, true);
    }

    // Always written; a Sku parsed from JSON without category_id emits 0.
    jsonGenerator.writeNumberField("category_id", object.categoryId);

    if (object.categoryName != null) {
      jsonGenerator.writeFieldName("category_name");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.categoryName, jsonGenerator, true);
    }

    // This writes the raw field, not the display value, so an empty description stays empty
    // after a serialize-then-parse round trip.
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.earthCategoryGroupName != null) {
      jsonGenerator.writeStringField("earth_category_group_name", object.earthCategoryGroupName);
    }

    if (object.earthContentTeamName != null) {
      jsonGenerator.writeStringField("earth_content_team_name", object.earthContentTeamName);
    }

    // Booleans are always written, so a missing flag comes back out as false.
    jsonGenerator.writeBooleanField("ecommerce_max_quantity_reached", object.ecommerceMaxQuantityReached);
    jsonGenerator.writeNumberField("ecommerce_quantity", object.ecommerceQuantity);

    if (object.ecommerceQuantityLabel != null) {
      jsonGenerator.writeStringField("ecommerce_quantity_label", object.ecommerceQuantityLabel);
    }

    // The constructor's -1 is written as-is when the JSON never set this key.
    jsonGenerator.writeNumberField("first_product_id", object.firstProductId);

    if (object.formattedBasePrice != null) {
      jsonGenerator.writeStringField("formatted_base_price", object.formattedBasePrice);
    }

    if (object.formattedBaseUnitPrice != null) {
      jsonGenerator.writeStringField("formatted_base_unit_price", object.formattedBaseUnitPrice);
    }

    if (object.formattedUnitPrice != null) {
      jsonGenerator.writeStringField("formatted_unit_price", object.formattedUnitPrice);
    }

    if (object.formattedVatfreePriceMin != null) {
      jsonGenerator.writeStringField("formatted_vatfree_price_min", object.formattedVatfreePriceMin);
    }

    if (object.topHolidayPromo != null) {
      jsonGenerator.writeFieldName("top_holiday_promo");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBANNER__JSONOBJECTMAPPER.serialize(object.topHolidayPromo, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("image_driven", object.imageDriven);

    if (object.installmentsInfo != null) {
      jsonGenerator.writeFieldName("installments_info");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.installmentsInfo, jsonGenerator, true);
    }

    if (object.manufacturer != null) {
      jsonGenerator.writeFieldName("manufacturer");
      VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER.serialize(object.manufacturer, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("navigate_to_marketplace_product", object.navigateToMarketplaceProduct);

    // Null elements are skipped, so a list [a, null, b] is written as a two-element array. An
    // empty list still writes the key with []. A null list leaves the key out, and parsing JSON
    // without that key gives the constructor's empty list, not null.
    List<RestButton> lista = object.mediaGalleryCtas;
    if (lista != null) {
      jsonGenerator.writeFieldName("media_gallery_ctas");
      jsonGenerator.writeStartArray();

      for (RestButton restButton : lista) {
        if (restButton != null) {
          VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.serialize(restButton, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("needs_cart_details", object.needsCartDetails);

    if (object.outletPriceLabel != null) {
      jsonGenerator.writeFieldName("outlet_price_label");
      VALLAREL_SDK_DATA_REST_MODEL_RESTTEXTWITHLEADINGICON__JSONOBJECTMAPPER.serialize(object.outletPriceLabel, jsonGenerator, true);
    }

    if (object.plainSpecSummary != null) {
      jsonGenerator.writeStringField("plain_spec_summary", object.plainSpecSummary);
    }

    // Written through isPlusAvailable(), which returns plusAvailable unchanged, so the output
    // equals the field.
    jsonGenerator.writeBooleanField("plus_available", object.isPlusAvailable());

    if (object.plusBundlePromoModal != null) {
      jsonGenerator.writeFieldName("plus_bundle_promo_modal");
      VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSEXPLANATIONSMODAL__JSONOBJECTMAPPER.serialize(object.plusBundlePromoModal, jsonGenerator, true);
    }

    if (object.priceText != null) {
      jsonGenerator.writeFieldName("price_text");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.priceText, jsonGenerator, true);
    }

    if (object.recommendationsUrl != null) {
      jsonGenerator.writeStringField("recommendations_url", object.recommendationsUrl);
    }

    if (object.relevantPromoBanner != null) {
      jsonGenerator.writeFieldName("relevant_promo_banner");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBANNER__JSONOBJECTMAPPER.serialize(object.relevantPromoBanner, jsonGenerator, true);
    }

    if (object.buyBox != null) {
      jsonGenerator.writeFieldName("buy_box");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOX__JSONOBJECTMAPPER.serialize(object.buyBox, jsonGenerator, true);
    }

    // Same list rules as media_gallery_ctas: null items are dropped and a null list omits the key.
    List<RestSkuOffering> offeringList = object.offerings;
    if (offeringList != null) {
      jsonGenerator.writeFieldName("offerings");
      jsonGenerator.writeStartArray();

      for (RestSkuOffering restSkuOffering : offeringList) {
        if (restSkuOffering != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTSKUOFFERING__JSONOBJECTMAPPER.serialize(restSkuOffering, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.skuScreenLayout != null) {
      jsonGenerator.writeFieldName("sku_screen_layout");
      VALLAREL_SDK_DATA_REST_MODEL_SKUSCREENLAYOUT__JSONOBJECTMAPPER.serialize(object.skuScreenLayout, jsonGenerator, true);
    }

    if (object.shippingAvailabilityWarning != null) {
      jsonGenerator.writeStringField("shipping_availability_warning", object.shippingAvailabilityWarning);
    }

    if (object.shippingCaption != null) {
      jsonGenerator.writeFieldName("shipping_caption");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.shippingCaption, jsonGenerator, true);
    }

    if (object.shippingInfo != null) {
      jsonGenerator.writeFieldName("shipping_info");
      VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGINFO__JSONOBJECTMAPPER.serialize(object.shippingInfo, jsonGenerator, true);
    }

    if (object.shortVideosUrl != null) {
      jsonGenerator.writeStringField("short_videos_url", object.shortVideosUrl);
    }

    // Written only when non-null. writeBooleanField takes a primitive, so the Boolean is unboxed
    // after the null check.
    if (object.shouldTrackEvent != null) {
      jsonGenerator.writeBooleanField("should_track_event", object.shouldTrackEvent);
    }

    jsonGenerator.writeBooleanField("book_cover", object.bookCover);
    jsonGenerator.writeBooleanField("show_price_history", object.showPriceHistory);
    jsonGenerator.writeBooleanField("show_size_guide", object.showSizeGuide);

    if (object.sizesInfo != null) {
      jsonGenerator.writeFieldName("sizes_info");
      VALLAREL_SDK_DATA_REST_MODEL_SIZESINFO__JSONOBJECTMAPPER.serialize(object.sizesInfo, jsonGenerator, true);
    }

    // Same list rules as media_gallery_ctas, with SkuVariation items.
    List<SkuVariation> variationList = object.previewVariations;
    if (variationList != null) {
      jsonGenerator.writeFieldName("preview_variations");
      jsonGenerator.writeStartArray();

      for (SkuVariation skuVariation : variationList) {
        if (skuVariation != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER.serialize(skuVariation, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Each nested Sku goes through this same serialize with writeStartAndEnd set to true, so it
    // gets its own braces and its own inherited fields. The nesting depth follows the data.
    List<Sku> skuList = object.embeddedThumbnailVariations;
    if (skuList != null) {
      jsonGenerator.writeFieldName("embedded_thumbnail_variations");
      jsonGenerator.writeStartArray();

      for (Sku sku : skuList) {
        if (sku != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.serialize(sku, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Null ids are dropped here, although parseField keeps them as null entries.
    List<Long> idList = object.thumbnailVariationIds;
    if (idList != null) {
      jsonGenerator.writeFieldName("thumbnail_variation_ids");
      jsonGenerator.writeStartArray();

        for (Long aLong : idList) {
            if (aLong != null) {
                jsonGenerator.writeNumber(aLong);
            }
        }

      jsonGenerator.writeEndArray();
    }

    if (object.titleCta != null) {
      jsonGenerator.writeFieldName("title_cta");
      VALLAREL_SDK_DATA_REST_MODEL_RESTTHEMEDCTA__JSONOBJECTMAPPER.serialize(object.titleCta, jsonGenerator, true);
    }

    // Always written, like the other primitive prices.
    jsonGenerator.writeNumberField("unit_price", object.unitPrice);

    if (object.unitPriceLabel != null) {
      jsonGenerator.writeStringField("unit_price_label", object.unitPriceLabel);
    }

    if (object.unitPriceText != null) {
      jsonGenerator.writeFieldName("unit_price_text");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.unitPriceText, jsonGenerator, true);
    }

    if (object.variationColor != null) {
      jsonGenerator.writeStringField("variation_color", object.variationColor);
    }

    // variationsCount goes back out under the key variations, matching parseField. A null count
    // leaves the key out.
    if (object.variationsCount != null) {
      jsonGenerator.writeNumberField("variations", object.variationsCount);
    }

    if (object.variationImage != null) {
      jsonGenerator.writeStringField("variation_image", object.variationImage);
    }

    if (object.variationsLabel != null) {
      jsonGenerator.writeFieldName("variations_label");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(object.variationsLabel, jsonGenerator, true);
    }

    // Always written, 0.0 included.
    jsonGenerator.writeNumberField("vatfree_price_min", object.vatfreePriceMin);
    // The AbstractSku fields are written last, with writeStartAndEnd set to false, so they land
    // inside this Sku's object rather than in a new one. This call has to come before
    // writeEndObject below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
