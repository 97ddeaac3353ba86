/*
 * Converts between JSON objects and Meta instances in both directions for LoganSquare. parse
 * builds a fresh Meta, so any key absent from the input keeps the default set by Meta's
 * constructor, and hands each key and its value to parseField. Keys that parseField does not match
 * by name go to the mapper for RootObject. serialize writes Meta's own fields first and then has
 * the RootObject mapper append its fields into the same JSON object. Nested objects and list
 * elements are delegated to the per-type mappers held in static fields, looked up once when the
 * class loads and shared by every call.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vallarel.sdk.data.rest.model.EcommerceInfoSection;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.data.rest.model.MetaDialog;
import vallarel.sdk.data.rest.model.RestListingPromo;
import vallarel.sdk.data.rest.model.RestSkuCardLayout;

public final class Meta$$JsonObjectMapper extends JsonMapper<Meta> {
    /**
     * Mapper for the superclass. parseField falls back to it for unmatched names, and serialize
     * calls it with writeStartAndEnd false so that its fields land inside the object this mapper
     * writes.
     */
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    /**
     * One mapper per nested type, fetched from LoganSquare's registry at class initialisation.
     * Each one serves a single JSON key below, either as that key's object or as the elements of
     * that key's array.
     */
    private static final JsonMapper<AppliedPriceFilters> VALLAREL_SDK_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedPriceFilters.class);
    private static final JsonMapper<ReviewRatingBreakdown> VALLAREL_SDK_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewRatingBreakdown.class);
    private static final JsonMapper<AvailableFilters> VALLAREL_SDK_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AvailableFilters.class);
    private static final JsonMapper<UserReviewImage> VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReviewImage.class);
    private static final JsonMapper<RestSkuCardLayout> VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSkuCardLayout.class);
    private static final JsonMapper<Filters> VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Filters.class);
    private static final JsonMapper<Manufacturer> VALLAREL_SDK_MODEL_MANUFACTURER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Manufacturer.class);
    private static final JsonMapper<Polling> VALLAREL_SDK_MODEL_POLLING__JSONOBJECTMAPPER = LoganSquare.mapperFor(Polling.class);
    private static final JsonMapper<SkuReviewsAggregation> VALLAREL_SDK_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewsAggregation.class);
    private static final JsonMapper<MetaDialog> VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetaDialog.class);
    private static final JsonMapper<SkuRatingBreakdown> VALLAREL_SDK_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRatingBreakdown.class);
    private static final JsonMapper<Paginator> VALLAREL_SDK_MODEL_PAGINATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Paginator.class);
    private static final JsonMapper<RestListingPromo> VALLAREL_SDK_DATA_REST_MODEL_RESTLISTINGPROMO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestListingPromo.class);
    private static final JsonMapper<UserReview> VALLAREL_SDK_MODEL_USERREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReview.class);
    private static final JsonMapper<EcommerceInfoSection> VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(EcommerceInfoSection.class);
    private static final JsonMapper<Ancestor> VALLAREL_SDK_MODEL_ANCESTOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Ancestor.class);
    private static final JsonMapper<FilterGroup> VALLAREL_SDK_MODEL_FILTERGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(FilterGroup.class);
    private static final JsonMapper<PromotedSku> VALLAREL_SDK_MODEL_PROMOTEDSKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromotedSku.class);
    private static final JsonMapper<AppliedFilters> VALLAREL_SDK_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedFilters.class);
    private static final JsonMapper<Personalization> VALLAREL_SDK_MODEL_PERSONALIZATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Personalization.class);

    /**
     * Reads one JSON object into a new Meta, or returns null when the value at the parser is not
     * START_OBJECT.
     */
    @Override
    public Meta parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Created before the input is checked, so fields whose keys never appear keep the
        // constructor's defaults. For example, an input of {} yields a Meta with an empty messages
        // list and a non-null paginator.
        Meta instance = new Meta();
        // The extra S call happens only when g returns null, so a parser that already yields a
        // token is left where it is before the START_OBJECT check.
        if (jsonParser.g() == null) {
            jsonParser.S();
        }
        // Any other starting value makes the method call V and return null in place of a Meta, and
        // the instance built above is discarded.
        if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.V();
            return null;
        }
        // The loop stops when S returns END_OBJECT. For each key, f supplies the name, S is called
        // once more before parseField, and V is called after it, in that fixed order.
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.S();
            parseField(instance, fieldName, jsonParser);
            jsonParser.V();
        }
        return instance;
    }

    @Override
    public void parseField(Meta instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("success_message".equals(fieldName)) {
            // getValueAsString with a null default stores null for a JSON null, object or array,
            // replacing the constructor's empty string, while a number or boolean is stored as its
            // text.
            instance.successMessage = jsonParser.getValueAsString(null);
        } else if ("ancestor".equals(fieldName)) {
            // Nested object keys are handed to that type's mapper, and its result is stored as
            // returned, replacing the default object the constructor created.
            instance.ancestor = VALLAREL_SDK_MODEL_ANCESTOR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("applied_filters".equals(fieldName)) {
            instance.appliedFilters = VALLAREL_SDK_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("applied_keyphrase".equals(fieldName)) {
            instance.appliedKeyphrase = jsonParser.getValueAsString(null);
        } else if ("applied_price_filters".equals(fieldName)) {
            instance.appliedPriceFilters = VALLAREL_SDK_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("available_filters".equals(fieldName)) {
            instance.availableFilters = VALLAREL_SDK_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("messages".equals(fieldName)) {
            // Array keys: any value other than START_ARRAY, such as a JSON null, replaces the
            // constructor's empty list with null, while an empty array [] gives an empty list.
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<String> collection = new ArrayList<String>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Each element is taken as text. A JSON null element is added as a null entry
                    // because getValueAsString falls back to its null default.
                    collection.add(jsonParser.getValueAsString(null));
                }

                instance.messages = collection;
            } else {
                instance.messages = null;
            }
        } else if ("default_order_by".equals(fieldName)) {
            instance.defaultOrderBy = jsonParser.getValueAsString(null);
        } else if ("dialog".equals(fieldName)) {
            // dialog and cartInfo have no constructor default, so they stay null whenever their
            // key is absent.
            instance.dialog = VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("cart_info".equals(fieldName)) {
            instance.cartInfo = VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("filter_groups".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<FilterGroup> collection = new ArrayList<FilterGroup>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Elements are appended in input order, so list indexes match array positions.
                    collection.add(VALLAREL_SDK_MODEL_FILTERGROUP__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.filterGroups = collection;
            } else {
                instance.filterGroups = null;
            }
        } else if ("filters".equals(fieldName)) {
            instance.filters = VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("manufacturers".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<Manufacturer> collection = new ArrayList<Manufacturer>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_MODEL_MANUFACTURER__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.manufacturers = collection;
            } else {
                instance.manufacturers = null;
            }
        } else if ("minimum_supported_app_version".equals(fieldName)) {
            // Primitive int keys take E's result directly. Unlike total_items_count there is no
            // VALUE_NULL check, so these fields have no null state.
            instance.minimumSupportedAppVersion = jsonParser.E();
        } else if ("new_items_count".equals(fieldName)) {
            instance.newItemsCount = jsonParser.E();
        } else if ("order_by_methods".equals(fieldName)) {
            // The object is read as string-to-string pairs. A non-object value sets the field to
            // null in place of the constructor's empty map.
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, String> hashMapHolder = new HashMap<String, String>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // t supplies the key before S is called, and S is called again before the
                    // value is examined.
                    String key = jsonParser.t();
                    String value;
                    jsonParser.S();
                    // JSON null values are kept as null map entries rather than dropped, so the
                    // key still appears in orderByMethods.
                    if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = jsonParser.getValueAsString(null);
                    }
                    // A repeated key overwrites the earlier entry, as HashMap.put does. For
                    // example, {"a":"x","a":"y"} ends with a mapped to y.
                    hashMapHolder.put(key, value);
                }
                instance.orderByMethods = hashMapHolder;
            } else {
                instance.orderByMethods = null;
            }
        } else if ("ordered_by".equals(fieldName)) {
            instance.orderedBy = jsonParser.getValueAsString(null);
        } else if ("own_review".equals(fieldName)) {
            // own_review and promoted_sku start null in Meta, so during parsing these branches are
            // the only place they become non-null.
            instance.ownReview = VALLAREL_SDK_MODEL_USERREVIEW__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("pagination".equals(fieldName)) {
            // The JSON key is pagination while the field is paginator, and serialize writes it
            // back under pagination.
            instance.paginator = VALLAREL_SDK_MODEL_PAGINATOR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("personalization".equals(fieldName)) {
            instance.personalization = VALLAREL_SDK_MODEL_PERSONALIZATION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("polling".equals(fieldName)) {
            instance.polling = VALLAREL_SDK_MODEL_POLLING__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("promoted_sku".equals(fieldName)) {
            instance.promotedSku = VALLAREL_SDK_MODEL_PROMOTEDSKU__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("requires_adult_consent".equals(fieldName)) {
            // Boolean keys take w's result directly and have no null state.
            instance.requiresAdultConsent = jsonParser.w();
        } else if ("promo".equals(fieldName)) {
            instance.promo = VALLAREL_SDK_DATA_REST_MODEL_RESTLISTINGPROMO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("review_media_gallery".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<UserReviewImage> collection = new ArrayList<UserReviewImage>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.reviewMediaGallery = collection;
            } else {
                instance.reviewMediaGallery = null;
            }
        } else if ("shop_count".equals(fieldName)) {
            instance.shopCount = jsonParser.E();
        } else if ("shop_rating_breakdown".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<ReviewRatingBreakdown> collection = new ArrayList<ReviewRatingBreakdown>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.shopRatingBreakdown = collection;
            } else {
                instance.shopRatingBreakdown = null;
            }
        } else if ("show_applied_keyphrase".equals(fieldName)) {
            instance.showAppliedKeyphrase = jsonParser.w();
        } else if ("show_blp_filters".equals(fieldName)) {
            instance.showBlpFilters = jsonParser.w();
        } else if ("show_category_name".equals(fieldName)) {
            instance.showCategoryName = jsonParser.w();
        } else if ("show_reviews_origin".equals(fieldName)) {
            instance.showReviewsOrigin = jsonParser.w();
        } else if ("size_filter_ids".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<Long> collection = new ArrayList<Long>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // A JSON null element is kept as a null Long, and any other element is boxed
                    // from I's result. For example, [3, null] gives a two-element list whose
                    // second entry is null.
                    collection.add(jsonParser.g() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.I()));
                }

                instance.sizeFilterIds = collection;
            } else {
                instance.sizeFilterIds = null;
            }
        } else if ("sku_card_layout".equals(fieldName)) {
            instance.skuCardLayout = VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("full_description".equals(fieldName)) {
            instance.fullDescription = jsonParser.getValueAsString(null);
        } else if ("sku_rating_breakdown".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuRatingBreakdown> collection = new ArrayList<SkuRatingBreakdown>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.skuRatingBreakdown = collection;
            } else {
                instance.skuRatingBreakdown = null;
            }
        } else if ("sku_reviews_aggregation".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuReviewsAggregation> collection = new ArrayList<SkuReviewsAggregation>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER.parse(jsonParser));
                }

                instance.skuReviewsAggregation = collection;
            } else {
                instance.skuReviewsAggregation = null;
            }
        } else if ("sticky_filters_applied".equals(fieldName)) {
            instance.stickyFiltersApplied = jsonParser.w();
        } else if ("total_items_count".equals(fieldName)) {
            // Only this count tells a JSON null, stored as null, apart from a number boxed into an
            // Integer. The constructor also leaves it null, so null covers both a missing key and
            // an explicit null.
            instance.totalItemsCount = jsonParser.g() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.E());
        } else if ("total_saved_items_count".equals(fieldName)) {
            instance.totalSavedItemsCount = jsonParser.E();
        } else if ("upgrade_message".equals(fieldName)) {
            instance.upgradeMessage = jsonParser.getValueAsString(null);
        } else {
            // Unmatched names go to the RootObject mapper with the same instance, which is valid
            // because Meta extends RootObject.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * Writes object's fields under their JSON names, and object must not be null. With
     * writeStartAndEnd false, the H and g calls at the start and end are skipped, so a caller can
     * emit these fields inside an object it has already opened, as this method does with
     * parentObjectMapper.
     */
    @Override
    public void serialize(Meta object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.H();
        }

        // Null reference fields are omitted rather than written as JSON null. After a round trip
        // through parse they come back as the constructor default; for example, a null
        // successMessage returns as an empty string.
        if (object.successMessage != null) {
            jsonGenerator.writeStringField("success_message", object.successMessage);
        }

        if (object.ancestor != null) {
            jsonGenerator.writeFieldName("ancestor");
            // Passing true tells the nested mapper to write the enclosing object around its own
            // fields.
            VALLAREL_SDK_MODEL_ANCESTOR__JSONOBJECTMAPPER.serialize(object.ancestor, jsonGenerator, true);
        }

        if (object.appliedFilters != null) {
            jsonGenerator.writeFieldName("applied_filters");
            VALLAREL_SDK_MODEL_APPLIEDFILTERS__JSONOBJECTMAPPER.serialize(object.appliedFilters, jsonGenerator, true);
        }

        if (object.appliedKeyphrase != null) {
            jsonGenerator.writeStringField("applied_keyphrase", object.appliedKeyphrase);
        }

        if (object.appliedPriceFilters != null) {
            jsonGenerator.writeFieldName("applied_price_filters");
            VALLAREL_SDK_MODEL_APPLIEDPRICEFILTERS__JSONOBJECTMAPPER.serialize(object.appliedPriceFilters, jsonGenerator, true);
        }

        if (object.availableFilters != null) {
            jsonGenerator.writeFieldName("available_filters");
            VALLAREL_SDK_MODEL_AVAILABLEFILTERS__JSONOBJECTMAPPER.serialize(object.availableFilters, jsonGenerator, true);
        }

        // Lists are written only when non-null, and null elements are skipped. So ["a", null, "b"]
        // is written as two strings and parses back as a two-element list.
        List<String> lslist = object.messages;
        if (lslist != null) {
            jsonGenerator.writeFieldName("messages");
            jsonGenerator.E();
            for (String lsElement : lslist) {
                if (lsElement != null) {
                    jsonGenerator.writeString(lsElement);
                }
            }
            jsonGenerator.f();
        }

        if (object.defaultOrderBy != null) {
            jsonGenerator.writeStringField("default_order_by", object.defaultOrderBy);
        }

        if (object.dialog != null) {
            jsonGenerator.writeFieldName("dialog");
            VALLAREL_SDK_DATA_REST_MODEL_METADIALOG__JSONOBJECTMAPPER.serialize(object.dialog, jsonGenerator, true);
        }

        if (object.cartInfo != null) {
            jsonGenerator.writeFieldName("cart_info");
            VALLAREL_SDK_DATA_REST_MODEL_ECOMMERCEINFOSECTION__JSONOBJECTMAPPER.serialize(object.cartInfo, jsonGenerator, true);
        }

        // Object lists follow the same pattern as messages, with each non-null element written
        // through its type's mapper.
        List<FilterGroup> lslist1 = object.filterGroups;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("filter_groups");
            jsonGenerator.E();
            for (FilterGroup lsElement : lslist1) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_FILTERGROUP__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        if (object.filters != null) {
            jsonGenerator.writeFieldName("filters");
            VALLAREL_SDK_DATA_REST_MODEL_FILTERS__JSONOBJECTMAPPER.serialize(object.filters, jsonGenerator, true);
        }

        List<Manufacturer> lslist2 = object.manufacturers;
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("manufacturers");
            jsonGenerator.E();
            for (Manufacturer lsElement : lslist2) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_MANUFACTURER__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        // Primitive fields are written on every call, including zeros and false, because they have
        // no null state to test.
        jsonGenerator.writeNumberField("minimum_supported_app_version", object.minimumSupportedAppVersion);
        jsonGenerator.writeNumberField("new_items_count", object.newItemsCount);

        Map<String, String> lmap = object.orderByMethods;
        if (lmap != null) {
            jsonGenerator.writeFieldName("order_by_methods");
            jsonGenerator.H();
            for (java.util.Map.Entry<String, String> entry : lmap.entrySet()) {
                // getKey().toString() needs every key to be non-null. A null value is passed to
                // writeString as a null String, which Jackson writes as a JSON null, matching how
                // parseField keeps null values.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeString((String) null);
                }
            }

            jsonGenerator.g();
        }

        if (object.orderedBy != null) {
            jsonGenerator.writeStringField("ordered_by", object.orderedBy);
        }

        if (object.ownReview != null) {
            jsonGenerator.writeFieldName("own_review");
            VALLAREL_SDK_MODEL_USERREVIEW__JSONOBJECTMAPPER.serialize(object.ownReview, jsonGenerator, true);
        }

        if (object.paginator != null) {
            jsonGenerator.writeFieldName("pagination");
            VALLAREL_SDK_MODEL_PAGINATOR__JSONOBJECTMAPPER.serialize(object.paginator, jsonGenerator, true);
        }

        if (object.personalization != null) {
            jsonGenerator.writeFieldName("personalization");
            VALLAREL_SDK_MODEL_PERSONALIZATION__JSONOBJECTMAPPER.serialize(object.personalization, jsonGenerator, true);
        }

        if (object.polling != null) {
            jsonGenerator.writeFieldName("polling");
            VALLAREL_SDK_MODEL_POLLING__JSONOBJECTMAPPER.serialize(object.polling, jsonGenerator, true);
        }

        if (object.promotedSku != null) {
            jsonGenerator.writeFieldName("promoted_sku");
            VALLAREL_SDK_MODEL_PROMOTEDSKU__JSONOBJECTMAPPER.serialize(object.promotedSku, jsonGenerator, true);
        }

        // requires_adult_consent sits between promoted_sku and promo in the output. Key order does
        // not affect parse, which matches by name.
        jsonGenerator.writeBooleanField("requires_adult_consent", object.requiresAdultConsent);
        if (object.promo != null) {
            jsonGenerator.writeFieldName("promo");
            VALLAREL_SDK_DATA_REST_MODEL_RESTLISTINGPROMO__JSONOBJECTMAPPER.serialize(object.promo, jsonGenerator, true);
        }

        List<UserReviewImage> lslist3 = object.reviewMediaGallery;
        if (lslist3 != null) {
            jsonGenerator.writeFieldName("review_media_gallery");
            jsonGenerator.E();
            for (UserReviewImage lsElement : lslist3) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        jsonGenerator.writeNumberField("shop_count", object.shopCount);
        List<ReviewRatingBreakdown> lslist4 = object.shopRatingBreakdown;
        if (lslist4 != null) {
            jsonGenerator.writeFieldName("shop_rating_breakdown");
            jsonGenerator.E();
            for (ReviewRatingBreakdown lsElement : lslist4) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_REVIEWRATINGBREAKDOWN__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        // All four display flags are written even when false, so the output always carries them.
        jsonGenerator.writeBooleanField("show_applied_keyphrase", object.showAppliedKeyphrase);
        jsonGenerator.writeBooleanField("show_blp_filters", object.showBlpFilters);
        jsonGenerator.writeBooleanField("show_category_name", object.showCategoryName);
        jsonGenerator.writeBooleanField("show_reviews_origin", object.showReviewsOrigin);

        List<Long> lslist5 = object.sizeFilterIds;
        if (lslist5 != null) {
            jsonGenerator.writeFieldName("size_filter_ids");
            jsonGenerator.E();
            for (Long lsElement : lslist5) {
                if (lsElement != null) {
                    // Null ids are skipped, so a list parsed from [3, null] is written back as
                    // [3].
                    jsonGenerator.writeNumber(lsElement.longValue());
                }
            }
            jsonGenerator.f();
        }

        if (object.skuCardLayout != null) {
            jsonGenerator.writeFieldName("sku_card_layout");
            VALLAREL_SDK_DATA_REST_MODEL_RESTSKUCARDLAYOUT__JSONOBJECTMAPPER.serialize(object.skuCardLayout, jsonGenerator, true);
        }


        if (object.fullDescription != null) {
            jsonGenerator.writeStringField("full_description", object.fullDescription);
        }

        List<SkuRatingBreakdown> lslist6 = object.skuRatingBreakdown;
        if (lslist6 != null) {
            jsonGenerator.writeFieldName("sku_rating_breakdown");
            jsonGenerator.E();
            for (SkuRatingBreakdown lsElement : lslist6) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_SKURATINGBREAKDOWN__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        List<SkuReviewsAggregation> lslist7 = object.skuReviewsAggregation;
        if (lslist7 != null) {
            jsonGenerator.writeFieldName("sku_reviews_aggregation");
            jsonGenerator.E();
            for (SkuReviewsAggregation lsElement : lslist7) {
                if (lsElement != null) {
                    VALLAREL_SDK_MODEL_SKUREVIEWSAGGREGATION__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }

        jsonGenerator.writeBooleanField("sticky_filters_applied", object.stickyFiltersApplied);
        // Unlike the other counts, total_items_count is omitted when null rather than always
        // written.
        if (object.totalItemsCount != null) {
            jsonGenerator.writeNumberField("total_items_count", object.totalItemsCount);
        }

        jsonGenerator.writeNumberField("total_saved_items_count", object.totalSavedItemsCount);
        if (object.upgradeMessage != null) {
            jsonGenerator.writeStringField("upgrade_message", object.upgradeMessage);
        }

        // The RootObject fields follow Meta's own fields inside the same JSON object, because
        // writeStartAndEnd is false here.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        // This call emits g only when it also emitted H at the start.
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
