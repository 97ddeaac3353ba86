/*
 * Converts Meta objects to and from JSON using Jackson streaming tokens, following the LoganSquare
 * JsonMapper contract. parse walks one JSON object key by key and hands each key to parseField.
 * parseField fills the matching Meta field and passes any key it does not know to the RootObject
 * mapper. serialize writes Meta's own fields first, then lets the RootObject mapper append the
 * inherited fields inside the same object. Nested types are handled by per-type mappers that are
 * fetched once into static fields and shared by every call. Because parse always starts from a new
 * Meta, a key missing from the JSON keeps whatever default the Meta constructor assigns.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestMessage;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.response.ResponseAddressPicker;

/**
 * Holds no instance state: each call works only on the parser or generator it receives and the
 * Meta it fills or writes.
 */
public final class Meta$$JsonObjectMapper extends JsonMapper<Meta> {

  /**
   * Mapper for the RootObject superclass. parseField gives it every key not matched here.
   * serialize calls it last with writeStartAndEnd false, so the inherited fields land inside the
   * same JSON object as Meta's own fields.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  /**
   * Each nested-type mapper is fetched from LoganSquare once, when this class loads. Every parse
   * and serialize call then reuses it, so no mapper lookup happens per field.
   */
  private static final JsonMapper<RestPromoBanner> VALLAREL_SDK_DATA_REST_MODEL_RESTPROMOBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPromoBanner.class);
  private static final JsonMapper<RestShopInfo> VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestShopInfo.class);
  private static final JsonMapper<AppliedFilters> VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedFilters.class);
  private static final JsonMapper<RestSkuCardLayout> VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSkuCardLayout.class);
  private static final JsonMapper<RestBottomNavigation> VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMNAVIGATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBottomNavigation.class);
  private static final JsonMapper<CommentsMeta> VALLAREL_SDK_DATA_REST_MODEL_COMMENTSMETA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentsMeta.class);
  private static final JsonMapper<RestStorePickupInfo> VALLAREL_SDK_DATA_REST_MODEL_RESTSTOREPICKUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestStorePickupInfo.class);
  private static final JsonMapper<SkuReviewsAggregation> VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewsAggregation.class);
  private static final JsonMapper<RestPolling> VALLAREL_SDK_DATA_REST_MODEL_RESTPOLLING__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPolling.class);
  /**
   * Used for two keys, action and filters_fab_action, which fill two separate RestAction fields.
   */
  private static final JsonMapper<RestAction> VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction.class);
  private static final JsonMapper<FilterGroup> VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(FilterGroup.class);
  private static final JsonMapper<ActionWall> VALLAREL_SDK_DATA_REST_MODEL_ACTIONWALL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActionWall.class);
  /**
   * Shared by clear_button, cta and submit_button, which are three independent RestButton fields
   * on Meta.
   */
  private static final JsonMapper<RestButton> VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestButton.class);
  private static final JsonMapper<Paginator> VALLAREL_SDK_DATA_REST_MODEL_PAGINATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Paginator.class);
  private static final JsonMapper<RestMessage> VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestMessage.class);
  private static final JsonMapper<RestSnackbarDetails> VALLAREL_SDK_DATA_REST_MODEL_RESTSNACKBARDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSnackbarDetails.class);
  private static final JsonMapper<UserReviewImage> VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReviewImage.class);
  private static final JsonMapper<RestReplacementBottomTab> VALLAREL_SDK_DATA_REST_MODEL_RESTREPLACEMENTBOTTOMTAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestReplacementBottomTab.class);
  /**
   * Serves both bottom_overview and buyable_list_overview; the two keys fill two separate
   * RestBelviZo fields.
   */
  private static final JsonMapper<RestBelviZo> VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMOVERVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBelviZo.class);
  private static final JsonMapper<SkuRatingBreakdown> VALLAREL_SDK_DATA_REST_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRatingBreakdown.class);
  private static final JsonMapper<RestAppliedTerm> VALLAREL_SDK_DATA_REST_MODEL_RESTAPPLIEDTERM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAppliedTerm.class);
  private static final JsonMapper<UserReview> VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReview.class);
  private static final JsonMapper<RestSponsorship> VALLAREL_SDK_DATA_REST_MODEL_RESTSPONSORSHIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSponsorship.class);
  private static final JsonMapper<RestDeliverySlotInfo> VALLAREL_SDK_DATA_REST_MODEL_RESTDELIVERYSLOTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestDeliverySlotInfo.class);
  private static final JsonMapper<ReviewRatingBreakdown> VALLAREL_SDK_DATA_REST_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewRatingBreakdown.class);
  private static final JsonMapper<AppliedPriceFilters> VALLAREL_SDK_DATA_REST_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedPriceFilters.class);
  private static final JsonMapper<User> VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<Filters> VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Filters.class);
  private static final JsonMapper<RestProductGuide> VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTGUIDE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductGuide.class);
  private static final JsonMapper<ResponseAddressPicker> VALLAREL_SDK_DATA_REST_RESPONSE_RESPONSEADDRESSPICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseAddressPicker.class);
  private static final JsonMapper<RestFloatingPromoBar> VALLAREL_SDK_DATA_REST_MODEL_RESTFLOATINGPROMOBAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestFloatingPromoBar.class);
  /**
   * Used for the single listing_suggestions object and for each element of the promo_posts and
   * similar arrays.
   */
  private static final JsonMapper<RestContentSection> VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestContentSection.class);
  private static final JsonMapper<MetaDialog> VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetaDialog.class);
  private static final JsonMapper<RestHeaderButton> VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestHeaderButton.class);
  private static final JsonMapper<RestPersonalization> VALLAREL_SDK_DATA_REST_MODEL_RESTPERSONALIZATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPersonalization.class);
  private static final JsonMapper<RestSearch> VALLAREL_SDK_DATA_REST_MODEL_RESTSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSearch.class);
  private static final JsonMapper<InternationalPromoInfo> VALLAREL_SDK_DATA_REST_MODEL_INTERNATIONALPROMOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(InternationalPromoInfo.class);
  private static final JsonMapper<RestSocialCommentable> VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENTABLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSocialCommentable.class);
  private static final JsonMapper<RestFavoriteSection> VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestFavoriteSection.class);
  private static final JsonMapper<RestProSellerInfo> VALLAREL_SDK_DATA_REST_MODEL_RESTPROSELLERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProSellerInfo.class);
  private static final JsonMapper<AvailableFilters> VALLAREL_SDK_DATA_REST_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AvailableFilters.class);
  private static final JsonMapper<RestEmptyState> VALLAREL_SDK_DATA_REST_MODEL_RESTEMPTYSTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestEmptyState.class);

  /**
   * Reads one JSON object into a Meta, or returns null when the current value is not an object. It
   * works on a fresh top-level parser and also when a parent mapper has already placed the parser
   * on this value.
   */
  @Override
  public Meta parse(JsonParser jsonParser) throws IOException {
    // Starting from the no-argument constructor means every key missing from the JSON keeps its
    // constructor default. For example, {"shop_count": 3} still yields a non-null paginator, an
    // empty sizeFilterIds list, shopLocationsMap true and shopCount 3.
    Meta instance = new Meta();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token. Nested calls arrive already sitting on the value and skip this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, an array or a scalar, yields null.
    // skipChildren skips an array as a whole and does nothing for a scalar. So a Meta value sent
    // as null inside another object comes back as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the key is read, the parser steps onto its value,
    // and parseField consumes it. The loop stops on the END_OBJECT that closes this Meta and
    // leaves the parser there for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that nothing read, this jumps to its matching end so
      // the next nextToken lands on the following key. After a nested mapper has consumed a value,
      // the parser already sits on that value's END token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets the one Meta field whose key equals fieldName, with the parser positioned on that field's
   * value. Keys are compared exactly, so the order of the branches does not matter. A key that
   * appears twice in the JSON overwrites the earlier value. Unmatched keys go to the RootObject
   * mapper.
   */
  @Override
  public void parseField(Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A JSON null here leaves action null, replacing the RestAction the constructor created.
      instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("action_text".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so a number 5 becomes "5". It
      // returns null for JSON null, objects and arrays.
      instance.actionText = jsonParser.getValueAsString(null);
    } else if ("action_wall".equals(fieldName)) {
      instance.actionWall = VALLAREL_SDK_DATA_REST_MODEL_ACTIONWALL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("address_picker_label".equals(fieldName)) {
      instance.addressPickerLabel = jsonParser.getValueAsString(null);
    } else if ("anchored_navigation".equals(fieldName)) {
      // getValueAsBoolean maps true and any non-zero integer to true. It maps JSON null, false and
      // 0 to false, so this primitive field never needs a null case.
      instance.anchoredNavigation = jsonParser.getValueAsBoolean();
    } else if ("applied_filters".equals(fieldName)) {
      // applied_filters and applied_price_filters replace the objects the constructor created;
      // only an explicit JSON null leaves them null.
      instance.appliedFilters = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("applied_price_filters".equals(fieldName)) {
      instance.appliedPriceFilters = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("applied_terms".equals(fieldName)) {
      // Array keys follow one pattern. An array becomes a fresh ArrayList with one entry per
      // element, and an entry its mapper returns as null is still added, so [{...}, null] gives a
      // list of size two. JSON null or any non-array value replaces the constructor's empty list
      // with null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestAppliedTerm> collection1 = new ArrayList<RestAppliedTerm>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestAppliedTerm simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_RESTAPPLIEDTERM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.appliedTerms = collection1;
      } else {
        instance.appliedTerms = null;
      }
    } else if ("available_filters".equals(fieldName)) {
      // The constructor creates an AvailableFilters, which only an explicit JSON null here
      // removes.
      instance.availableFilters = VALLAREL_SDK_DATA_REST_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("back_action_url".equals(fieldName)) {
      instance.backActionUrl = jsonParser.getValueAsString(null);
    } else if ("bottom_tabs".equals(fieldName)) {
      instance.bottomTabs = VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMNAVIGATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("bottom_overview".equals(fieldName)) {
      // bottom_overview fills belviZo and buyable_list_overview fills calreVikOverview.
      // Meta.getBelviZo uses belviZo when both arrive.
      instance.belviZo = VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMOVERVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("buyable_list_overview".equals(fieldName)) {
      instance.calreVikOverview = VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMOVERVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("messages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // String elements use the same conversion as scalar string keys, so a JSON null element
          // is stored as a null entry rather than dropped.
          String simpleType1 = jsonParser.getValueAsString(null);
          collection1.add(simpleType1);
        }
        instance.messages = collection1;
      } else {
        instance.messages = null;
      }
    } else if ("clear_button".equals(fieldName)) {
      instance.clearButton = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comments".equals(fieldName)) {
      // comments starts as a new CommentsMeta; as with every nested object key, a JSON null here
      // overwrites that default with null.
      instance.comments = VALLAREL_SDK_DATA_REST_MODEL_COMMENTSMETA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("coupon_code".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("dialog".equals(fieldName)) {
      // The constructor never assigns dialog, so it stays null unless this key carries an object.
      instance.dialog = VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filter_groups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FilterGroup> collection1 = new ArrayList<FilterGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FilterGroup simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.filterGroups = collection1;
      } else {
        instance.filterGroups = null;
      }
    } else if ("filters".equals(fieldName)) {
      instance.filters = VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filters_fab_action".equals(fieldName)) {
      instance.filtersFabAction = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("onsite_notification".equals(fieldName)) {
      instance.onsiteNotification = VALLAREL_SDK_DATA_REST_MODEL_RESTFLOATINGPROMOBAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("has_cart_overview".equals(fieldName)) {
      instance.hasCartOverview = jsonParser.getValueAsBoolean();
    } else if ("hide_categories_from_search_bar".equals(fieldName)) {
      // Nullable Boolean: JSON null stores null, which differs from the false that both the field
      // initialiser and the constructor set. Any other token goes through getValueAsBoolean.
      instance.hideCategoriesFromSearchBar = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("home_promo".equals(fieldName)) {
      instance.homePromo = jsonParser.getValueAsBoolean();
    } else if ("international_promo_modal".equals(fieldName)) {
      instance.internationalPromoModal = VALLAREL_SDK_DATA_REST_MODEL_INTERNATIONALPROMOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("listing_search_placeholder".equals(fieldName)) {
      instance.listingSearchPlaceholder = jsonParser.getValueAsString(null);
    } else if ("order_by_methods".equals(fieldName)) {
      // Expects an object of string pairs. Each key comes from the FIELD_NAME token, then the
      // parser steps to its value; JSON null values are stored as null and other scalars as their
      // text. For example, {"a": "x", "b": null} gives two entries, the second mapped to null. A
      // non-object value sets the whole map to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String keyType1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(keyType1, null);
          } else {
            String mapValue1 = jsonParser.getValueAsString(null);
            map1.put(keyType1, mapValue1);
          }
        }
        instance.orderByMethods = map1;
      } else {
        instance.orderByMethods = null;
      }
    } else if ("ordered_by".equals(fieldName)) {
      instance.orderedBy = jsonParser.getValueAsString(null);
    } else if ("own_review".equals(fieldName)) {
      instance.ownReview = VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pagination".equals(fieldName)) {
      // The pagination key fills the paginator field, which Meta.getTotalResults and
      // Meta.getPagination both read.
      instance.paginator = VALLAREL_SDK_DATA_REST_MODEL_PAGINATOR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("polling".equals(fieldName)) {
      // polling starts as a new RestPolling in the constructor and is replaced by whatever this
      // mapper returns, null included.
      instance.polling = VALLAREL_SDK_DATA_REST_MODEL_RESTPOLLING__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("preselected_filters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null becomes a null entry; any other token goes through getValueAsLong, which
          // also parses numeric strings and gives 0 for text it cannot convert. For example,
          // ["12", null, 7] gives [12, null, 7].
          Long simpleType1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection1.add(simpleType1);
        }
        instance.preselectedFilters = collection1;
      } else {
        instance.preselectedFilters = null;
      }
    } else if ("product_guides".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestProductGuide> collection1 = new ArrayList<RestProductGuide>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestProductGuide simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTGUIDE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.productGuides = collection1;
      } else {
        instance.productGuides = null;
      }
    } else if ("replacement_bottom_tabs".equals(fieldName)) {
      // replacement_bottom_tabs is null after the constructor, so an absent key and a JSON null
      // both give null here. Meta.getReplacementTabs also returns null for an empty array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestReplacementBottomTab> collection1 = new ArrayList<RestReplacementBottomTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestReplacementBottomTab simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_RESTREPLACEMENTBOTTOMTAB__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.replacementBottomTabs = collection1;
      } else {
        instance.replacementBottomTabs = null;
      }
    } else if ("address_picker".equals(fieldName)) {
      // Meta.hasAddressPicker becomes true only after this assigns a non-null value, since the
      // constructor sets addressPicker to null.
      instance.addressPicker = VALLAREL_SDK_DATA_REST_RESPONSE_RESPONSEADDRESSPICKER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("cta".equals(fieldName)) {
      instance.cta = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("delivery_slots_info".equals(fieldName)) {
      instance.deliverySlotsInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTDELIVERYSLOTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("empty_state".equals(fieldName)) {
      instance.emptyState = VALLAREL_SDK_DATA_REST_MODEL_RESTEMPTYSTATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("favorite".equals(fieldName)) {
      instance.favorite = VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("header_button".equals(fieldName)) {
      instance.headerButton = VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("listing_suggestions".equals(fieldName)) {
      // listing_suggestions is a single section object, while promo_posts and similar below are
      // arrays of the same type.
      instance.listingSuggestions = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("personalization".equals(fieldName)) {
      instance.personalization = VALLAREL_SDK_DATA_REST_MODEL_RESTPERSONALIZATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pro_seller_info".equals(fieldName)) {
      instance.proSellerInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTPROSELLERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("plus_promo".equals(fieldName)) {
      // plusPromo is null after the constructor, so without this key Meta.getPromoBanner returns
      // null.
      instance.plusPromo = VALLAREL_SDK_DATA_REST_MODEL_RESTPROMOBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("promo_posts".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestContentSection> collection1 = new ArrayList<RestContentSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestContentSection simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.promoPosts = collection1;
      } else {
        instance.promoPosts = null;
      }
    } else if ("proposal_toggle_message".equals(fieldName)) {
      instance.proposalToggleMessage = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("snackbar".equals(fieldName)) {
      instance.snackbar = VALLAREL_SDK_DATA_REST_MODEL_RESTSNACKBARDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("commentable".equals(fieldName)) {
      instance.commentable = VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENTABLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("store_pickup_info".equals(fieldName)) {
      instance.storePickupInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTSTOREPICKUPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("review_info".equals(fieldName)) {
      instance.reviewInfo = jsonParser.getValueAsString(null);
    } else if ("review_info_tooltip".equals(fieldName)) {
      instance.reviewInfoTooltip = jsonParser.getValueAsString(null);
    } else if ("review_media_gallery".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserReviewImage> collection1 = new ArrayList<UserReviewImage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserReviewImage simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.reviewMediaGallery = collection1;
      } else {
        instance.reviewMediaGallery = null;
      }
    } else if ("saved_search".equals(fieldName)) {
      instance.savedSearch = jsonParser.getValueAsBoolean();
    } else if ("search".equals(fieldName)) {
      instance.search = VALLAREL_SDK_DATA_REST_MODEL_RESTSEARCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop_count".equals(fieldName)) {
      // Primitive int: JSON null and non-numeric text read as 0 through getValueAsInt, the same
      // value the constructor sets.
      instance.shopCount = jsonParser.getValueAsInt();
    } else if ("shop_info".equals(fieldName)) {
      instance.shopInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop_locations_map".equals(fieldName)) {
      instance.shopLocationsMap = jsonParser.getValueAsBoolean();
    } else if ("shop_rating_breakdown".equals(fieldName)) {
      // The constructor assigns neither this field nor skuRatingBreakdown. So, unlike the other
      // list keys, an absent key and a JSON null both leave it null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReviewRatingBreakdown> collection1 = new ArrayList<ReviewRatingBreakdown>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReviewRatingBreakdown simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.shopRatingBreakdown = collection1;
      } else {
        instance.shopRatingBreakdown = null;
      }
    } else if ("show_quantity_buttons".equals(fieldName)) {
      // Same three-state handling as hide_categories_from_search_bar, but here the constructor
      // default is already null, so only a JSON true or false changes it.
      instance.showQuantityButtons = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("similar".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestContentSection> collection1 = new ArrayList<RestContentSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestContentSection simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.similar = collection1;
      } else {
        instance.similar = null;
      }
    } else if ("size_filter_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Same element handling as preselected_filters: null tokens are kept as null entries and
          // other tokens are converted with getValueAsLong.
          Long simpleType1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection1.add(simpleType1);
        }
        instance.sizeFilterIds = collection1;
      } else {
        instance.sizeFilterIds = null;
      }
    } else if ("sku_card_layout".equals(fieldName)) {
      instance.skuCardLayout = VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("full_description".equals(fieldName)) {
      // A JSON null here stores null, replacing the constructor default, as with every string key.
      instance.fullDescription = jsonParser.getValueAsString(null);
    } else if ("sku_rating_breakdown".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRatingBreakdown> collection1 = new ArrayList<SkuRatingBreakdown>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRatingBreakdown simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.skuRatingBreakdown = collection1;
      } else {
        instance.skuRatingBreakdown = null;
      }
    } else if ("sku_reviews_aggregation".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuReviewsAggregation> collection1 = new ArrayList<SkuReviewsAggregation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuReviewsAggregation simpleType1 = VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType1);
        }
        instance.skuReviewsAggregation = collection1;
      } else {
        instance.skuReviewsAggregation = null;
      }
    } else if ("sponsorship".equals(fieldName)) {
      instance.sponsorship = VALLAREL_SDK_DATA_REST_MODEL_RESTSPONSORSHIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("staging_servers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String simpleType1 = jsonParser.getValueAsString(null);
          collection1.add(simpleType1);
        }
        // The staging_servers key fills the zenvaTix field, and serialize writes that field back
        // under the same key.
        instance.zenvaTix = collection1;
      } else {
        instance.zenvaTix = null;
      }
    } else if ("sticky_filters_applied".equals(fieldName)) {
      instance.stickyFiltersApplied = jsonParser.getValueAsBoolean();
    } else if ("submit_button".equals(fieldName)) {
      instance.submitButton = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("success_message".equals(fieldName)) {
      instance.successMessage = jsonParser.getValueAsString(null);
    } else if ("total_items_count".equals(fieldName)) {
      // Nullable Integer: JSON null stores null; otherwise the value goes through getValueAsInt. A
      // count of 0 therefore stays distinct from an absent or null count.
      instance.totalItemsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("total_saved_items_count".equals(fieldName)) {
      // Unlike total_items_count, this is a primitive, so JSON null reads as 0.
      instance.totalSavedItemsCount = jsonParser.getValueAsInt();
    } else if ("use_product_for_ecommerce_actions".equals(fieldName)) {
      instance.useProductForEcommerceActions = jsonParser.getValueAsBoolean();
    } else if ("user".equals(fieldName)) {
      // user is null after the constructor, so only a JSON object here produces a User.
      instance.user = VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("web_url".equals(fieldName)) {
      instance.webUrl = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above is offered to the RootObject mapper; whatever value it leaves
      // unread is skipped by parse afterwards.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference fields are written only when non-null, so a null field is omitted rather than
    // written as JSON null. Parsing that output again restores the constructor default instead: an
    // omitted action comes back as a new RestAction, not null.
    if (object.action != null) {
      jsonGenerator.writeFieldName("action");
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(object.action, jsonGenerator, true);
    }
    if (object.actionText != null) {
      // Every String field uses writeStringField behind a null check, which writes the key and its
      // value in one call.
      jsonGenerator.writeStringField("action_text", object.actionText);
    }
    if (object.actionWall != null) {
      jsonGenerator.writeFieldName("action_wall");
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONWALL__JSONOBJECTMAPPER.serialize(object.actionWall, jsonGenerator, true);
    }
    if (object.addressPickerLabel != null) {
      jsonGenerator.writeStringField("address_picker_label", object.addressPickerLabel);
    }
    // Primitive fields have no null state and are always written, false and 0 included.
    jsonGenerator.writeBooleanField("anchored_navigation", object.anchoredNavigation);
    if (object.appliedFilters != null) {
      jsonGenerator.writeFieldName("applied_filters");
      VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER.serialize(object.appliedFilters, jsonGenerator, true);
    }
    if (object.appliedPriceFilters != null) {
      jsonGenerator.writeFieldName("applied_price_filters");
      VALLAREL_SDK_DATA_REST_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER.serialize(object.appliedPriceFilters, jsonGenerator, true);
    }
    // A null list omits the key and an empty list writes []. Null elements are skipped, so [a,
    // null, b] becomes a two-element array and a later re-parse no longer has the null entry.
    List<RestAppliedTerm> lList = object.appliedTerms;
    if (lList != null) {
      jsonGenerator.writeFieldName("applied_terms");
      jsonGenerator.writeStartArray();
      for (RestAppliedTerm restappliedterm1 : lList) {
        if (restappliedterm1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTAPPLIEDTERM__JSONOBJECTMAPPER.serialize(restappliedterm1, jsonGenerator, true);
        }
      }
      // The closing bracket is written even when every element was null, so such a list appears as
      // [].
      jsonGenerator.writeEndArray();
    }
    if (object.availableFilters != null) {
      jsonGenerator.writeFieldName("available_filters");
      VALLAREL_SDK_DATA_REST_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER.serialize(object.availableFilters, jsonGenerator, true);
    }
    if (object.backActionUrl != null) {
      jsonGenerator.writeStringField("back_action_url", object.backActionUrl);
    }
    if (object.bottomTabs != null) {
      jsonGenerator.writeFieldName("bottom_tabs");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMNAVIGATION__JSONOBJECTMAPPER.serialize(object.bottomTabs, jsonGenerator, true);
    }
    // belviZo and calreVikOverview go out under their own keys with the same mapper, mirroring
    // parseField.
    if (object.belviZo != null) {
      jsonGenerator.writeFieldName("bottom_overview");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMOVERVIEW__JSONOBJECTMAPPER.serialize(object.belviZo, jsonGenerator, true);
    }
    if (object.calreVikOverview != null) {
      jsonGenerator.writeFieldName("buyable_list_overview");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBOTTOMOVERVIEW__JSONOBJECTMAPPER.serialize(object.calreVikOverview, jsonGenerator, true);
    }
    List<String> lList1 = object.messages;
    if (lList1 != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (String string1 : lList1) {
        if (string1 != null) {
          jsonGenerator.writeString(string1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.clearButton != null) {
      jsonGenerator.writeFieldName("clear_button");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.serialize(object.clearButton, jsonGenerator, true);
    }
    if (object.comments != null) {
      jsonGenerator.writeFieldName("comments");
      VALLAREL_SDK_DATA_REST_MODEL_COMMENTSMETA__JSONOBJECTMAPPER.serialize(object.comments, jsonGenerator, true);
    }
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("coupon_code", object.couponCode);
    }
    if (object.dialog != null) {
      jsonGenerator.writeFieldName("dialog");
      VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER.serialize(object.dialog, jsonGenerator, true);
    }
    List<FilterGroup> lList2 = object.filterGroups;
    if (lList2 != null) {
      jsonGenerator.writeFieldName("filter_groups");
      jsonGenerator.writeStartArray();
      for (FilterGroup filtergroup1 : lList2) {
        if (filtergroup1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_FILTERGROUP__JSONOBJECTMAPPER.serialize(filtergroup1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.filters != null) {
      jsonGenerator.writeFieldName("filters");
      VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER.serialize(object.filters, jsonGenerator, true);
    }
    if (object.filtersFabAction != null) {
      jsonGenerator.writeFieldName("filters_fab_action");
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(object.filtersFabAction, jsonGenerator, true);
    }
    if (object.onsiteNotification != null) {
      jsonGenerator.writeFieldName("onsite_notification");
      VALLAREL_SDK_DATA_REST_MODEL_RESTFLOATINGPROMOBAR__JSONOBJECTMAPPER.serialize(object.onsiteNotification, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("has_cart_overview", object.hasCartOverview);
    // The Boolean is unboxed only after the null check, so a null value omits the key instead of
    // throwing. On re-parse, the missing key yields the constructor default, which is false for
    // this field.
    Boolean lhideCategoriesFromSearchBar = object.hideCategoriesFromSearchBar;
    if (lhideCategoriesFromSearchBar != null) {
      jsonGenerator.writeBooleanField("hide_categories_from_search_bar", lhideCategoriesFromSearchBar);
    }
    jsonGenerator.writeBooleanField("home_promo", object.homePromo);
    if (object.internationalPromoModal != null) {
      jsonGenerator.writeFieldName("international_promo_modal");
      VALLAREL_SDK_DATA_REST_MODEL_INTERNATIONALPROMOINFO__JSONOBJECTMAPPER.serialize(object.internationalPromoModal, jsonGenerator, true);
    }
    if (object.listingSearchPlaceholder != null) {
      jsonGenerator.writeStringField("listing_search_placeholder", object.listingSearchPlaceholder);
    }
    // A null map omits the key, while the constructor's empty map writes an empty object.
    Map<String, String> mMap = object.orderByMethods;
    if (mMap != null) {
      jsonGenerator.writeFieldName("order_by_methods");
      jsonGenerator.writeStartObject();
      // A null value is written as JSON null. Each key is converted with toString, so a
      // null key would throw here.
      for (Map.Entry<String, String> entry1: mMap.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.orderedBy != null) {
      jsonGenerator.writeStringField("ordered_by", object.orderedBy);
    }
    if (object.ownReview != null) {
      jsonGenerator.writeFieldName("own_review");
      VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER.serialize(object.ownReview, jsonGenerator, true);
    }
    // paginator is written under the pagination key, the same key parseField reads it from.
    if (object.paginator != null) {
      jsonGenerator.writeFieldName("pagination");
      VALLAREL_SDK_DATA_REST_MODEL_PAGINATOR__JSONOBJECTMAPPER.serialize(object.paginator, jsonGenerator, true);
    }
    if (object.polling != null) {
      jsonGenerator.writeFieldName("polling");
      VALLAREL_SDK_DATA_REST_MODEL_RESTPOLLING__JSONOBJECTMAPPER.serialize(object.polling, jsonGenerator, true);
    }
    // Read through getPreselectedFilters, which returns the field itself, so the result matches
    // reading the field directly.
    List<Long> lList3 = object.getPreselectedFilters();
    if (lList3 != null) {
      jsonGenerator.writeFieldName("preselected_filters");
      jsonGenerator.writeStartArray();
      for (Long long1 : lList3) {
        if (long1 != null) {
          // writeNumber receives the unboxed long; the null check above keeps null entries from
          // being unboxed.
          jsonGenerator.writeNumber(long1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<RestProductGuide> lList4 = object.productGuides;
    if (lList4 != null) {
      jsonGenerator.writeFieldName("product_guides");
      jsonGenerator.writeStartArray();
      for (RestProductGuide productguide1 : lList4) {
        if (productguide1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTGUIDE__JSONOBJECTMAPPER.serialize(productguide1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<RestReplacementBottomTab> lList5 = object.replacementBottomTabs;
    if (lList5 != null) {
      jsonGenerator.writeFieldName("replacement_bottom_tabs");
      jsonGenerator.writeStartArray();
      for (RestReplacementBottomTab restreplacementbottomtab1 : lList5) {
        if (restreplacementbottomtab1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTREPLACEMENTBOTTOMTAB__JSONOBJECTMAPPER.serialize(restreplacementbottomtab1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.addressPicker != null) {
      jsonGenerator.writeFieldName("address_picker");
      VALLAREL_SDK_DATA_REST_RESPONSE_RESPONSEADDRESSPICKER__JSONOBJECTMAPPER.serialize(object.addressPicker, jsonGenerator, true);
    }
    if (object.cta != null) {
      jsonGenerator.writeFieldName("cta");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.serialize(object.cta, jsonGenerator, true);
    }
    if (object.deliverySlotsInfo != null) {
      jsonGenerator.writeFieldName("delivery_slots_info");
      VALLAREL_SDK_DATA_REST_MODEL_RESTDELIVERYSLOTINFO__JSONOBJECTMAPPER.serialize(object.deliverySlotsInfo, jsonGenerator, true);
    }
    if (object.emptyState != null) {
      jsonGenerator.writeFieldName("empty_state");
      VALLAREL_SDK_DATA_REST_MODEL_RESTEMPTYSTATE__JSONOBJECTMAPPER.serialize(object.emptyState, jsonGenerator, true);
    }
    if (object.favorite != null) {
      jsonGenerator.writeFieldName("favorite");
      VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITESECTION__JSONOBJECTMAPPER.serialize(object.favorite, jsonGenerator, true);
    }
    if (object.headerButton != null) {
      jsonGenerator.writeFieldName("header_button");
      VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTON__JSONOBJECTMAPPER.serialize(object.headerButton, jsonGenerator, true);
    }
    if (object.listingSuggestions != null) {
      jsonGenerator.writeFieldName("listing_suggestions");
      VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(object.listingSuggestions, jsonGenerator, true);
    }
    if (object.personalization != null) {
      jsonGenerator.writeFieldName("personalization");
      VALLAREL_SDK_DATA_REST_MODEL_RESTPERSONALIZATION__JSONOBJECTMAPPER.serialize(object.personalization, jsonGenerator, true);
    }
    if (object.proSellerInfo != null) {
      jsonGenerator.writeFieldName("pro_seller_info");
      VALLAREL_SDK_DATA_REST_MODEL_RESTPROSELLERINFO__JSONOBJECTMAPPER.serialize(object.proSellerInfo, jsonGenerator, true);
    }
    if (object.plusPromo != null) {
      jsonGenerator.writeFieldName("plus_promo");
      VALLAREL_SDK_DATA_REST_MODEL_RESTPROMOBANNER__JSONOBJECTMAPPER.serialize(object.plusPromo, jsonGenerator, true);
    }
    List<RestContentSection> lList6 = object.promoPosts;
    if (lList6 != null) {
      jsonGenerator.writeFieldName("promo_posts");
      jsonGenerator.writeStartArray();
      for (RestContentSection restcontentsection1 : lList6) {
        if (restcontentsection1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(restcontentsection1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.proposalToggleMessage != null) {
      jsonGenerator.writeFieldName("proposal_toggle_message");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTMESSAGE__JSONOBJECTMAPPER.serialize(object.proposalToggleMessage, jsonGenerator, true);
    }
    if (object.snackbar != null) {
      jsonGenerator.writeFieldName("snackbar");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSNACKBARDETAILS__JSONOBJECTMAPPER.serialize(object.snackbar, jsonGenerator, true);
    }
    if (object.commentable != null) {
      jsonGenerator.writeFieldName("commentable");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENTABLE__JSONOBJECTMAPPER.serialize(object.commentable, jsonGenerator, true);
    }
    if (object.storePickupInfo != null) {
      jsonGenerator.writeFieldName("store_pickup_info");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSTOREPICKUPINFO__JSONOBJECTMAPPER.serialize(object.storePickupInfo, jsonGenerator, true);
    }
    if (object.reviewInfo != null) {
      jsonGenerator.writeStringField("review_info", object.reviewInfo);
    }
    if (object.reviewInfoTooltip != null) {
      jsonGenerator.writeStringField("review_info_tooltip", object.reviewInfoTooltip);
    }
    List<UserReviewImage> lList7 = object.reviewMediaGallery;
    if (lList7 != null) {
      jsonGenerator.writeFieldName("review_media_gallery");
      jsonGenerator.writeStartArray();
      for (UserReviewImage userreviewimage1 : lList7) {
        if (userreviewimage1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.serialize(userreviewimage1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // saved_search, like the other primitive booleans here, is written unconditionally.
    jsonGenerator.writeBooleanField("saved_search", object.savedSearch);
    if (object.search != null) {
      jsonGenerator.writeFieldName("search");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSEARCH__JSONOBJECTMAPPER.serialize(object.search, jsonGenerator, true);
    }
    // Always written, so an instance that never received shop_count outputs 0.
    jsonGenerator.writeNumberField("shop_count", object.shopCount);
    if (object.shopInfo != null) {
      jsonGenerator.writeFieldName("shop_info");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER.serialize(object.shopInfo, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("shop_locations_map", object.shopLocationsMap);
    List<ReviewRatingBreakdown> lList8 = object.shopRatingBreakdown;
    if (lList8 != null) {
      jsonGenerator.writeFieldName("shop_rating_breakdown");
      jsonGenerator.writeStartArray();
      for (ReviewRatingBreakdown mtratingbreakdown1 : lList8) {
        if (mtratingbreakdown1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER.serialize(mtratingbreakdown1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null value omits the key, and a re-parse leaves showQuantityButtons at its null default,
    // so null survives a JSON round trip here.
    Boolean lshowQuantityButtons = object.showQuantityButtons;
    if (lshowQuantityButtons != null) {
      jsonGenerator.writeBooleanField("show_quantity_buttons", lshowQuantityButtons);
    }
    List<RestContentSection> lList9 = object.similar;
    if (lList9 != null) {
      jsonGenerator.writeFieldName("similar");
      jsonGenerator.writeStartArray();
      for (RestContentSection restcontentsection1 : lList9) {
        if (restcontentsection1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(restcontentsection1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Long> lList10 = object.sizeFilterIds;
    if (lList10 != null) {
      jsonGenerator.writeFieldName("size_filter_ids");
      jsonGenerator.writeStartArray();
      for (Long long1 : lList10) {
        if (long1 != null) {
          jsonGenerator.writeNumber(long1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.skuCardLayout != null) {
      jsonGenerator.writeFieldName("sku_card_layout");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER.serialize(object.skuCardLayout, jsonGenerator, true);
    }
    if (object.fullDescription != null) {
      jsonGenerator.writeStringField("full_description", object.fullDescription);
    }
    List<SkuRatingBreakdown> lList11 = object.skuRatingBreakdown;
    if (lList11 != null) {
      jsonGenerator.writeFieldName("sku_rating_breakdown");
      jsonGenerator.writeStartArray();
      for (SkuRatingBreakdown skuratingbreakdown1 : lList11) {
        if (skuratingbreakdown1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER.serialize(skuratingbreakdown1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SkuReviewsAggregation> lList12 = object.skuReviewsAggregation;
    if (lList12 != null) {
      jsonGenerator.writeFieldName("sku_reviews_aggregation");
      jsonGenerator.writeStartArray();
      for (SkuReviewsAggregation skureviewsaggregation1 : lList12) {
        if (skureviewsaggregation1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER.serialize(skureviewsaggregation1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sponsorship != null) {
      jsonGenerator.writeFieldName("sponsorship");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSPONSORSHIP__JSONOBJECTMAPPER.serialize(object.sponsorship, jsonGenerator, true);
    }
    // zenvaTix is written under the staging_servers key, the key parseField reads it from.
    List<String> lList13 = object.zenvaTix;
    if (lList13 != null) {
      jsonGenerator.writeFieldName("staging_servers");
      jsonGenerator.writeStartArray();
      for (String string1 : lList13) {
        if (string1 != null) {
          jsonGenerator.writeString(string1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("sticky_filters_applied", object.stickyFiltersApplied);
    if (object.submitButton != null) {
      jsonGenerator.writeFieldName("submit_button");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.serialize(object.submitButton, jsonGenerator, true);
    }
    if (object.successMessage != null) {
      jsonGenerator.writeStringField("success_message", object.successMessage);
    }
    // Written only when non-null; a Meta without total_items_count produces output that re-parses
    // to null again.
    Integer ltotalItemsCount = object.totalItemsCount;
    if (ltotalItemsCount != null) {
      jsonGenerator.writeNumberField("total_items_count", ltotalItemsCount);
    }
    // Always written, 0 included, because the field is a primitive int.
    jsonGenerator.writeNumberField("total_saved_items_count", object.totalSavedItemsCount);
    jsonGenerator.writeBooleanField("use_product_for_ecommerce_actions", object.useProductForEcommerceActions);
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      VALLAREL_SDK_DATA_REST_MODEL_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (object.webUrl != null) {
      jsonGenerator.writeStringField("web_url", object.webUrl);
    }
    // The RootObject mapper appends its fields inside the object opened above, so they follow
    // Meta's own keys in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // Closes the object only if this call opened it, which keeps start and end balanced for
    // callers that pass false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
