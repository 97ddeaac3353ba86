/*
 * Routes each call in answer through a fixed chain of method and path tests, and the first test
 * that matches gives the answer. The token is resolved once: a null owner gives 401, owner 0 is
 * the signed-out viewer, and routes that need a user refuse 0. Paths under ecommerce/ go to
 * ecommerce, which tries cartEdits and checkout before its own routes; answer then sets the cart's
 * item count on a body that is a Response. The collaborator fields are set after construction, and
 * plus and personalization are read without a null check, so set them before any cart, checkout or
 * product-card call.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vallarel.sdk.data.rest.model.AppliedFilters;
import vallarel.sdk.data.rest.model.CardParameters;
import vallarel.sdk.data.rest.model.Payload;
import vallarel.sdk.data.rest.model.RestAllowedPaymentMethod;
import vallarel.sdk.data.rest.model.RestGooglePayPayload;
import vallarel.sdk.data.rest.model.RestOrderSummaryInfoSection;
import vallarel.sdk.data.rest.model.RestSavedLineItemPreview;
import vallarel.sdk.data.rest.model.RestSavedLineItemsInfo;
import vallarel.sdk.data.rest.model.RestCouponRedemption;
import vallarel.sdk.data.rest.model.LoyaltyRedemptionInfo;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.model.RestEcommerceCartCouponItem;
import vallarel.sdk.data.rest.model.RestManualCouponRedemption;
import vallarel.sdk.data.rest.model.TransactionInfo;
import vallarel.sdk.data.rest.model.components.RestRadioButton;
import vallarel.sdk.data.rest.model.CartLineItem;
import vallarel.sdk.data.rest.model.Category;
import vallarel.sdk.data.rest.model.CartPackage;
import vallarel.sdk.data.rest.model.CartSavedLineItem;
import vallarel.sdk.data.rest.model.CartProposal;
import vallarel.sdk.data.rest.model.EcommerceCart;
import vallarel.sdk.data.rest.model.EcommerceCartSummary;
import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.Flag;
import vallarel.sdk.data.rest.model.RestFilterSegment;
import vallarel.sdk.data.rest.response.RestGroceriesCategoryItem;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.model.Paginator;
import vallarel.sdk.data.rest.model.PriceHistoryItem;
import vallarel.sdk.data.rest.model.PrivacySegment;
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes;
import vallarel.sdk.data.rest.model.RestAddToCartParams;
import vallarel.sdk.data.rest.model.RestBoughtTogether;
import vallarel.sdk.data.rest.model.RestBoughtTogetherAttributes;
import vallarel.sdk.data.rest.model.RestBoughtTogetherCartParam;
import vallarel.sdk.data.rest.model.RestBoughtTogetherItem;
import vallarel.sdk.data.rest.model.RestBelviZo;
import vallarel.sdk.data.rest.model.RestBuyableItemSkuOverview;
import vallarel.sdk.data.rest.model.RestBuyBox;
import vallarel.sdk.data.rest.model.RestBuyBoxCtasBox;
import vallarel.sdk.data.rest.model.RestBuyBoxPriceInfo;
import vallarel.sdk.data.rest.model.RestBuyBoxSellerInfo;
import vallarel.sdk.data.rest.model.RestConfigurations;
import vallarel.sdk.data.rest.model.RestCurrency;
import vallarel.sdk.data.rest.model.RestRecentKeyPhrase;
import vallarel.sdk.data.rest.model.RestRegionCountryOption;
import vallarel.sdk.data.rest.model.RestRegionInfo;
import vallarel.sdk.data.rest.model.RestRequest;
import vallarel.sdk.data.rest.model.RestRouteActionAttributes;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.RestSkuContext;
import vallarel.sdk.data.rest.model.RestBargainInfo;
import vallarel.sdk.data.rest.model.BargainOfferRequest;
import vallarel.sdk.data.rest.response.ResponseBargain;
import vallarel.sdk.data.rest.model.RestSuggestion;
import vallarel.sdk.data.rest.model.RestTopBarType;
import vallarel.sdk.data.rest.model.RestSuggestionOrigin;
import vallarel.sdk.data.rest.model.RestSize;
import vallarel.sdk.data.rest.model.RestSkuComments;
import vallarel.sdk.data.rest.model.CommentsMeta;
import vallarel.sdk.data.rest.model.RestSkuPreviews;
import vallarel.sdk.data.rest.model.RestSkuRecommendations;
import vallarel.sdk.data.rest.model.RestObraLix;
import vallarel.sdk.data.rest.model.RestSizePickerTopAction;
import vallarel.sdk.data.rest.model.RestSkuSectionShowMore;
import vallarel.sdk.data.rest.model.SizeGuide;
import vallarel.sdk.data.rest.model.SkuVariant;
import vallarel.sdk.data.rest.model.SkuVariation;
import vallarel.sdk.data.rest.model.SizeGuideMeasurement;
import vallarel.sdk.data.rest.model.SizeGuideMeasurementArea;
import vallarel.sdk.data.rest.model.SizeGuideMeasurementSystem;
import vallarel.sdk.data.rest.model.RestSkuSectionShowMoreAttributes;
import vallarel.sdk.data.rest.model.RestSkuReviews;
import vallarel.sdk.data.rest.model.RestSkuSummary;
import vallarel.sdk.data.rest.model.RestSkuCardLayout;
import vallarel.sdk.data.rest.model.RestSkuCardLayoutElements;
import vallarel.sdk.data.rest.model.RestSkuCardLayoutStyles;
import vallarel.sdk.data.rest.model.SKZApiError;
import vallarel.sdk.data.rest.model.SizeInfoUnit;
import vallarel.sdk.data.rest.model.SizesInfo;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.SearchResponseParams;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.data.rest.model.SkuComment;
import vallarel.sdk.data.rest.model.SkuImage;
import vallarel.sdk.data.rest.model.SkuReviewForm;
import vallarel.sdk.data.rest.model.SkuReviewVote;
import vallarel.sdk.data.rest.model.SkuRatingBreakdown;
import vallarel.sdk.data.rest.model.UserReview;
import vallarel.sdk.data.rest.model.SkuSpecification;
import vallarel.sdk.data.rest.model.SkuSpecificationGroup;
import vallarel.sdk.data.rest.model.SkuScreenLayout;
import vallarel.sdk.data.rest.model.User;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestColor;
import vallarel.sdk.data.rest.model.components.RestText;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem;
import vallarel.sdk.data.rest.request.SkuCommentRequest;
import vallarel.sdk.data.rest.response.ResponseAction;
import vallarel.sdk.data.rest.response.ResponseUserReviews;
import vallarel.sdk.data.rest.response.ResponseCheckoutItem;
import vallarel.sdk.data.rest.model.RestCheckoutData;
import vallarel.sdk.data.rest.response.ResponseApplicableRegion;
import vallarel.sdk.data.rest.response.ResponseApplicableFlags;
import vallarel.sdk.data.rest.response.ResponseApplicationConfiguration;
import vallarel.sdk.data.rest.response.ResponseContentSections;
import vallarel.sdk.data.rest.response.ResponseEcommerceCart;
import vallarel.sdk.data.rest.response.ResponseEcommerceOrder;
import vallarel.sdk.data.rest.response.ResponseEcommerceCoupon;
import vallarel.sdk.data.rest.response.ResponseCouponModal;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItems;
import vallarel.sdk.data.rest.request.SkuBundleAddToCartRequest;
import vallarel.sdk.data.rest.request.SkuBundleItemAddToCart;
import vallarel.sdk.data.rest.response.GarleTorResponse;
import vallarel.sdk.data.rest.response.GroceriesCategoriesResponse;
import vallarel.sdk.data.rest.response.ResponseHeaderConfiguration;
import vallarel.sdk.data.rest.response.ResponseEcommerceSavedItems;
import vallarel.sdk.data.rest.response.ResponseGlobalSearch;
import vallarel.sdk.data.rest.response.ResponseObraLix;
import vallarel.sdk.data.rest.response.ResponsePrivacySegments;
import vallarel.sdk.data.rest.response.ResponseRecentKeyphrases;
import vallarel.sdk.data.rest.response.ResponseRegion;
import vallarel.sdk.data.rest.response.ResponseSections;
import vallarel.sdk.data.rest.response.ResponseSku;
import vallarel.sdk.data.rest.response.ResponseSkuCartDetails;
import vallarel.sdk.data.rest.response.ResponseSkuPriceHistory;
import vallarel.sdk.data.rest.response.ResponseProductCards;
import vallarel.sdk.data.rest.model.CartInfo;
import vallarel.sdk.data.rest.model.ProductSize;
import vallarel.sdk.data.rest.model.RestBulletText;
import vallarel.sdk.data.rest.model.RestPlusExplanationsDescription;
import vallarel.sdk.data.rest.model.RestPlusExplanationsModal;
import vallarel.sdk.data.rest.model.RestPlusExplanationsSubscriptionsExtra;
import vallarel.sdk.data.rest.model.RestPlusSubscription;
import vallarel.sdk.data.rest.model.RestProductBox;
import vallarel.sdk.data.rest.model.RestProductBoxInfoBox;
import vallarel.sdk.data.rest.model.RestProductBoxPriceInfo;
import vallarel.sdk.data.rest.model.RestProductBoxSellerInfo;
import vallarel.sdk.data.rest.model.RestProductInfo;
import vallarel.sdk.data.rest.response.ResponseSkuCommentDetail;
import vallarel.sdk.data.rest.response.ResponseSkuComments;
import vallarel.sdk.data.rest.response.ResponseSkuComponents;
import vallarel.sdk.data.rest.response.ResponseSkuReviewForm;
import vallarel.sdk.data.rest.response.ResponseSkuReviewFlag;
import vallarel.sdk.data.rest.response.ResponseSkuReviewVote;
import vallarel.sdk.data.rest.model.ReviewRatingBreakdown;
import vallarel.sdk.data.rest.model.ShopReview;
import vallarel.sdk.data.rest.response.ResponseShop;
import vallarel.sdk.data.rest.response.ResponseShopLocations;
import vallarel.sdk.data.rest.response.ResponseOfficialReseller;
import vallarel.sdk.data.rest.response.ResponseShopReviews;
import vallarel.sdk.data.rest.response.ResponseSkuReview;
import vallarel.sdk.data.rest.response.ResponseSkuReviews;
import vallarel.sdk.data.rest.response.ResponseSkuRecommendations;
import vallarel.sdk.data.rest.response.ResponseSkuSizeGuide;
import vallarel.sdk.data.rest.response.ResponseSkuVariations;
import vallarel.sdk.data.rest.response.ResponseSkuScreenRecommendations;
import vallarel.sdk.data.rest.response.ResponseSkus;
import vallarel.sdk.data.rest.response.ResponseSuggestions;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseUserAccount;
import vallarel.sdk.data.rest.response.ResponseUserPreferenceSuccess;
import vallarel.sdk.data.rest.response.ResponseZenvaTix;
import vallarel.sdk.data.rest.response.ResponseCartSkus;
import vallarel.sdk.data.rest.request.AdditionalServiceRequest;
import vallarel.sdk.data.rest.request.AdditionalServicesRequest;
import vallarel.sdk.data.rest.model.RestAdditionalService;
import vallarel.sdk.data.rest.model.RestAdditionalServiceSection;
import vallarel.sdk.data.rest.model.RestAppliedTerm;
import vallarel.sdk.data.rest.model.RestCartPackageOption;
import vallarel.sdk.data.rest.model.RestDeliverySlot;
import vallarel.sdk.data.rest.model.RestDeliverySlotGroup;
import vallarel.sdk.data.rest.response.ResponseValmeTia;

/**
 * The shop's server stand-in, its API: the endpoints of the app's {@code vallarel.sdk.VallarelEndpoints}
 * that the running jobs call, each answer computed from the {@link ShopStore} and the request, as the app's own
 * LoganSquare models (the server writes them with their mappers, so a field the app reads is a field it writes).
 */
final class ShopApi {

    /** An answer: the HTTP status and the model written as its body. */
    static final class Answer {
        final int status;
        final Object body;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final Pattern SHOP_LINK = Pattern.compile(".*/([scm])/(\\d+)/?(?:\\?.*)?");
    /** A category's discussions page on the shop's site. */
    private static final Pattern DISCUSSIONS_LINK = Pattern.compile(".*/c/(\\d+)/discussions/?(?:\\?.*)?");
    /** A page of the shop's web site on its public host (the app's web address for the production server). */
    private static final Pattern SEARCH_LINK = Pattern.compile("https://www\\.shop\\.example/search\\?keyphrase=([^&]+)");
    /** A coupon's link on the site (an e-mail's or a message's), with its code. */
    private static final Pattern COUPON_LINK = Pattern.compile("https://www\\.shop\\.example/coupons/([\\w-]+)/?");
    private static final Pattern SITE_PAGE = Pattern.compile("https://www\\.shop\\.example(?:/.*)?");
    private static final Pattern SKU = Pattern.compile("skus/(\\d+)");
    private static final Pattern SHOP = Pattern.compile("shops/(\\d+)(/reviews|/official_reseller|/locations)?");
    private static final Pattern SKU_SIMILAR = Pattern.compile("skus/(\\d+)/similar");
    private static final Pattern SKU_RECOMMENDATIONS = Pattern.compile("skus/(\\d+)/recommendations");
    private static final Pattern SKU_SIZE_GUIDE = Pattern.compile("skus/(\\d+)/size_guide");
    private static final Pattern SKU_VARIATIONS = Pattern.compile("skus/(\\d+)/variations");
    private static final Pattern SKU_PRICE_HISTORY = Pattern.compile("skus/(\\d+)/price_history");
    private static final Pattern SKU_COMPONENTS = Pattern.compile("skus/(\\d+)/components");
    private static final Pattern SKU_CART_DETAILS = Pattern.compile("skus/(\\d+)/cart_details");
    private static final Pattern SKU_PRODUCT_CARDS = Pattern.compile("skus/(\\d+)/product_cards");
    private static final Pattern SKU_REVIEWS = Pattern.compile("skus/(\\d+)/reviews");
    private static final Pattern SKU_REVIEW_FORM = Pattern.compile("skus/(\\d+)/reviews/new");
    private static final Pattern SKU_REVIEW_ACTION = Pattern.compile("skus/(\\d+)/reviews/(\\d+)/(votes|flags)");
    private static final Pattern SKU_REVIEW = Pattern.compile("skus/(\\d+)/reviews/(\\d+)");
    private static final Pattern SKU_REVIEW_EDIT = Pattern.compile("skus/(\\d+)/reviews/(\\d+)/edit");
    private static final Pattern SKU_COMMENTS = Pattern.compile("skus/(\\d+)/comments(?:/(\\d+))?");
    private static final Pattern SKU_COMMENTS_WATCH = Pattern.compile("skus/(\\d+)/comments/(watch|unwatch)");
    private static final Pattern SKU_SPECIFICATIONS = Pattern.compile("skus/(\\d+)/specifications");
    private static final Pattern CATEGORY_SKUS = Pattern.compile("categories/(\\d+)/skus");
    private static final Pattern CATEGORY_GROUPS = Pattern.compile("categories/(\\d+)/filter_groups");
    private static final Pattern CART_ADD = Pattern.compile("ecommerce/cart/add/(\\d+)");
    private static final Pattern CART_QUANTITY = Pattern.compile("ecommerce/cart/change_line_item_quantity(?:_in_cart)?/(\\d+)");
    private static final Pattern CART_CHECK = Pattern.compile("ecommerce/cart/check_for_sku/(\\d+)");
    private static final Pattern CART_REMOVE = Pattern.compile("ecommerce/cart/remove_line_item(?:_in_cart)?/(\\d+)");
    private static final int PER_PAGE = 24;

    private final ShopStore store;
    final Supplier<String> baseUrl;
    VideoApi videos;
    OptionsApi options;
    PersonalizationApi personalization;
    ServicesApi services;
    PlusApi plus;

    ShopApi(ShopStore store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** Answers one API call: path is relative to /api/, token the bearer token the app sent (null: none). */
    Answer answer(String method, String path, Map<String, String> query, String token) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        Matcher m;
        if (method.equals("GET") && path.equals("configurations")) return ok(configurations());
        if (method.equals("GET") && path.equals("locations/region")) return ok(region(query.get("suggested_region")));
        if (method.equals("GET") && path.equals("locations/defined_region")) {
            ResponseApplicableRegion response = new ResponseApplicableRegion();
            response.setRegion(store.country(query.get("suggested_region")).code);
            return ok(response);
        }
        if (method.equals("GET") && path.equals("action")) return action(query.get("url"));
        if (method.equals("GET") && path.equals("home")) return ok(home(owner, "true".equals(query.get("support_custom_sku_lists")), parseInt(query.get("cursor_id"), 0)));
        if (method.equals("GET") && path.equals("configurations/header")) return ok(storefrontHeader());
        if (method.equals("GET") && path.equals("sections") && query.containsKey("bought_with")) return boughtWithPage(owner, query.get("bought_with"));
        if (method.equals("GET") && path.equals("sections")) return sectionsPage(owner, query.get("category_id"), query.get("shop_id"), Math.max(1, parseInt(query.get("page"), 1)));
        if (method.equals("GET") && (m = CATEGORY_GROUPS.matcher(path)).matches()) return departments(Long.parseLong(m.group(1)));
        if (method.equals("GET") && path.equals("offers")) {
            // the offers: the listing of every category's products on sale
            Map<String, String> onSale = new LinkedHashMap<>(query);
            onSale.merge("filter_ids[]", String.valueOf(ON_SALE), (chosen, sale) -> chosen + "," + sale);
            return listing(owner, 0, onSale);
        }
        if (method.equals("GET") && path.equals("categories/global_navigation_menu")) return ok(navigationMenu());
        if (method.equals("GET") && path.equals("global_search")) return ok(globalSearch(owner, query.get("q")));
        if (method.equals("GET") && path.equals("autocomplete")) return ok(suggestions(query.get("q")));
        if (method.equals("GET") && path.equals("profile/recent_keyphrases")) return ok(recentKeyphrases(owner));
        // the search screen's removal of a recent search, and of all of them
        if (method.equals("DELETE") && path.equals("profile/delete_keyphrase") && query.get("keyphrase") != null) {
            store.forgetKeyphrase(owner, query.get("keyphrase"));
            return ok(new Response());
        }
        if (method.equals("DELETE") && path.equals("profile/clean_keyphrases")) {
            store.forgetKeyphrase(owner, null);
            return ok(new Response());
        }
        if (method.equals("GET") && (m = SHOP.matcher(path)).matches()) {
            ShopStore.Shop shop = store.shop(Long.parseLong(m.group(1)));
            if (shop == null) return new Answer(404, error("not_found", "No such shop."));
            if (m.group(2) == null) return ok(shopPage(shop));
            if (m.group(2).equals("/reviews")) return ok(shopReviews(shop, query));
            if (m.group(2).equals("/locations")) return ok(shopLocations(shop));
            if (shop.officialReseller == null) return new Answer(404, error("not_found", shop.name + " is no official reseller."));
            return ok(officialReseller(shop));
        }
        if (method.equals("GET") && (m = SKU.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            ResponseSku response = new ResponseSku();
            response.setSku(skuPage(owner, product));
            response.setSections(skuSections(product));
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_SIMILAR.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            return ok(similar(owner, product));
        }
        if (method.equals("GET") && (m = SKU_VARIATIONS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            ResponseSkuVariations response = new ResponseSkuVariations();
            String sizes = query.get("sizes[]");
            response.fullVariations = new ArrayList<>(colours(product, sizes == null ? List.of() : List.of(sizes.split(","))));
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_PRICE_HISTORY.matcher(path)).matches()) {
            // the product's lowest price of each day it changed (price_history of the data file), oldest first
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            ResponseSkuPriceHistory response = new ResponseSkuPriceHistory();
            ShopStore.Shop shop = store.shop(product.shopId);
            for (Map.Entry<String, Double> day : product.priceHistory.entrySet()) {
                PriceHistoryItem item = new PriceHistoryItem();
                item.setDate(day.getKey());
                item.setPrice(day.getValue());
                item.setFormattedPrice(price(day.getValue()));
                item.setShopName(shop == null ? "" : shop.name);
                response.getHistory().getLowestPrices().add(item);
            }
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_SIZE_GUIDE.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            SizeGuide guide = sizeGuide(product);
            if (guide == null) return new Answer(404, error("not_found", "This product has no size guide."));
            ResponseSkuSizeGuide response = new ResponseSkuSizeGuide();
            response.setSizeGuide(guide);
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_RECOMMENDATIONS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            if (!"similar".equals(query.get("type"))) return new Answer(400, error("bad_request", "Unknown recommendations type."));
            return ok(recommendations(owner, product));
        }
        if (method.equals("GET") && (m = SKU_COMPONENTS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            ResponseSkuComponents response = new ResponseSkuComponents();
            response.setComponents(List.of());
            response.getMeta().fullDescription = skuPage(owner, product).description;
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_CART_DETAILS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            ResponseSkuCartDetails response = new ResponseSkuCartDetails();
            response.setSku(skuPage(owner, product));
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_PRODUCT_CARDS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            return ok(productCards(owner, product, query));
        }
        if (method.equals("GET") && (m = SKU_REVIEW_FORM.matcher(path)).matches()) {
            // the review editor's form: a signed-in user rates the product and writes the review's text
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
            if (store.product(Long.parseLong(m.group(1))) == null) return new Answer(404, error("not_found", "No such product."));
            SkuReviewForm form = new SkuReviewForm();
            form.setRating(0);
            form.setRequiresBody(true);
            form.setQuestions(List.of());
            ResponseSkuReviewForm response = new ResponseSkuReviewForm();
            response.setReviewForm(form);
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_REVIEW_EDIT.matcher(path)).matches()) {
            // the review editor's form of the user's own review (my reviews' Edit): its rating and text to change
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            ShopStore.Review review = product == null ? null
                : store.ownReview(product, (int) (Long.parseLong(m.group(2)) - product.id * 100 - 1), owner);
            if (review == null) return new Answer(404, error("not_found", "No such review of yours."));
            SkuReviewForm form = new SkuReviewForm();
            form.setRating(review.rating);
            form.setReview(review.text);
            form.setRequiresBody(true);
            form.setQuestions(List.of());
            ResponseSkuReviewForm response = new ResponseSkuReviewForm();
            response.setReviewForm(form);
            return ok(response);
        }
        if (method.equals("GET") && (m = SKU_REVIEWS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            return ok(reviews(owner, product, query));
        }
        if (method.equals("GET") && path.equals("flags")) {
            ResponseApplicableFlags response = new ResponseApplicableFlags();
            response.setFlags(new ArrayList<>());
            List<ShopStore.FlagReason> reasons = "short_video".equals(query.get("type")) ? store.videoFlags() : store.reviewFlags();
            for (ShopStore.FlagReason reason : reasons) response.getFlags().add(new Flag(reason.reason, reason.description));
            return ok(response);
        }
        if (method.equals("GET") && path.equals("user/sku_reviews")) {
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
            return ok(userReviews(owner, query));
        }
        if (method.equals("DELETE") && (m = SKU_REVIEW.matcher(path)).matches()) {
            // the user's own review (my reviews' delete): the reviews after it take its place
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            int index = product == null ? -1 : (int) (Long.parseLong(m.group(2)) - product.id * 100 - 1);
            if (product == null || !store.deleteReview(product, index, owner)) {
                return new Answer(404, error("not_found", "No such review of yours."));
            }
            return ok(new Response());
        }
        if (method.equals("POST") && (m = SKU_REVIEW_ACTION.matcher(path)).matches()) {
            return reviewAction(owner, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3), query);
        }
        if (method.equals("GET") && (m = SKU_COMMENTS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            if (m.group(2) == null) return ok(questions(owner, product, query));
            for (ShopStore.Question question : product.questions) {
                if (question.id == Long.parseLong(m.group(2))) {
                    ResponseSkuCommentDetail response = new ResponseSkuCommentDetail();
                    response.setSkuComment(comment(owner, product, question, null));
                    return ok(response);
                }
            }
            return new Answer(404, error("not_found", "No such question."));
        }
        if ((m = SKU_COMMENTS_WATCH.matcher(path)).matches()
                && method.equals(m.group(2).equals("watch") ? "POST" : "DELETE")) {
            // the alerts of the product's new questions (the questions' "Alerts"), on or off
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
            store.watch(product, owner, m.group(2).equals("watch"));
            return ok(new Response());
        }
        if (method.equals("GET") && path.equals("filters")) return filters(query);
        if (method.equals("GET") && path.equals("skus/mget")) return ok(compared(owner, query.get("ids[]")));
        if (method.equals("GET") && (m = SKU_SPECIFICATIONS.matcher(path)).matches()) {
            ShopStore.Product product = store.product(Long.parseLong(m.group(1)));
            if (product == null) return new Answer(404, error("not_found", "No such product."));
            return ok(specifications(product));
        }
        if (method.equals("GET") && (m = CATEGORY_SKUS.matcher(path)).matches()) {
            return listing(owner, Long.parseLong(m.group(1)), query);
        }
        if (method.equals("GET") && path.equals("user")) {
            ShopStore.User user = store.user(owner);
            if (user == null) return new Answer(401, error("unauthorized", "Sign in first."));
            return ok(account(user));
        }
        if (method.equals("GET") && path.equals("privacy_policy/text/settings")) return ok(privacySegments(owner));
        if (method.equals("GET") && path.equals("staging_servers")) return ok(stagingServers());
        if (path.startsWith("ecommerce/")) {
            // the cart is a signed-in user's
            if (owner == 0) return new Answer(401, error("unauthorized", "Sign in to use the cart."));
            Answer answer = ecommerce(method, path, owner, query);
            // every cart answer tells the cart's item count (meta total_items_count: the app's cart badge)
            if (answer.body instanceof Response) ((Response) answer.body).getMeta().totalItemsCount = store.itemCount(owner);
            return answer;
        }
        return new Answer(404, error("not_found", "No endpoint " + method + " " + path));
    }

    /** The user's account as the app reads it (GET and PATCH user). */
    static ResponseUserAccount account(ShopStore.User user) {
        User account = new User();
        account.setObjectId(user.id);
        account.username = user.username;
        account.email = user.username;
        account.name = user.name;
        account.uuid = "user-" + user.id; // the public profile's id (ProfileApi)
        account.mobile = user.mobile;
        account.sex = user.sex;
        account.birthyear = user.birthyear;
        account.isStaff = user.isStaff;
        account.showCreatorConsent = user.creatorConsent == null; // the upload asks for the creator terms until accepted
        account.type = "vallarel"; // the data file's users sign in with the shop's own password
        ResponseUserAccount response = new ResponseUserAccount();
        response.setUser(account);
        return response;
    }

    private Answer ecommerce(String method, String path, long owner, Map<String, String> query) {
        Matcher m;
        {
            if (method.equals("GET") && path.equals("ecommerce/cart")) return ok(cart(owner));
            if (method.equals("POST") && (m = PlusApi.PATH.matcher(path)).matches()) return plus.bundle(m, owner);
            Answer edit = cartEdits(method, path, owner, query);
            if (edit != null) return edit;
            Answer checkout = checkout(method, path, owner, query);
            if (checkout != null) return checkout;
            if (method.equals("POST") && (m = CART_ADD.matcher(path)).matches()) {
                return addToCart(owner, Long.parseLong(m.group(1)), query);
            }
            if (method.equals("GET") && path.equals("ecommerce/cart/delivery_slot_picker")) {
                return ok(deliverySlots(owner, parseInt(query.get("shop_id"), -1)));
            }
            if (method.equals("GET") && path.equals("ecommerce/cart/skus")) {
                // the products in the cart, each with its quantity there (the listings' steppers)
                ResponseCartSkus response = new ResponseCartSkus();
                response.setSkus(new ArrayList<>());
                Set<Long> shown = new LinkedHashSet<>();
                for (ShopStore.Line line : store.cart(owner)) {
                    if (shown.add(line.product.id)) response.getSkus().add(sku(owner, line.product));
                }
                return ok(response);
            }
            if (method.equals("PUT") && (m = CART_QUANTITY.matcher(path)).matches()) {
                return changeQuantity(owner, Long.parseLong(m.group(1)), query);
            }
            if (method.equals("GET") && (m = CART_CHECK.matcher(path)).matches()) {
                List<CartLineItem> items = new ArrayList<>();
                for (ShopStore.Line line : store.cart(owner)) {
                    if (line.product.id == Long.parseLong(m.group(1))) items.add(lineItem(line));
                }
                ResponseEcommerceCartLineItems response = new ResponseEcommerceCartLineItems();
                response.setEcommerceLineItems(items);
                return ok(response);
            }
            if (method.equals("DELETE") && (m = CART_REMOVE.matcher(path)).matches()) {
                ShopStore.Line removed = store.removeLine(owner, Long.parseLong(m.group(1)));
                if (removed == null) return new Answer(404, error("not_found", "This item is not in your cart."));
                ResponseEcommerceCartLineItem response = new ResponseEcommerceCartLineItem();
                response.setEcommerceLineItem(lineItem(removed));
                return ok(response);
            }
        }
        return new Answer(404, error("not_found", "No endpoint " + method + " " + path));
    }

    // --- privacy: the consent segments and the user's choice

    private static final String[][] PRIVACY_SEGMENTS = {
        {"essential", "Essential", "Needed for the app to work: your session, cart and settings."},
        {"performance", "Performance", "Counts how the app is used, so that we can make it faster and simpler."},
        {"preference", "Preferences", "Remembers your choices, such as your region and recent searches."},
        {"targeting", "Targeting", "Shows you offers that match what you look at."}};

    /** The segments, each selected as the user's last choice has it (essential always, and not editable). */
    private ResponsePrivacySegments privacySegments(long owner) {
        String level = store.privacyLevel(owner);
        List<PrivacySegment> segments = new ArrayList<>();
        for (String[] segment : PRIVACY_SEGMENTS) {
            boolean essential = segment[0].equals("essential");
            boolean allowed = level != null && List.of(level.split("\\|")).contains(segment[0].toUpperCase(Locale.ROOT));
            segments.add(new PrivacySegment(segment[0], segment[1], segment[2], !essential, essential || allowed));
        }
        ResponsePrivacySegments response = new ResponsePrivacySegments();
        response.setPrivacySegments(segments);
        return response;
    }

    /** Keeps the permissions the user allows ("PERFORMANCE|TARGETING", the app's policy level) for the token's user. */
    Answer setPrivacy(String token, String policyLevel) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        store.setPrivacyLevel(owner, policyLevel);
        return ok(new Response());
    }

    /** Selects or drops the services of a line of the token's user's cart (AdditionalServicesRequest: id, is_selected). */
    Answer changeServices(String token, long lineId, AdditionalServicesRequest request) {
        Long owner = token == null || token.isEmpty() || token.equals("null") ? null : store.tokenOwner(token);
        if (owner == null || owner == 0) return new Answer(401, error("unauthorized", "Sign in to use the cart."));
        Map<Long, Boolean> selection = new LinkedHashMap<>();
        for (AdditionalServiceRequest service : request.getAdditionalServices()) {
            selection.put(service.getServiceId(), Boolean.TRUE.equals(service.getSelected()));
        }
        try {
            ShopStore.Line line = store.changeServices(owner, lineId, selection);
            if (line == null) return new Answer(404, error("not_found", "This item is not in your cart."));
            return ok(new Response());
        } catch (ShopStore.Refused refused) {
            return new Answer(422, error("additional_services", refused.getMessage()));
        }
    }

    // --- delivery slots: each shop's package is delivered in a slot of the next two days that the user picks

    private static final String[] DAYS = {"Tomorrow", "The day after tomorrow"};
    private static final String[] HOURS = {"10:00-14:00", "14:00-18:00", "18:00-22:00"};

    /** A slot's id ("1-14": tomorrow from 14:00) as the package shows it. */
    private static String slotLabel(String slotId) {
        String[] parts = slotId.split("-");
        return DAYS[Integer.parseInt(parts[0]) - 1] + ", " + HOURS[List.of("10", "14", "18").indexOf(parts[1])];
    }

    /** A slot takes one package: it is full once another customer picked it. */
    private boolean slotFull(long owner, String slotId) {
        return store.packagesInSlot(slotId, owner) > 0;
    }

    /** The package's delivery line: the slot the user picked, tapped to pick another (show_delivery_slot_picker). */
    private RestCartPackageOption deliveryOption(long owner, long shopId) {
        String slot = store.deliverySlot(owner, shopId);
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setTerms(new ArrayList<>(List.of(term("shop_id", String.valueOf(shopId)))));
        RestAction pick = new RestAction();
        pick.setType("show_delivery_slot_picker");
        pick.setExtras(extras);
        RestCartPackageOption option = new RestCartPackageOption();
        option.setSelected(slot != null);
        option.setText(text(slot == null ? "Choose a delivery time" : "Delivery: " + slotLabel(slot)));
        option.setAction(pick);
        return option;
    }

    /** The picker: the slots of the next two days by day, the user's one selected, the full one not available. */
    private ResponseValmeTia deliverySlots(long owner, long shopId) {
        String picked = store.deliverySlot(owner, shopId);
        List<RestDeliverySlotGroup> groups = new ArrayList<>();
        for (int day = 1; day <= DAYS.length; day++) {
            List<RestDeliverySlot> slots = new ArrayList<>();
            for (String hour : List.of("10", "14", "18")) {
                String id = day + "-" + hour;
                RestDeliverySlot slot = new RestDeliverySlot();
                slot.setId(id);
                slot.setLabel(slotLabel(id).substring(slotLabel(id).indexOf(", ") + 2));
                slot.setSelected(id.equals(picked));
                slot.setAvailable(!slotFull(owner, id));
                slot.setShippingCostLabel(ShopStore.slotFee(id) > 0 ? price(ShopStore.slotFee(id)) : "Free");
                slots.add(slot);
            }
            groups.add(new RestDeliverySlotGroup(DAYS[day - 1], new ArrayList<>(slots)));
        }
        return new ResponseValmeTia(groups);
    }

    /** Keeps the slot that the token's user picked for the shop's package; an unknown or full slot is refused. */
    Answer pickDeliverySlot(String token, String shopId, String slotId) {
        Long owner = token == null || token.isEmpty() || token.equals("null") ? null : store.tokenOwner(token);
        if (owner == null || owner == 0) return new Answer(401, error("unauthorized", "Sign in to use the cart."));
        if (!slotId.matches("[12]-(10|14|18)")) return new Answer(404, error("delivery_slot", "No such delivery time."));
        if (slotFull(owner, slotId)) return new Answer(422, error("delivery_slot", "This delivery time is full."));
        store.pickDeliverySlot(owner, parseInt(shopId, -1), slotId);
        return ok(new Response());
    }

    /** The servers the app may switch to (its staging-server setting): this one. */
    private ResponseZenvaTix stagingServers() {
        ResponseZenvaTix response = new ResponseZenvaTix();
        response.setZenvaTix(List.of(baseUrl.get()));
        return response;
    }

    static SKZError error(String code, String message) {
        SKZError error = new SKZError();
        error.error = code;
        error.setMessage(message);
        error.errors = new SKZApiError[] {new SKZApiError(code, new String[] {message})};
        return error;
    }

    private static Answer ok(Object body) {
        return new Answer(200, body);
    }

    // --- start: the configuration, the region screen, the action of a web link

    private ResponseApplicationConfiguration configurations() {
        ShopStore.Currency currency = store.currency();
        RestCurrency restCurrency = new RestCurrency();
        restCurrency.setAbbreviation(currency.abbreviation);
        restCurrency.setSymbol(currency.symbol);
        restCurrency.setFullName(currency.name);
        restCurrency.setPrefixSymbol(false);
        restCurrency.setDecimalDigits(2);
        restCurrency.setDecimalSeparator(".");
        restCurrency.setGroupingSeparator(",");
        RestConfigurations configurations = new RestConfigurations();
        configurations.setCurrency(restCurrency);
        ResponseApplicationConfiguration response = new ResponseApplicationConfiguration();
        response.setConfigurations(configurations);
        return response;
    }

    /** The region screen: the countries the shop delivers to, the suggested one selected. */
    private ResponseRegion region(String suggested) {
        ShopStore.Country country = store.country(suggested);
        // the screen opens the address picker to change the country
        RestAction pick = new RestAction();
        pick.setType("show_address_picker");
        pick.setTitle("Country");
        RestRegionCountryOption option = new RestRegionCountryOption();
        option.setTitle("Country");
        option.setSelectedLabel(country.name);
        option.setSelectedValue(country.code);
        option.setSelectedImageUrl(baseUrl.get() + "/images/country/1.png");
        option.setAction(pick);
        List<String> pills = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) pills.add(category.name);
        RestRegionInfo info = new RestRegionInfo();
        info.setHeaderImageUrl(baseUrl.get() + "/images/region/1.png");
        info.setHeaderImageUrlDark(baseUrl.get() + "/images/region/2.png");
        info.setFooterImageUrl(baseUrl.get() + "/images/region/3.png");
        info.setFooterImageUrlDark(baseUrl.get() + "/images/region/4.png");
        info.setPills(pills);
        info.setTitle("Where do we deliver?");
        info.setSubmitButtonTitle("Continue");
        info.setCountryOption(option);
        ResponseRegion response = new ResponseRegion();
        response.setRegion(info);
        return response;
    }

    /** A web link of this shop (/s/{id} a product, /c/{id} a category) as the action that opens it. */
    private Answer action(String url) {
        Matcher m = SHOP_LINK.matcher(url == null ? "" : url);
        RestAction action = null;
        if (m.matches() && m.group(1).equals("s") && store.product(Long.parseLong(m.group(2))) != null) {
            action = skuAction(store.product(Long.parseLong(m.group(2))));
        } else if (m.matches() && m.group(1).equals("c") && store.category(Long.parseLong(m.group(2))) != null) {
            action = categoryAction(store.category(Long.parseLong(m.group(2))), "");
        } else if (m.matches() && m.group(1).equals("m") && store.shop(Long.parseLong(m.group(2))) != null) {
            action = shopAction(store.shop(Long.parseLong(m.group(2))));
        }
        Matcher search = SEARCH_LINK.matcher(url == null ? "" : url);
        if (action == null && search.matches()) action = searchSpan(java.net.URLDecoder.decode(search.group(1), java.nio.charset.StandardCharsets.UTF_8));
        Matcher discussions = DISCUSSIONS_LINK.matcher(url == null ? "" : url);
        if (discussions.matches() && store.category(Long.parseLong(discussions.group(1))) != null) {
            // a category's discussions page: the app's discussions screen
            RestRouteActionAttributes attributes = new RestRouteActionAttributes();
            attributes.setId(Long.parseLong(discussions.group(1)));
            action = new RestAction();
            action.setType("category_discussions_index");
            action.setAttributes(attributes);
        }
        if (action == null && url != null && SITE_PAGE.matcher(url).matches() && url.matches(".*/account/videos/new/?")) {
            action = new RestAction(); // the site's page for a new video of the user: the app's video upload
            action.setType("new_user_video");
        }
        if (action == null && url != null && SITE_PAGE.matcher(url).matches() && url.matches(".*/account/favorites/?(\\?.*)?")) {
            action = new RestAction(); // the site's page of the user's favourites: the app's favourites
            action.setType("favorites");
        }
        Matcher coupon = COUPON_LINK.matcher(url == null ? "" : url);
        if (action == null && coupon.matches()) {
            // a coupon's link: the app claims the coupon for the user's cart (a deferred request), then opens the cart
            action = requestAction("defer", baseUrl.get() + "/api/ecommerce/checkout/coupons/redeem?coupon_code="
                + coupon.group(1), "POST");
        }
        if (action == null && url != null && SITE_PAGE.matcher(url).matches() && url.matches(".*/account/shop/?") && options != null) {
            action = options.shopChoice(); // the site's page of the user's shop: the app's options of the shops
        }
        if (action == null && url != null && publicLists != null) action = publicLists.action(url); // a public list's page
        boolean sitePage = url != null && (SITE_PAGE.matcher(url).matches() || url.startsWith(baseUrl.get() + "/") && !url.startsWith(baseUrl.get() + "/api/"));
        if (action == null && sitePage) {
            // any other page of the shop's site (one that the app has no screen for, or a product that is gone: the
            // site's own page says so) opens in the app's web view, a PDF in a PDF viewer; only links elsewhere are 404
            RestRouteActionExtras extras = new RestRouteActionExtras();
            extras.setUrl(url);
            // the checkout's pages run in the in-app browser (a custom tab), as the app opens the checkout itself
            extras.setOpenWith(url.toLowerCase(Locale.ROOT).matches(".*\\.pdf(\\?.*)?") ? "pdf"
                : url.matches("https?://[^/]+/checkout(?:[/?].*)?") ? "chrome_tab" : "webview");
            action = new RestAction();
            action.setType("url");
            action.setExtras(extras);
        }
        if (action == null) return new Answer(404, error("not_found", "No page of the shop is at " + url));
        ResponseAction response = new ResponseAction();
        response.setAction(action);
        return ok(response);
    }

    /**
     * The site's search page for a keyphrase (/search?keyphrase=): products of several categories open the choice of
     * those categories (catspan, each with its count of matches), of one category its listing; none, the web page.
     */
    private RestAction searchSpan(String keyphrase) {
        Map<Long, Integer> matches = new LinkedHashMap<>();
        for (ShopStore.Product product : store.products(0, keyphrase)) matches.merge(product.categoryId, 1, Integer::sum);
        if (matches.size() == 1) return categoryAction(store.category(matches.keySet().iterator().next()), keyphrase);
        if (matches.isEmpty()) return null;
        ArrayList<vallarel.sdk.data.rest.model.Category> categories = new ArrayList<>();
        for (Map.Entry<Long, Integer> match : matches.entrySet()) {
            vallarel.sdk.data.rest.model.Category category = new vallarel.sdk.data.rest.model.Category();
            category.setObjectId(match.getKey());
            category.name = store.category(match.getKey()).name;
            category.imageUrl = baseUrl.get() + "/images/category/" + match.getKey() + ".png";
            category.matchCount = match.getValue();
            categories.add(category);
        }
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setKeyphrase(keyphrase);
        extras.setCategories(categories);
        RestAction action = new RestAction();
        action.setType("catspan");
        action.setTitle(keyphrase);
        action.setExtras(extras);
        return action;
    }

    // --- home: a section of products per category, led by the last searches of this user

    /** The home's sections a page. */
    private static final int HOME_PER = 6;

    /** A page of the home from the cursor (the index of its first section); its pagination carries the next one's. */
    private ResponseContentSections home(long owner, boolean publicListPosts, int cursor) {
        List<RestContentSection> sections = OrderApi.pickupSections(store, baseUrl.get(), owner); // orders in a locker
        for (String keyphrase : store.keyphrases(owner)) {
            List<ShopStore.Product> found = store.products(0, keyphrase);
            if (!found.isEmpty() && sections.size() < 2) {
                sections.add(skusSection(owner, "search-" + keyphrase, "Because you searched \u201c" + keyphrase + "\u201d", found, null));
            }
        }
        List<ShopStore.Category> categories = new ArrayList<>(store.categories());
        ShopStore.Category interest = store.category(store.interest(owner));
        if (interest != null && categories.remove(interest)) categories.add(0, interest);
        for (ShopStore.Category category : categories) {
            sections.add(skusSection(owner, "category-" + category.id, category.name, store.products(category.id, null),
                categoryAction(category, "")));
        }
        if (!store.dismissedSections(owner).contains("offers")) sections.add(offersBanner());
        sections.add(categoriesTitle());
        sections.add(categoryTiles());
        if (interest == null && !store.dismissedSections(owner).contains("interests")) sections.add(interests());
        if (publicLists != null && publicListPosts) sections.addAll(publicLists.sections(owner)); // PublicListApi
        if (videos != null) sections.add(videos.reels());
        int from = Math.min(Math.max(0, cursor), sections.size());
        int to = Math.min(sections.size(), from + HOME_PER);
        ResponseContentSections response = new ResponseContentSections();
        response.setSections(new ArrayList<>(sections.subList(from, to)));
        response.getMeta().paginator = paginator(from / HOME_PER + 1, HOME_PER, sections.size());
        response.getMeta().paginator.setCursorId(to);
        return response;
    }

    /** The title over the home's tiles. */
    private RestContentSection categoriesTitle() {
        RestContentSection section = new RestContentSection();
        section.setId("categories-title");
        section.setType("title");
        section.setTitle(text("Shop by category"));
        section.setDescription(text("Or visit a shop's own store"));
        return section;
    }

    /** The home's tiles of the categories ("Shop by category"): each opens the category's page of sections. */
    private RestContentSection categoryTiles() {
        List<RestContentSectionItem> tiles = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            tiles.add(tile(category.name, "#E3EEF9", baseUrl.get() + "/images/category/" + category.id + ".png",
                sectionsAction(category, baseUrl.get() + "/api/sections?category_id=" + category.id, false)));
        }
        // then a tile per shop: its storefront (the shop's categories)
        for (ShopStore.Shop shop : store.shops()) {
            RestRouteActionExtras storefront = new RestRouteActionExtras();
            storefront.setShopId(shop.id);
            RestAction action = new RestAction();
            action.setType("category_filter_groups");
            action.setTitle(shop.name);
            action.setExtras(storefront);
            tiles.add(tile(shop.name, "#E3F4E6", baseUrl.get() + "/images/shop/" + shop.id + ".png", action));
        }
        RestContentSection section = new RestContentSection();
        section.setId("category-tiles");
        section.setType("tiles");
        section.setTitle(text("Shop by category"));
        section.setItems(tiles);
        return section;
    }

    private RestContentSectionItem tile(String title, String background, String imageUrl, RestAction action) {
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setText(text(title));
        attributes.setBackgroundColor(background);
        attributes.setImageUrl(imageUrl);
        RestContentSectionItem tile = new RestContentSectionItem();
        tile.setType("tile");
        tile.setAttributes(attributes);
        tile.setAction(action);
        return tile;
    }

    /** Opens the page of sections at the url, of the category (in a storefront: the groceries screen's listing). */
    private static RestAction sectionsAction(ShopStore.Category category, String url, boolean storefront) {
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setUrl(url);
        if (storefront) extras.setStorefront(true);
        RestRouteActionAttributes page = new RestRouteActionAttributes();
        page.setId(category.id);
        RestAction action = new RestAction();
        action.setType("sections");
        action.setTitle(category.name);
        action.setAttributes(page);
        action.setExtras(extras);
        return action;
    }

    /**
     * A category's page of sections (GET sections?category_id=, the url of its home tile; with shop_id=, of that shop's
     * storefront): its best-rated products and those on sale, each a section of products; the listing of the whole
     * category is the first one's action. The sections come a page at a time, with their pagination.
     */
    private Answer sectionsPage(long owner, String categoryId, String shopId, int page) {
        ShopStore.Category category = categoryId == null || !categoryId.matches("\\d+") ? null : store.category(Long.parseLong(categoryId));
        if (category == null) return new Answer(404, error("not_found", "No such category."));
        List<ShopStore.Product> products = new ArrayList<>(store.products(category.id, null));
        if (shopId != null) products.removeIf(product -> !String.valueOf(product.shopId).equals(shopId));
        List<ShopStore.Product> onSale = new ArrayList<>();
        for (ShopStore.Product product : products) {
            if (product.basePrice > product.price) onSale.add(product);
        }
        List<RestContentSection> sections = new ArrayList<>();
        sections.add(skusSection(owner, "top-rated-" + category.id, "Best rated " + category.name.toLowerCase(Locale.ROOT),
            ShopStore.sorted(products, "rating"), categoryAction(category, "")));
        if (!onSale.isEmpty()) sections.add(skusSection(owner, "on-sale-" + category.id, "On sale", onSale, null));
        ResponseSections response = new ResponseSections();
        response.setSections(new ArrayList<>(sections.subList(Math.min(sections.size(), (page - 1) * PER_PAGE), Math.min(sections.size(), page * PER_PAGE))));
        response.getMeta().paginator = paginator(page, PER_PAGE, sections.size());
        return ok(response);
    }

    /**
     * A shop's storefront, its categories screen (GET categories/{id}/filter_groups, the id the shop's): a group per
     * category that the shop sells in, each opening the category's page of sections of that shop, in the storefront.
     */
    private Answer departments(long shopId) {
        ShopStore.Shop shop = store.shop(shopId);
        if (shop == null) return new Answer(404, error("not_found", "No such shop."));
        List<RestGroceriesCategoryItem> items = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            if (store.products(category.id, null).stream().noneMatch(product -> product.shopId == shopId)) continue;
            RestAction action = sectionsAction(category, baseUrl.get() + "/api/sections?category_id=" + category.id + "&shop_id=" + shopId, true);
            RestIcon image = new RestIcon();
            image.setLight(baseUrl.get() + "/images/category/" + category.id + ".png");
            image.setDark(image.getLight());
            RestGroceriesCategoryItem item = new RestGroceriesCategoryItem();
            item.setName(category.name);
            item.setImage(image);
            item.setAction(action);
            items.add(item);
        }
        GroceriesCategoriesResponse response = new GroceriesCategoriesResponse();
        response.setTitle(shop.name);
        response.setItems(items);
        return ok(response);
    }

    /** The storefront's header (GET configurations/header): a search field over the whole shop. */
    private ResponseHeaderConfiguration storefrontHeader() {
        RestTopBarType search = new RestTopBarType();
        search.setType("search");
        search.setSearchPlaceholder("Search the shop");
        ResponseHeaderConfiguration response = new ResponseHeaderConfiguration();
        response.setTopBar(search);
        response.setSearchCategoryId(0L);
        return response;
    }

    /** The home's question of the user's interest (a preference section): one choice per category. */
    private RestContentSection interests() {
        List<RestContentSectionItem> choices = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
            attributes.setCode(String.valueOf(category.id));
            attributes.setName(category.name);
            RestContentSectionItem choice = new RestContentSectionItem();
            choice.setType("preference");
            choice.setAttributes(attributes);
            choices.add(choice);
        }
        RestContentSection section = new RestContentSection();
        section.setId("interests");
        section.setType("preferences");
        section.setTitle(text("What are you shopping for?"));
        section.setDescription(text("Pick one and your home shows it first."));
        section.setImageUrl(baseUrl.get() + "/images/interests/1.png");
        section.setItems(choices);
        return section;
    }

    /**
     * The answer to the interest question (PATCH home/preferences with the section and the chosen code): the choice is
     * kept for the user and answered with the section that thanks for it, opening the chosen category.
     */
    Answer choosePreference(String token, String sectionId, String code) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        ShopStore.Category category = code == null || !code.matches("\\d+") ? null : store.category(Long.parseLong(code));
        if (!"interests".equals(sectionId) || category == null) return new Answer(422, error("invalid_preference", "Choose one of the answers."));
        store.setInterest(owner, category.id);
        RestContentSection section = new RestContentSection();
        section.setId(sectionId);
        section.setType("preferences_updated");
        section.setTitle(text("Thanks! " + category.name + " come first now."));
        section.setDescription(text("See everything in " + category.name + "."));
        section.setImageUrl(baseUrl.get() + "/images/interests/2.png");
        section.setAction(categoryAction(category, ""));
        ResponseUserPreferenceSuccess response = new ResponseUserPreferenceSuccess();
        response.setSection(section);
        return ok(response);
    }

    /** The home's banner of the offers (a promo the user may close): how many products are on sale, opening them. */
    private RestContentSection offersBanner() {
        int onSale = 0;
        double best = 0;
        for (ShopStore.Product product : store.products(0, null)) {
            if (product.basePrice <= product.price) continue;
            onSale++;
            best = Math.max(best, 1 - product.price / product.basePrice);
        }
        RestAction offers = new RestAction();
        offers.setType("promos");
        offers.setTitle("See offers");
        RestContentSectionItemAttributes line = new RestContentSectionItemAttributes();
        line.setTitle(text("Up to " + Math.round(best * 100) + "% off"));
        line.setSubtitle(onSale + " products on sale");
        RestContentSectionItem lineItem = new RestContentSectionItem();
        lineItem.setAttributes(line);
        lineItem.setAction(offers);
        RestContentSectionItemAttributes banner = new RestContentSectionItemAttributes();
        banner.setItems(List.of(lineItem));
        banner.setBackgroundColor("#FFE8D6");
        banner.setTextColor("#5A2D0C");
        banner.setDismissible(true);
        RestContentSectionItem item = new RestContentSectionItem();
        item.setType("promo");
        item.setAttributes(banner);
        item.setAction(offers);
        RestContentSection section = new RestContentSection();
        section.setId("offers");
        section.setType("promo");
        section.setItems(List.of(item));
        return section;
    }

    /** The home's close button of a section (PATCH home/dismiss): the feed leaves it out for this user from now on. */
    Answer dismissSection(String token, String sectionId) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        if (sectionId == null || sectionId.isEmpty()) return new Answer(422, error("invalid_section", "Which section?"));
        store.dismissSection(owner, sectionId);
        return ok(new Response());
    }

    // --- the category menu (the bottom bar's categories tab): an entry per category, opening its listing

    private ResponseSections navigationMenu() {
        List<RestContentSection> sections = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            RestColor background = new RestColor();
            background.setLight("#F2F2F2");
            background.setDark("#2B2B2B");
            RestContentSection section = new RestContentSection();
            section.setId("category-" + category.id);
            section.setType("category_navigation_item");
            section.setTitle(text(category.name));
            section.setDescription(text(store.products(category.id, null).size() + " products"));
            section.setBackgroundColor(background);
            section.setAction(categoryAction(category, ""));
            sections.add(section);
        }
        ResponseSections response = new ResponseSections();
        response.setSections(sections);
        return response;
    }

    RestContentSection skusSection(long owner, String id, String title, List<ShopStore.Product> products, RestAction action) {
        List<RestContentSectionItem> items = new ArrayList<>();
        for (ShopStore.Product product : products) {
            RestContentSectionItem item = new RestContentSectionItem();
            item.setType("sku");
            item.setAction(skuAction(product));
            item.setAttributes(itemAttributes(owner, product));
            items.add(item);
        }
        RestContentSection section = new RestContentSection();
        section.setId(id);
        section.setType("skus");
        section.setTitle(text(title));
        section.setAction(action);
        section.setItems(items);
        return section;
    }

    private RestContentSectionItemAttributes itemAttributes(long owner, ShopStore.Product product) {
        ShopStore.Category category = store.category(product.categoryId);
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setId(product.id);
        attributes.setName(product.name);
        attributes.setImageUrl(imageUrl(product));
        attributes.setCategoryId(product.categoryId);
        attributes.setCategoryName(category == null ? null : category.name);
        attributes.setMinPrice(product.price);
        attributes.setMaxPrice(product.basePrice);
        attributes.setFormattedPriceMin(price(product.price));
        attributes.setFormattedBasePrice(product.basePrice > product.price ? price(product.basePrice) : null);
        attributes.setNumberOfValues(1);
        attributes.setRatingValue(ShopStore.rating(product));
        attributes.setRatingCount(product.reviews.size());
        attributes.setEcommerceAvailable(product.stock > 0);
        attributes.setQuantity(store.inCart(owner, product.id));
        // what the app reports back of the item it shows or a user taps (tracking/interactions)
        attributes.setInteractionMap(new java.util.HashMap<>(Map.of("sku_id", product.id, "category_id", product.categoryId)));
        return attributes;
    }

    // --- search: the keyphrase opens the listing of the category that holds its products

    private ResponseGlobalSearch globalSearch(long owner, String keyphrase) {
        keyphrase = keyphrase == null ? "" : keyphrase.trim();
        List<ShopStore.Product> found = store.products(0, keyphrase);
        SearchResponseParams params = new SearchResponseParams();
        params.setKeyphrase(keyphrase);
        ResponseGlobalSearch response = new ResponseGlobalSearch();
        if (found.isEmpty()) {
            response.setAction("no_results");
        } else {
            store.rememberKeyphrase(owner, keyphrase);
            long categoryId = found.get(0).categoryId;
            boolean oneCategory = found.stream().allMatch(p -> p.categoryId == categoryId);
            response.setAction("navigation_action");
            params.setAction(found.size() == 1 ? skuAction(found.get(0))
                : categoryAction(oneCategory ? store.category(categoryId) : null, keyphrase));
        }
        response.setParams(params);
        return response;
    }

    private ResponseSuggestions suggestions(String term) {
        ResponseSuggestions response = new ResponseSuggestions();
        List<RestSuggestion> list = new ArrayList<>();
        Map<String, ShopStore.Category> seen = new LinkedHashMap<>();
        for (ShopStore.Product product : store.products(0, term)) {
            seen.putIfAbsent(product.name.toLowerCase(Locale.ROOT), store.category(product.categoryId));
        }
        seen.entrySet().stream().limit(8).forEach(e -> {
            RestSuggestion suggestion = new RestSuggestion();
            suggestion.setTerm(e.getKey());
            String typed = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
            int at = typed.isEmpty() ? -1 : e.getKey().indexOf(typed);
            if (at >= 0) suggestion.setHighlightRanges(List.<Integer[]>of(new Integer[] {at, at + typed.length()}));
            RestSuggestionOrigin origin = new RestSuggestionOrigin();
            origin.setName(e.getValue() == null ? "" : e.getValue().name);
            if (e.getValue() != null) origin.setObjectId(e.getValue().id);
            suggestion.setCategory(origin);
            list.add(suggestion);
        });
        response.setAutocomplete(list);
        return response;
    }

    private ResponseRecentKeyphrases recentKeyphrases(long owner) {
        List<RestRecentKeyPhrase> list = new ArrayList<>();
        for (String keyphrase : store.keyphrases(owner)) {
            RestRecentKeyPhrase recent = new RestRecentKeyPhrase();
            recent.setType("keyphrase");
            recent.setKeyphrase(keyphrase);
            list.add(recent);
        }
        ResponseRecentKeyphrases response = new ResponseRecentKeyphrases();
        response.setKeyphrases(list);
        return response;
    }

    // --- listing: a category's products (0: every category) matching the keyphrase, sorted and paged

    private Answer listing(long owner, long categoryId, Map<String, String> query) {
        ShopStore.Category category = store.category(categoryId);
        if (category == null && categoryId != 0) return new Answer(404, error("not_found", "No such category."));
        // the listing's keyphrase comes as its term q (the search's listing keyword)
        String keyphrase = query.containsKey("q") ? query.get("q") : query.get("keyphrase");
        Set<Long> filterIds = filterIds(query.get("filter_ids[]"));
        List<ShopStore.Product> inScope = store.products(categoryId, keyphrase);
        List<ShopStore.Product> found = ShopStore.sorted(filtered(inScope, filterIds, sizes(inScope)),
            query.containsKey("order_by") ? query.get("order_by") : sortOrder(filterIds));
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int per = Math.max(1, parseInt(query.get("per"), PER_PAGE));
        ArrayList<Sku> skus = new ArrayList<>();
        for (ShopStore.Product product : found.subList(Math.min(found.size(), (page - 1) * per), Math.min(found.size(), page * per))) {
            skus.add(sku(owner, product));
        }
        ResponseSkus response = new ResponseSkus();
        response.skus = skus;
        response.getMeta().paginator = paginator(page, per, found.size());
        response.getMeta().totalItemsCount = found.size();
        response.getMeta().skuCardLayout = listingCardLayout(categoryId == 0);
        response.getMeta().filtersFabAction = filtersAction(categoryId, keyphrase, filterIds);
        if (category != null) {
            // the listing's title: its category
            Category restCategory = new Category();
            restCategory.setObjectId(category.id);
            restCategory.name = category.name;
            response.categories = new ArrayList<>(List.of(restCategory));
        }
        // the listing as its sections: on the first page its title with the saved-search buttons, then the products
        response.sections = new ArrayList<>();
        if (page == 1) response.sections.add(listingTitle(category, keyphrase, filterIds));
        RestContentSection products = new RestContentSection();
        products.setId("listing_skus");
        products.setType("listing_skus");
        products.setSkuCardLayout(listingCardLayout(categoryId == 0));
        List<RestContentSectionItem> items = new ArrayList<>();
        for (Sku sku : skus) {
            RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
            attributes.setSku(sku);
            RestContentSectionItem item = new RestContentSectionItem();
            item.setType("sku");
            item.setAttributes(attributes);
            items.add(item);
        }
        products.setItems(items);
        response.sections.add(products);
        return ok(response);
    }

    /** The listing's title (its category, else its keyphrase, else its sale filter) with "Save search" (this listing's terms) and "Saved searches". */
    private RestContentSection listingTitle(ShopStore.Category category, String keyphrase, Set<Long> filterIds) {
        ArrayList<RestAppliedTerm> terms = new ArrayList<>();
        if (keyphrase != null && !keyphrase.isBlank()) terms.add(term("q", keyphrase));
        if (category != null) terms.add(term("category_id", String.valueOf(category.id)));
        for (long id : filterIds) terms.add(term("filter_ids[]", String.valueOf(id)));
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setTerms(new ArrayList<>(terms));
        RestAction save = new RestAction();
        save.setType("save_search");
        save.setExtras(extras);
        RestAction list = new RestAction();
        list.setType("bottom_sheet_saved_searches");
        RestContentSection title = new RestContentSection();
        title.setId("listing_title");
        title.setType("listing_title");
        title.setTitle(text(category != null ? category.name : keyphrase != null && !keyphrase.isBlank() ? "\u201c" + keyphrase + "\u201d"
            : filterIds.contains(ON_SALE) ? "On sale" : "All products"));
        title.setItems(new ArrayList<>(List.of(headerButton("Save search", save), headerButton("Saved searches", list))));
        return title;
    }

    private static RestContentSectionItem headerButton(String title, RestAction action) {
        RestButton button = new RestButton();
        button.setTitle(title);
        button.setKind("text");
        button.setAction(action);
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setButton(button);
        RestContentSectionItem item = new RestContentSectionItem();
        item.setAttributes(attributes);
        return item;
    }

    private static RestAppliedTerm term(String key, String value) {
        RestAppliedTerm term = new RestAppliedTerm();
        term.setKey(key);
        term.setValue(value);
        return term;
    }

    /** The listing of the category (null: of every category) for the keyphrase, with these filters chosen (a saved search). */
    RestAction listingAction(ShopStore.Category category, String keyphrase, Set<Long> filterIds) {
        RestAction action = categoryAction(category, keyphrase);
        ArrayList<Filter> filters = new ArrayList<>();
        for (long id : filterIds) {
            Filter filter = new Filter();
            filter.setObjectId(id);
            filters.add(filter);
        }
        action.getExtras().setFilters(filters);
        return action;
    }

    // --- compare: the compared products (skus/mget) and each one's specifications, computed from the product

    /** The products of these ids (comma-joined ids[]), in that order; an unknown id is left out. */
    private ResponseSkus compared(long owner, String ids) {
        ArrayList<Sku> skus = new ArrayList<>();
        for (long id : filterIds(ids)) {
            ShopStore.Product product = store.product(id);
            if (product != null) skus.add(sku(owner, product));
        }
        ResponseSkus response = new ResponseSkus();
        response.skus = skus;
        return response;
    }

    /** One group, "Overview": price, rating, sizes, seller and stock, the rows the compare table lines up. */
    private ResponseObraLix specifications(ShopStore.Product product) {
        SkuSpecificationGroup group = new SkuSpecificationGroup("Overview", 1, List.of());
        group.setObjectId(1);
        ShopStore.Shop shop = store.shop(product.shopId);
        String[][] rows = {{"Price", price(product.price)}, {"Rating", String.format(Locale.ROOT, "%.1f", ShopStore.rating(product))},
            {"Sizes", product.sizes.isEmpty() ? "One size" : String.join(", ", product.sizes)},
            {"Sold by", shop == null ? "" : shop.name}, {"Availability", product.stock > 0 ? "In stock" : "Out of stock"}};
        List<SkuSpecification> specifications = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            SkuSpecification specification = new SkuSpecification(rows[i][0], null, List.of(rows[i][1]), i + 1, 1L, null);
            specification.setObjectId(10 + i);
            specifications.add(specification);
        }
        ResponseObraLix response = new ResponseObraLix();
        response.setGroups(List.of(group));
        response.setSpecifications(specifications);
        return response;
    }

    // --- the listing's filters: in stock, on sale and the sizes of the listing's products, each an id

    private static final long IN_STOCK = 1;
    private static final long ON_SALE = 2;
    private static final long SIZES = 100;
    // the sort orders, offered as the filters sheet's "Sort by" group (the listing screen has no sort control of its own)
    private static final long SORT = 900;
    private static final String[] SORT_ORDERS = {"price_asc", "price_desc", "rating"};

    /** The order of the chosen sort filter, else none (the catalogue's order). */
    private static String sortOrder(Set<Long> ids) {
        for (long id : ids) if (id >= SORT && id - SORT < SORT_ORDERS.length) return SORT_ORDERS[(int) (id - SORT)];
        return null;
    }

    private static Set<Long> filterIds(String joined) {
        Set<Long> ids = new LinkedHashSet<>();
        if (joined == null) return ids;
        for (String id : joined.split(",")) {
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException ignored) {
                // not a filter of this shop
            }
        }
        return ids;
    }

    /** The sizes of the products, in order: size filter i is id SIZES + i. */
    private static List<String> sizes(List<ShopStore.Product> products) {
        Set<String> sizes = new TreeSet<>((a, b) -> {
            boolean numbers = a.matches("\\d+") && b.matches("\\d+");
            return numbers ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : a.compareTo(b);
        });
        for (ShopStore.Product product : products) sizes.addAll(product.sizes);
        return new ArrayList<>(sizes);
    }

    /** The products that pass every chosen filter; of the chosen sizes, a product needs one. */
    private static List<ShopStore.Product> filtered(List<ShopStore.Product> products, Set<Long> ids, List<String> sizes) {
        Set<String> chosenSizes = new LinkedHashSet<>();
        for (long id : ids) {
            if (id >= SIZES && id - SIZES < sizes.size()) chosenSizes.add(sizes.get((int) (id - SIZES)));
        }
        List<ShopStore.Product> found = new ArrayList<>();
        for (ShopStore.Product product : products) {
            if (ids.contains(IN_STOCK) && product.stock <= 0) continue;
            if (ids.contains(ON_SALE) && product.basePrice <= product.price) continue;
            if (!chosenSizes.isEmpty() && product.sizes.stream().noneMatch(chosenSizes::contains)) continue;
            found.add(product);
        }
        return found;
    }

    private String filtersUrl(long categoryId, String keyphrase, Set<Long> ids) {
        StringBuilder url = new StringBuilder(baseUrl.get()).append("/api/filters?category_id=").append(categoryId);
        if (keyphrase != null && !keyphrase.isEmpty()) url.append("&q=").append(java.net.URLEncoder.encode(keyphrase, java.nio.charset.StandardCharsets.UTF_8));
        for (long id : ids) url.append("&filter_ids%5B%5D=").append(id);
        return url.toString();
    }

    /** The listing's filters button: opens the filters sheet of this listing, with the chosen filters counted. */
    private RestAction filtersAction(long categoryId, String keyphrase, Set<Long> ids) {
        RestAction action = new RestAction();
        action.setType("bottom_sheet_filter_groups");
        action.setTitle("Filters");
        action.setUrl(filtersUrl(categoryId, keyphrase, ids));
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setIndicator(ids.isEmpty() ? null : String.valueOf(ids.size()));
        action.setExtras(extras);
        return action;
    }

    /**
     * The filters sheet (GET filters, the url of the listing's filters button): its filters with how many of the
     * listing's products each leaves, the chosen ones selected; a filter's url toggles it; the submit button shows the
     * count that the chosen filters leave.
     */
    private Answer filters(Map<String, String> query) {
        long categoryId = parseInt(query.get("category_id"), 0);
        if (store.category(categoryId) == null && categoryId != 0) return new Answer(404, error("not_found", "No such category."));
        String keyphrase = query.get("q");
        Set<Long> ids = filterIds(query.get("filter_ids[]"));
        List<ShopStore.Product> inScope = store.products(categoryId, keyphrase);
        List<String> sizes = sizes(inScope);
        List<RestFilterSegment> segments = new ArrayList<>();
        segments.add(segment("Availability", categoryId, keyphrase, ids, inScope, sizes,
            new long[] {IN_STOCK, ON_SALE}, new String[] {"In stock", "On sale"}));
        if (!sizes.isEmpty()) {
            long[] sizeIds = new long[sizes.size()];
            for (int i = 0; i < sizeIds.length; i++) sizeIds[i] = SIZES + i;
            segments.add(segment("Size", categoryId, keyphrase, ids, inScope, sizes, sizeIds, sizes.toArray(new String[0])));
        }
        segments.add(0, segment("Sort by", categoryId, keyphrase, ids, inScope, sizes, new long[] {SORT, SORT + 1, SORT + 2},
            new String[] {"Price: low to high", "Price: high to low", "Rating"}));
        int count = filtered(inScope, ids, sizes).size();
        GarleTorResponse response = new GarleTorResponse();
        response.setType2("checkbox");
        response.setTitle("Filters");
        response.setSegments(new ArrayList<>(segments));
        response.getMeta().backActionUrl = filtersUrl(categoryId, keyphrase, ids);
        response.getMeta().totalItemsCount = count;
        AppliedFilters applied = new AppliedFilters();
        applied.filters = new ArrayList<>(ids);
        response.getMeta().appliedFilters = applied;
        RestAction apply = new RestAction();
        apply.setType("sections_update");
        apply.setUrl(filtersUrl(categoryId, keyphrase, ids));
        RestButton submit = new RestButton();
        submit.setTitle("Show " + count + (count == 1 ? " product" : " products"));
        submit.setAction(apply);
        response.getMeta().submitButton = submit;
        return ok(response);
    }

    private RestFilterSegment segment(String title, long categoryId, String keyphrase, Set<Long> chosen,
                                      List<ShopStore.Product> inScope, List<String> sizes, long[] ids, String[] names) {
        ArrayList<Filter> items = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Set<Long> with = new LinkedHashSet<>(chosen);
            with.add(ids[i]);
            Set<Long> toggled = new LinkedHashSet<>(chosen);
            if (!toggled.remove(ids[i])) {
                // one sort order at a time
                if (ids[i] >= SORT) toggled.removeIf(id -> id >= SORT);
                toggled.add(ids[i]);
            }
            Filter filter = new Filter();
            filter.setObjectId(ids[i]);
            filter.name = text(names[i]);
            filter.count = String.valueOf(filtered(inScope, with, sizes).size());
            filter.selected = chosen.contains(ids[i]);
            filter.actionUrl = filtersUrl(categoryId, keyphrase, toggled);
            items.add(filter);
        }
        RestFilterSegment segment = new RestFilterSegment();
        segment.setTitle(title);
        segment.setItems(items);
        return segment;
    }

    /** The listing's product card: a tile with the base price and the rating, the category's name where categories mix. */
    private static RestSkuCardLayout listingCardLayout(boolean mixedCategories) {
        RestSkuCardLayoutStyles styles = new RestSkuCardLayoutStyles();
        styles.setNarrowScreen("tile");
        styles.setWideScreen("tile");
        RestSkuCardLayoutElements elements = new RestSkuCardLayoutElements();
        elements.setShowBasePrice(true);
        elements.setShowReviewMetrics(true);
        elements.setShowComparisonControl(true);
        elements.setShowCategoryName(mixedCategories);
        RestSkuCardLayout layout = new RestSkuCardLayout();
        layout.setStyles(styles);
        layout.setElements(elements);
        return layout;
    }

    // the user's favourites (FavoriteApi), for the product page's heart
    FavoriteApi favorites;
    // the users' public favourite lists (PublicListApi), the home's posts of them
    PublicListApi publicLists;

    Sku sku(long owner, ShopStore.Product product) {
        ShopStore.Category category = store.category(product.categoryId);
        Sku sku = new Sku();
        sku.setObjectId(product.id);
        sku.name = product.name;
        sku.displayName = product.name;
        sku.comparable = true;
        sku.categoryId = (int) product.categoryId;
        sku.categoryName = category == null ? null : text(category.name);
        sku.priceMin = product.price;
        sku.formattedPriceMin = price(product.price);
        sku.basePrice = product.basePrice;
        sku.formattedBasePrice = price(product.basePrice);
        sku.shopCount = 1;
        sku.reviewScore = ShopStore.rating(product);
        sku.reviewsCount = product.reviews.size();
        sku.commentsCount = product.questions.size();
        sku.ecommerceEnabled = true;
        sku.ecommerceAvailable = product.stock > 0;
        sku.ecommercePriceMin = product.price;
        sku.ecommerceQuantity = store.inCart(owner, product.id);
        sku.images = new SkuImage();
        sku.images.main = imageUrl(product);
        sku.action = skuAction(product);
        return sku;
    }

    /** The product page: the listing's product with its description, shop and sizes in stock. */
    private Sku skuPage(long owner, ShopStore.Product product) {
        Sku sku = sku(owner, product);
        // the page's heart: any product can be a favourite; whether it is one is the user's
        sku.favorable = true;
        sku.favorite = favorites == null ? null : favorites.of(owner, product.id);
        sku.favorited = sku.favorite != null;
        ShopStore.Shop shop = store.shop(product.shopId);
        sku.firstProductShopInfo = shop == null ? null : shop.name;
        sku.description = product.name + ", sold by " + (shop == null ? "the shop" : shop.name) + "."
            + (product.stock > 0 ? " " + product.stock + " in stock." : " Out of stock.");
        if (!product.sizes.isEmpty()) {
            List<RestSize> sizes = new ArrayList<>();
            for (String value : product.sizes) {
                RestSize size = new RestSize();
                size.setCleanValue(value);
                size.setFormattedValue(value);
                size.setEcommerceAvailable(product.stock > 0);
                size.setMaxQuantity(product.stock);
                sizes.add(size);
            }
            SizeInfoUnit unit = new SizeInfoUnit();
            unit.title = "Size";
            unit.values = sizes;
            sku.sizesInfo = new SizesInfo();
            sku.sizesInfo.availableSizes = List.of(unit);
            if (sizeGuide(product) != null) {
                // the size picker's "Size guide" link: the guide's sheet (skus/{id}/size_guide)
                RestRouteActionExtras extras = new RestRouteActionExtras();
                extras.setSkuId(product.id);
                RestAction open = new RestAction();
                open.setType("bottom_sheet_size_guide");
                open.setExtras(extras);
                RestSizePickerTopAction guide = new RestSizePickerTopAction();
                guide.setText(text("Size guide"));
                guide.setAction(open);
                sku.sizesInfo.sizePickerTopActions = List.of(guide);
            }
        }
        sku.recommendationsUrl = baseUrl.get() + "/api/skus/" + product.id + "/similar";
        sku.previewVariations = new ArrayList<>(colours(product, List.of()));
        // the gallery's second picture: the product from the side
        sku.images.alternatives = List.of(baseUrl.get() + "/images/side/" + product.id + ".png");
        sku.reviewable = true;
        sku.showPriceHistory = !product.priceHistory.isEmpty();
        sku.priceNotifiable = true;
        sku.buyBox = buyBox(product, shop);
        List<ShopStore.Product> bundle = boughtTogether(product);
        if (!bundle.isEmpty()) sku.frequentlyBoughtTogether = boughtTogetherBundle(bundle);
        if (product.plus != null) sku.plusBundlePromoModal = plusExplanations(product);
        RestSkuSummary summary = new RestSkuSummary();
        summary.setTitle("Description");
        summary.setItems(List.of(sku.description));
        RestSkuReviews reviews = new RestSkuReviews();
        reviews.setTitle("Reviews");
        RestSkuComments comments = new RestSkuComments();
        comments.setTitle("Questions and answers");
        sku.previews = new RestSkuPreviews();
        sku.previews.setDescription(summary);
        sku.previews.setReviews(reviews);
        sku.previews.setComments(comments);
        // the specifications' preview (the page's "Description & Specifications" link): the rows of skus/{id}/specifications
        sku.showSpecifications = true;
        RestObraLix specifications = new RestObraLix();
        specifications.setTitle("Specifications");
        specifications.setItems(new ArrayList<>(specifications(product).getSpecifications()));
        sku.previews.setSpecifications(specifications);
        return sku;
    }

    /**
     * The products often bought with a product: the product and the cheapest in stock of each other category of its
     * shop. Only products without sizes, as the bundle goes into the cart as it is; none for a product with sizes.
     */
    private List<ShopStore.Product> boughtTogether(ShopStore.Product product) {
        List<ShopStore.Product> bundle = new ArrayList<>();
        if (!product.sizes.isEmpty() || product.shopId == 0) return bundle;
        for (ShopStore.Category category : store.categories()) {
            if (category.id == product.categoryId) continue;
            store.products(category.id, null).stream()
                .filter(other -> other.shopId == product.shopId && other.sizes.isEmpty() && other.stock > 0)
                .min(java.util.Comparator.comparingDouble(other -> other.price)).ifPresent(bundle::add);
        }
        if (!bundle.isEmpty()) bundle.add(0, product);
        return bundle;
    }

    /** The product page's "Frequently bought together": the bundle's products and the cart's parameters to add them all. */
    private RestBoughtTogether boughtTogetherBundle(List<ShopStore.Product> bundle) {
        List<RestBoughtTogetherItem> items = new ArrayList<>();
        List<RestBoughtTogetherCartParam> skus = new ArrayList<>();
        for (ShopStore.Product product : bundle) {
            RestBoughtTogetherAttributes attributes = new RestBoughtTogetherAttributes();
            attributes.setId(product.id);
            attributes.setName(product.name);
            attributes.setCategoryId(product.categoryId);
            ShopStore.Category category = store.category(product.categoryId);
            attributes.setCategoryName(text(category == null ? "" : category.name));
            attributes.setShopCount(1);
            attributes.setPriceMin(product.price);
            attributes.setFormattedPriceMin(price(product.price));
            attributes.setImgUrl(imageUrl(product));
            items.add(new RestBoughtTogetherItem(attributes, null));
            RestBoughtTogetherCartParam param = new RestBoughtTogetherCartParam();
            param.setObjectId(product.id);
            param.setProductId(product.id);
            param.setSource("bought_together");
            skus.add(param);
        }
        RestBoughtTogether together = new RestBoughtTogether();
        together.setTitle("Frequently bought together");
        together.setType("skus_bundle");
        together.setBoughtTogetherItems(items);
        together.setAddToCartParams(new RestAddToCartParams(skus));
        return together;
    }

    /**
     * The "Bought together" sheet of a product (GET sections?bought_with=): the bundle's products as a section of
     * products, and the bottom overview that adds them all (their total, and each product's cart parameters).
     */
    private Answer boughtWithPage(long owner, String productId) {
        ShopStore.Product product = productId == null || !productId.matches("\\d+") ? null : store.product(Long.parseLong(productId));
        List<ShopStore.Product> bundle = product == null ? List.of() : boughtTogether(product);
        if (bundle.isEmpty()) return new Answer(404, error("not_found", "Nothing is bought together with this product."));
        RestContentSection section = skusSection(owner, "bought_together_" + product.id, "Frequently bought together", bundle, null);
        List<RestBuyableItemSkuOverview> params = new ArrayList<>();
        for (ShopStore.Product item : bundle) {
            params.add(new RestBuyableItemSkuOverview(item.id, 1, new RestSkuContext("bought_together", item.id, new java.util.HashMap<>()),
                section.getId()));
        }
        RestAction addAll = new RestAction();
        addAll.setType("add_to_cart");
        // once all are added the sheet closes (the action's next)
        RestAction close = new RestAction();
        close.setType("close_current_view");
        RestRouteActionExtras then = new RestRouteActionExtras();
        then.setNext(close);
        addAll.setExtras(then);
        RestBelviZo overview = new RestBelviZo();
        overview.setFormattedPrice(price(bundle.stream().mapToDouble(item -> item.price).sum()));
        overview.setLabels(List.of(text(bundle.size() + " products")));
        overview.setCartSkusParams(params);
        overview.setItemCount(bundle.size());
        overview.setAction(addAll);
        overview.setCtaType("add_to_cart");
        ResponseSections response = new ResponseSections();
        response.setSections(new ArrayList<>(List.of(section)));
        response.getMeta().belviZo = overview;
        return ok(response);
    }

    /** A bundle's products into the token's user's cart (ecommerce/cart/multi_add): each its id (or offer), size and quantity. */
    Answer multiAdd(String token, SkuBundleAddToCartRequest request) {
        Long owner = token == null || token.isEmpty() || token.equals("null") ? null : store.tokenOwner(token);
        if (owner == null || owner == 0) return new Answer(401, error("unauthorized", "Sign in to use the cart."));
        if (request == null || request.getSkus().isEmpty()) return new Answer(422, error("skus", "Choose the products to add."));
        List<CartLineItem> lines = new ArrayList<>();
        try {
            for (SkuBundleItemAddToCart item : request.getSkus()) {
                ShopStore.Product product = store.product(item.getId());
                // product_id: the product (where the id names none), or another shop's offer of it
                long productId = item.getProductId() != null && (product == null
                    || product.offers.stream().anyMatch(offer -> offer.id == item.getProductId())) ? item.getProductId() : item.getId();
                ShopStore.Line line = null;
                for (int i = 0; i < Math.max(1, item.getQuantity() == null ? 1 : item.getQuantity()); i++) {
                    line = store.addToCart(owner, productId, item.getSize(), null);
                }
                lines.add(lineItem(line));
            }
        } catch (ShopStore.Refused refused) {
            return new Answer(422, error("add_to_cart", refused.getMessage()));
        }
        ResponseEcommerceCartLineItems response = new ResponseEcommerceCartLineItems();
        response.setEcommerceLineItems(lines);
        response.getMeta().totalItemsCount = store.itemCount(owner);
        return ok(response);
    }

    /** A date of the data (yyyy-MM-dd'T'HH:mm:ssZ) as the app shows a comment's date as it comes: 2 Nov 2026. */
    static String displayDate(String date) {
        try {
            java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            return new java.text.SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(iso.parse(date));
        } catch (java.text.ParseException | NullPointerException e) {
            return date;
        }
    }

    /** A list's page of per items out of total. */
    static Paginator paginator(int page, int per, int total) {
        Paginator paginator = new Paginator();
        paginator.setPage(page);
        paginator.setPer(per);
        paginator.setTotalResults(total);
        paginator.setTotalPages((total + per - 1) / per);
        paginator.setHasNextPage(page * per < total);
        return paginator;
    }

    /** The product's reviews, a page at a time, with the breakdown of their ratings (the page's reviews list). */
    private ResponseSkuReviews reviews(long owner, ShopStore.Product product, Map<String, String> query) {
        List<ShopStore.Review> all = product.reviews;
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int per = Math.max(1, parseInt(query.get("per"), PER_PAGE));
        ArrayList<UserReview> reviews = new ArrayList<>();
        for (int i = Math.min(all.size(), (page - 1) * per); i < Math.min(all.size(), page * per); i++) {
            reviews.add(review(owner, product, i));
        }
        List<SkuRatingBreakdown> breakdown = new ArrayList<>();
        for (int star = 5; star >= 1 && !all.isEmpty(); star--) {
            int stars = star;
            int count = (int) all.stream().filter(review -> review.rating == stars).count();
            breakdown.add(new SkuRatingBreakdown(star, count * 100 / all.size(), count));
        }
        ResponseSkuReviews response = new ResponseSkuReviews();
        response.reviews = reviews;
        response.getMeta().paginator = paginator(page, per, all.size());
        response.getMeta().skuRatingBreakdown = breakdown;
        // the user's own review of the product (the list's header, with its delete)
        for (int i = 0; i < all.size(); i++) if (owner != 0 && all.get(i).userId == owner) response.getMeta().ownReview = review(owner, product, i);
        return response;
    }

    /** The user's own reviews of all products, a page at a time, each with its product and the edit and delete abilities. */
    private ResponseUserReviews userReviews(long owner, Map<String, String> query) {
        List<UserReview> all = new ArrayList<>();
        for (ShopStore.Product product : store.products(0, null)) {
            for (int i = 0; i < product.reviews.size(); i++) {
                if (product.reviews.get(i).userId != owner) continue;
                UserReview review = review(owner, product, i);
                review.sku = sku(owner, product);
                review.abilities = List.of("edit", "delete");
                review.state = "approved";
                all.add(review);
            }
        }
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int per = Math.max(1, parseInt(query.get("per"), PER_PAGE));
        ResponseUserReviews response = new ResponseUserReviews();
        response.skuReviews = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per)));
        response.getMeta().paginator = paginator(page, per, all.size());
        return response;
    }

    /** The product's questions, a page at a time, each with its answers (the page's questions and answers), and whether the user watches them. */
    private ResponseSkuComments questions(long owner, ShopStore.Product product, Map<String, String> query) {
        List<ShopStore.Question> all = product.questions;
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int per = Math.max(1, parseInt(query.get("per"), PER_PAGE));
        List<SkuComment> comments = new ArrayList<>();
        for (ShopStore.Question question : all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per))) {
            comments.add(comment(owner, product, question, null));
        }
        ResponseSkuComments response = new ResponseSkuComments();
        response.setSkuComments(comments);
        response.getMeta().paginator = paginator(page, per, all.size());
        response.getMeta().comments = new CommentsMeta();
        response.getMeta().comments.setWatched(owner != 0 && store.watches(product, owner));
        return response;
    }

    /**
     * A question or an answer (parent: the question or answer it answers) as the app's comment, its author from the
     * users; editable by its author; a confirmed purchase where its author has ordered the product.
     */
    private SkuComment comment(long owner, ShopStore.Product product, ShopStore.Question question, ShopStore.Question parent) {
        SkuComment comment = new SkuComment();
        comment.setObjectId(question.id);
        comment.setBody(question.text);
        comment.setFormattedBody(question.text);
        comment.setCreatedAt(displayDate(question.createdAt));
        comment.setDetailUrl(baseUrl.get() + "/api/skus/" + product.id + "/comments/" + (parent == null ? question.id : parent.id));
        comment.setAuthor(author(question.userId));
        comment.setEditable(owner != 0 && question.userId == owner);
        comment.setPurchased(store.orders(question.userId).stream()
            .anyMatch(order -> order.lines.stream().anyMatch(line -> line.product.id == product.id)));
        comment.setParentId(parent == null ? null : parent.id);
        List<SkuComment> replies = new ArrayList<>();
        for (ShopStore.Question answer : question.answers) replies.add(comment(owner, product, answer, question));
        comment.setReplies(replies);
        comment.setRepliesCount(replies.size());
        comment.setLatestReply(replies.isEmpty() ? null : replies.get(replies.size() - 1));
        return comment;
    }

    /** A user of the shop as the author of a comment (an unknown user: no name). */
    User author(long userId) {
        ShopStore.User author = store.user(userId);
        User user = new User();
        user.setObjectId(userId);
        user.username = author == null ? "" : author.username;
        user.name = author == null ? null : author.name;
        return user;
    }

    /** The product's i-th review (id: product id * 100 + i + 1) with its votes, and the user's own vote and report. */
    private UserReview review(long owner, ShopStore.Product product, int i) {
        ShopStore.Review review = product.reviews.get(i);
        UserReview restReview = new UserReview();
        restReview.setObjectId(product.id * 100 + i + 1);
        restReview.rating = review.rating;
        restReview.text = review.text;
        restReview.createdAt = review.createdAt;
        ShopStore.User author = store.user(review.userId);
        restReview.user.setObjectId(review.userId);
        restReview.user.name = author == null ? null : author.name;
        restReview.user.username = author == null ? "" : author.username;
        Map<Long, Boolean> votes = store.votes(restReview.objectId);
        restReview.votesCount = votes.size();
        restReview.helpfulVotesCount = (int) votes.values().stream().filter(Boolean::booleanValue).count();
        restReview.voted = votes.containsKey(owner);
        restReview.helpful = Boolean.TRUE.equals(votes.get(owner));
        restReview.flagged = store.flagged(restReview.objectId, owner);
        return restReview;
    }

    /** A signed-in user's question about a product, or answer to one of its questions (parent_id). */
    Answer postComment(String token, long productId, SkuCommentRequest request) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
        ShopStore.Product product = store.product(productId);
        if (product == null) return new Answer(404, error("not_found", "No such product."));
        String text = request.getComment() == null ? "" : request.getComment().getBody().trim();
        if (text.isEmpty()) return new Answer(422, error("body", "Write your question first."));
        Integer parentId = request.getComment().getParentCommentId();
        ShopStore.Question question = store.ask(product, owner, text, parentId == null ? null : Long.valueOf(parentId));
        if (question == null) return new Answer(404, error("not_found", "No such question."));
        ShopStore.Question parent = parentId == null ? null : store.question(product, parentId);
        ResponseSkuCommentDetail response = new ResponseSkuCommentDetail();
        response.setSkuComment(comment(owner, product, question, parent));
        response.getMeta().successMessage = parent == null ? "Your question was posted." : "Your answer was posted.";
        return ok(response);
    }

    /** A signed-in user's change of the text of their own question or answer. */
    Answer editComment(String token, long productId, long commentId, SkuCommentRequest request) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
        ShopStore.Product product = store.product(productId);
        ShopStore.Question question = product == null ? null : store.question(product, commentId);
        if (question == null) return new Answer(404, error("not_found", "No such question."));
        if (question.userId != owner) return new Answer(403, error("forbidden", "Only its author edits it."));
        String text = request.getComment() == null ? "" : request.getComment().getBody().trim();
        if (text.isEmpty()) return new Answer(422, error("body", "Write your question first."));
        question.text = text;
        ShopStore.Question parent = null;
        for (ShopStore.Question q : product.questions) if (q.answers.contains(question)) parent = q;
        ResponseSkuCommentDetail response = new ResponseSkuCommentDetail();
        response.setSkuComment(comment(owner, product, question, parent));
        response.getMeta().successMessage = "Your changes were saved.";
        return ok(response);
    }

    // --- shops: a shop's page (its details and rating) and its reviews

    /** A link's action that opens the shop's page. */
    private static RestAction shopAction(ShopStore.Shop shop) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setId(shop.id);
        RestAction action = new RestAction();
        action.setType("shop");
        action.setTitle(shop.name);
        action.setAttributes(attributes);
        return action;
    }

    /** The shop's details, with the average of its reviews' ratings. */
    private ResponseShop shopPage(ShopStore.Shop shop) {
        vallarel.sdk.data.rest.model.Shop page = new vallarel.sdk.data.rest.model.Shop();
        page.setObjectId(shop.id);
        page.setName(shop.name);
        page.setDescription(shop.description == null ? "" : shop.description);
        page.setPhone(shop.phone == null ? "" : shop.phone);
        page.setLatestReviewsCount(shop.reviews.size());
        page.setReviewScore(shop.reviews.stream().mapToInt(review -> review.rating).average().orElse(0));
        page.setHasPickupPoints(shop.stores.stream().anyMatch(store -> store.pickupPoint));
        vallarel.sdk.data.rest.model.ShopExtraInfo extra = new vallarel.sdk.data.rest.model.ShopExtraInfo();
        extra.timeOnPlatform = shop.timeOnPlatform;
        extra.ordersPerWeek = shop.ordersPerWeek;
        page.setExtraInfo(extra);
        ResponseShop response = new ResponseShop();
        response.setShop(page);
        return response;
    }

    /** The shop's stores (shops/{id}/locations): the map's and the stores list's places. */
    private static ResponseShopLocations shopLocations(ShopStore.Shop shop) {
        List<vallarel.sdk.data.rest.model.ShopLocation> locations = new ArrayList<>();
        for (ShopStore.Store store : shop.stores) {
            vallarel.sdk.data.rest.model.ShopLocation location = new vallarel.sdk.data.rest.model.ShopLocation();
            location.setFullAddress(store.address);
            location.setLat(store.lat);
            location.setLng(store.lng);
            location.setPhones(store.phone == null ? List.of() : List.of(store.phone));
            location.setStore(true);
            location.setPickupPoint(store.pickupPoint);
            locations.add(location);
        }
        ResponseShopLocations response = new ResponseShopLocations();
        response.setLocations(locations);
        return response;
    }

    /** The shop's reviews, a page at a time, with the share of positive (4 or 5 stars) and negative ones. */
    private ResponseShopReviews shopReviews(ShopStore.Shop shop, Map<String, String> query) {
        List<ShopStore.Review> all = shop.reviews;
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int per = Math.max(1, parseInt(query.get("per"), PER_PAGE));
        List<ShopReview> reviews = new ArrayList<>();
        for (int i = Math.min(all.size(), (page - 1) * per); i < Math.min(all.size(), page * per); i++) {
            ShopStore.Review review = all.get(i);
            ShopReview shopReview = new ShopReview();
            shopReview.setObjectId(shop.id * 100 + i + 1);
            shopReview.rating = review.rating;
            shopReview.text = review.text;
            shopReview.createdAt = review.createdAt;
            shopReview.setNegative(review.rating <= 2);
            ShopStore.User author = store.user(review.userId);
            shopReview.user = new User();
            shopReview.user.setObjectId(review.userId);
            shopReview.user.username = author == null ? "" : author.username;
            shopReview.user.name = author == null ? null : author.name;
            reviews.add(shopReview);
        }
        long positive = all.stream().filter(review -> review.rating >= 4).count();
        List<ReviewRatingBreakdown> breakdown = new ArrayList<>();
        if (!all.isEmpty()) {
            breakdown.add(new ReviewRatingBreakdown("positive", (int) (positive * 100 / all.size()), (int) positive));
            breakdown.add(new ReviewRatingBreakdown("negative", (int) ((all.size() - positive) * 100 / all.size()), all.size() - (int) positive));
        }
        ResponseShopReviews response = new ResponseShopReviews();
        response.setReviews(reviews);
        response.getMeta().paginator = paginator(page, per, all.size());
        response.getMeta().shopRatingBreakdown = breakdown;
        return response;
    }

    /** A signed-in user's offer for a private seller's item (c2c/direct_messages): from the lowest offer the seller takes up to the asked price. */
    Answer sendOffer(String token, BargainOfferRequest request) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        // the anonymous client's token is valid (no new token helps), but offers are a user's
        if (owner == 0) return new Answer(403, error("forbidden", "Sign in to make an offer."));
        ShopStore.Product product;
        try {
            product = store.product(Long.parseLong(request.getItemId()));
        } catch (NumberFormatException e) {
            product = null;
        }
        ShopStore.User seller = product == null ? null : store.user(product.sellerId);
        if (seller == null) return new Answer(404, error("not_found", "No such item of a private seller."));
        if (seller.id == owner) return new Answer(422, error("item_id", "This is your own item."));
        if (request.getPrice() < product.minOffer || request.getPrice() > product.price) {
            return new Answer(422, error("price", "Offer from " + price(product.minOffer) + " to " + price(product.price) + "."));
        }
        ResponseBargain response = new ResponseBargain();
        response.setSuccessMessage(seller.name + " has your offer of " + price(request.getPrice()) + ".");
        return ok(response);
    }

    /** A signed-in user's review of a product: a rating of one to five stars and its text, one review a user. */
    Answer postReview(String token, long productId, vallarel.sdk.data.rest.model.AbstractSkuReview request) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
        ShopStore.Product product = store.product(productId);
        if (product == null) return new Answer(404, error("not_found", "No such product."));
        Answer refused = refusedReview(request);
        if (refused != null) return refused;
        int index = store.review(product, owner, request.rating, request.review.trim());
        if (index < 0) return new Answer(422, error("review", "You have reviewed this product already."));
        ResponseSkuReview response = new ResponseSkuReview();
        response.setSkuReview(review(owner, product, index));
        return ok(response);
    }

    /** A signed-in user's change of their own review's rating and text (the review editor opened from my reviews). */
    Answer updateReview(String token, long productId, long reviewId, vallarel.sdk.data.rest.model.AbstractSkuReview request) {
        Long owner = store.viewer(token);
        if (owner == null) return new Answer(401, error("invalid_token", "The access token is not valid."));
        if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
        ShopStore.Product product = store.product(productId);
        int index = product == null ? -1 : (int) (reviewId - product.id * 100 - 1);
        if (product == null || store.ownReview(product, index, owner) == null) {
            return new Answer(404, error("not_found", "No such review of yours."));
        }
        Answer refused = refusedReview(request);
        if (refused != null) return refused;
        store.updateReview(product, index, owner, request.rating, request.review.trim());
        ResponseSkuReview response = new ResponseSkuReview();
        response.setSkuReview(review(owner, product, index));
        return ok(response);
    }

    /** The answer to a review without a rating of one to five stars or without text; null when it has both. */
    private Answer refusedReview(vallarel.sdk.data.rest.model.AbstractSkuReview request) {
        if (request == null || request.rating < 1 || request.rating > 5) return new Answer(422, error("rating", "Rate the product from one to five stars."));
        if (request.review == null || request.review.trim().isEmpty()) return new Answer(422, error("review", "Write your review first."));
        return null;
    }

    /** A signed-in user's helpful / not helpful vote on a review, or its report for one of the reasons. */
    private Answer reviewAction(long owner, long productId, long reviewId, String action, Map<String, String> query) {
        ShopStore.Product product = store.product(productId);
        int index = (int) (reviewId - productId * 100 - 1);
        if (product == null || index < 0 || index >= product.reviews.size()) {
            return new Answer(404, error("not_found", "No such review."));
        }
        if (owner == 0) return new Answer(401, error("unauthorized", "Sign in first."));
        if (action.equals("votes")) {
            boolean helpful = Boolean.parseBoolean(query.get("vote[helpful]"));
            if (!store.vote(reviewId, owner, helpful)) {
                return new Answer(422, error("sku_review_id", "You have voted on this review already."));
            }
            SkuReviewVote vote = new SkuReviewVote();
            vote.helpful = helpful;
            vote.skuReviewId = reviewId;
            vote.userId = owner;
            vote.skuReview = review(owner, product, index);
            ResponseSkuReviewVote response = new ResponseSkuReviewVote();
            response.setSkuReviewVote(vote);
            return ok(response);
        }
        String reason = query.get("flag[reason]");
        if (store.reviewFlags().stream().noneMatch(flag -> flag.reason.equals(reason))) {
            return new Answer(422, error("reason", "Choose a reason."));
        }
        if (!store.flag(reviewId, owner)) {
            return new Answer(422, error("flaggable_id", "You have reported this review already."));
        }
        ResponseSkuReviewFlag response = new ResponseSkuReviewFlag();
        response.setFlaggableId(reviewId);
        response.setFlaggableType("SkuReview");
        response.setUserId(owner);
        response.setReason(reason);
        return ok(response);
    }

    /** The page's recommendations: the other products of its category. */
    private ResponseSkuScreenRecommendations similar(long owner, ShopStore.Product product) {
        List<Sku> items = new ArrayList<>();
        for (ShopStore.Product other : store.products(product.categoryId, null)) {
            if (other.id != product.id) items.add(sku(owner, other));
        }
        RestSkuRecommendations recommendations = new RestSkuRecommendations();
        recommendations.setTitle("Similar products");
        recommendations.setPosition("top");
        recommendations.setItems(items);
        recommendations.setScreenLayout(new SkuScreenLayout());
        RestSkuSectionShowMoreAttributes seeAll = new RestSkuSectionShowMoreAttributes();
        seeAll.setActionTitle("See all");
        RestRouteActionAttributes page = new RestRouteActionAttributes();
        page.setId(product.id);
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setRecommendationsTitle("Similar products");
        extras.setRecommendationsType("similar");
        RestAction all = new RestAction();
        all.setType("recommendations");
        all.setAttributes(page);
        all.setExtras(extras);
        RestSkuSectionShowMore showMore = new RestSkuSectionShowMore();
        showMore.setAttributes(seeAll);
        showMore.setAction(all);
        recommendations.setShowMoreAction(showMore);
        ResponseSkuScreenRecommendations response = new ResponseSkuScreenRecommendations();
        response.setRecommendations(items.isEmpty() ? List.of() : List.of(recommendations));
        return response;
    }

    /** The recommendations screen's list (skus/{id}/recommendations?type=similar): the similar products as listing cards. */
    private ResponseSkuRecommendations recommendations(long owner, ShopStore.Product product) {
        List<Sku> items = new ArrayList<>();
        for (ShopStore.Product other : store.products(product.categoryId, null)) {
            if (other.id != product.id) items.add(sku(owner, other));
        }
        ResponseSkuRecommendations response = new ResponseSkuRecommendations();
        response.setSkus(items);
        response.getMeta().skuCardLayout = listingCardLayout(false);
        return response;
    }

    /**
     * The product's size guide, computed from its sizes: for EU shoe sizes the foot length (size / 1.5 - 1.5 cm), for
     * letter sizes the chest width (XS 80 cm, 8 cm more each size). Null: the product has no sizes, or sizes of
     * neither kind.
     */
    private static SizeGuide sizeGuide(ShopStore.Product product) {
        List<String> letters = List.of("XS", "S", "M", "L", "XL", "XXL");
        List<SizeGuideMeasurement> measurements = new ArrayList<>();
        boolean shoes = false;
        for (String size : product.sizes) {
            String measurement;
            if (size.matches("\\d+")) {
                shoes = true;
                measurement = String.format(Locale.ENGLISH, "%.1f", Integer.parseInt(size) / 1.5 - 1.5);
            } else if (letters.contains(size)) {
                int chest = 80 + 8 * letters.indexOf(size);
                measurement = chest + "-" + (chest + 8);
            } else {
                return null;
            }
            measurements.add(new SizeGuideMeasurement(size, measurement));
        }
        if (measurements.isEmpty()) return null;
        SizeGuideMeasurementArea area = new SizeGuideMeasurementArea(shoes ? "Foot length (cm)" : "Chest (cm)", measurements);
        SizeGuide guide = new SizeGuide();
        guide.setObjectId(product.id);
        guide.setManufacturerName(product.name);
        guide.setMeasurementSystems(List.of(new SizeGuideMeasurementSystem(shoes ? "EU" : "International", List.of(area))));
        guide.setMeasurementType(shoes ? "Foot length" : "Chest");
        guide.setFooterLabel(shoes ? "Measure your foot from the heel to the longest toe." : "Measure around the fullest part of your chest.");
        return guide;
    }

    /**
     * The product's colours as the page's variation (the product's own colour selected, each colour a product of its
     * own that a tap opens; a colour without one of the chosen sizes unrelated); none for a product of one colour.
     */
    private List<SkuVariation> colours(ShopStore.Product product, List<String> sizes) {
        if (product.model == null) return List.of();
        SkuVariation variation = new SkuVariation();
        variation.setObjectId(1);
        variation.variationsType = "image";
        variation.label = text("Colour");
        for (ShopStore.Product colour : store.colours(product)) {
            SkuVariant variant = new SkuVariant();
            variant.setObjectId(colour.id);
            variant.picture = imageUrl(colour);
            variant.name = colour.name;
            variant.specValue = colour.colour;
            variant.price = colour.price;
            variant.formattedPrice = price(colour.price);
            variant.type = colour == product ? "selected" : colour.sizes.containsAll(sizes) ? "available" : "unrelated";
            variant.shopCount = 1;
            variation.skus.add(variant);
        }
        return List.of(variation);
    }

    /** The page's buy box: the product's price from its shop, and the add-to-cart button. */
    private RestBuyBox buyBox(ShopStore.Product product, ShopStore.Shop shop) {
        RestBuyBoxPriceInfo priceInfo = new RestBuyBoxPriceInfo();
        priceInfo.setPrice(product.price);
        priceInfo.setFormattedPrice(price(product.price));
        if (product.basePrice > product.price) {
            priceInfo.setBasePrice(product.basePrice);
            priceInfo.setFormattedBasePrice(price(product.basePrice));
        }
        RestAction add = new RestAction();
        add.setType("add_to_cart");
        RestButton button = new RestButton();
        button.setTitle(product.stock > 0 ? "Add to cart" : "Out of stock");
        button.setAction(product.stock > 0 ? add : null);
        RestBuyBoxCtasBox ctas = new RestBuyBoxCtasBox();
        ctas.setCtas(List.of(button));
        ShopStore.User seller = store.user(product.sellerId);
        if (seller != null) {
            // a private seller's item: no cart, the buyer makes an offer (c2c/direct_messages) from the lowest the
            // seller takes up to the asked price
            RestBargainInfo info = new RestBargainInfo(String.valueOf(product.id), "Make an offer to " + seller.name,
                "The seller asks " + price(product.price) + ".", (float) product.minOffer, (float) product.price);
            RestRouteActionExtras extras = new RestRouteActionExtras();
            extras.setBargainInfo(info);
            RestAction offer = new RestAction();
            offer.setType("bottom_sheet_bargain");
            offer.setExtras(extras);
            button.setTitle("Make an offer");
            button.setAction(offer);
        } else if (product.stock > 0 && product.sizes.isEmpty()) {
            // one-click buy (a product without sizes): the buy action's url parameters go to ecommerce/buy
            RestAction buy = new RestAction();
            buy.setType("buy");
            buy.setExtras(new RestRouteActionExtras());
            buy.getExtras().setUrlParams(new java.util.HashMap<>(Map.of("product_id", product.id)));
            RestButton buyNow = new RestButton();
            buyNow.setTitle("Buy now");
            buyNow.setAction(buy);
            ctas.setCtas(List.of(button, buyNow));
        }
        if (!product.offers.isEmpty()) {
            // the product sold by other shops too: the buy box opens the shops' offers
            RestAction offers = new RestAction();
            offers.setType("open_products");
            RestButton compare = new RestButton();
            compare.setTitle("Compare " + (product.offers.size() + 1) + " shops");
            compare.setAction(offers);
            List<RestButton> ctaList = new ArrayList<>(ctas.getCtas());
            ctaList.add(compare);
            ctas.setCtas(ctaList);
        }
        List<RestButton> sheets = new ArrayList<>(ctas.getCtas());
        if (shop != null && shop.officialReseller != null) {
            // the shop's official reseller sheet, read from shops/{id}/official_reseller
            RestAction reseller = new RestAction();
            reseller.setType("bottom_sheet_official_reseller");
            reseller.setUrl(baseUrl.get() + "/api/shops/" + shop.id + "/official_reseller");
            sheets.add(sheetButton(shop.officialReseller.title, reseller));
        }
        RestAction services = this.services == null ? null : this.services.sheet(product);
        if (services != null) sheets.add(sheetButton("Add a service", services));
        if (!boughtTogether(product).isEmpty()) {
            // the products often bought with it, in a sheet of sections whose bottom overview adds them all
            RestRouteActionExtras page = new RestRouteActionExtras();
            page.setUrl(baseUrl.get() + "/api/sections?bought_with=" + product.id);
            RestAction sections = new RestAction();
            sections.setType("sections");
            sections.setExtras(page);
            RestRouteActionExtras modal = new RestRouteActionExtras();
            // one tab's sheet (no tab row), which the sheet's "Add all" closes once it adds them
            modal.setActions(new ArrayList<>(List.of(sections)));
            RestAction together = new RestAction();
            together.setType("sections_modal");
            together.setTitle("Bought together");
            together.setExtras(modal);
            sheets.add(sheetButton("Bought together", together));
        }
        if (product.plus != null) {
            // the Plus explanations of the product (the page's plus_bundle_promo_modal)
            RestAction plus = new RestAction();
            plus.setType("bottom_sheet_plus_explanation");
            sheets.add(sheetButton(product.plus.title, plus));
        }
        ctas.setCtas(sheets);
        RestBuyBox buyBox = new RestBuyBox();
        buyBox.setProductId(product.id);
        buyBox.setType("ecommerce");
        buyBox.setPriceInfo(priceInfo);
        buyBox.setCtasBox(ctas);
        String sellerName = shop != null ? shop.name : seller != null ? seller.name + ", a private seller" : null;
        if (sellerName != null) {
            RestBuyBoxSellerInfo sellerInfo = new RestBuyBoxSellerInfo();
            sellerInfo.setTitle(text("Sold by " + sellerName));
            buyBox.setSellerInfo(sellerInfo);
        }
        return buyBox;
    }

    private static RestButton sheetButton(String title, RestAction action) {
        RestButton button = new RestButton();
        button.setTitle(title);
        button.setAction(action);
        return button;
    }

    /** A shop's official reseller sheet: its picture, title, text and points. */
    private ResponseOfficialReseller officialReseller(ShopStore.Shop shop) {
        List<RestBulletText> points = new ArrayList<>();
        for (String point : shop.officialReseller.points) {
            // the app shows a point only with its icon and its colour
            RestBulletText bullet = new RestBulletText();
            bullet.setTextTitle(coloured(point));
            bullet.setIcon(image("point", points.size() + 1));
            points.add(bullet);
        }
        ResponseOfficialReseller response = new ResponseOfficialReseller();
        response.setImage(image("shop", shop.id));
        response.setTitle(text(shop.officialReseller.title));
        response.setSubText(text(shop.officialReseller.description));
        response.setBulletPoints(points);
        return response;
    }

    /** A product's Plus explanations: title, picture, text and the subscriptions to choose from. */
    RestPlusExplanationsModal plusExplanations(ShopStore.Product product) {
        List<RestPlusSubscription> subscriptions = new ArrayList<>();
        for (ShopStore.Subscription subscription : product.plus.subscriptions) {
            subscriptions.add(new RestPlusSubscription(subscription.type, null, text(subscription.description), null,
                text(subscription.value), subscription.prompt, null));
        }
        return new RestPlusExplanationsModal(null, text(product.plus.title), image("plus", product.id),
            new RestPlusExplanationsDescription(text(product.plus.description), null, null),
            new RestPlusExplanationsSubscriptionsExtra(null, subscriptions, null), null);
    }

    private RestIcon image(String kind, long id) {
        RestIcon image = new RestIcon();
        image.setLight(baseUrl.get() + "/images/" + kind + "/" + id + ".png");
        image.setDark(image.getLight());
        return image;
    }

    /**
     * The shops' offers of a product (its own shop's and the other shops'), cheapest first: in stock, and in one of the
     * asked sizes where sizes are asked; each with its price, stock, seller and add-to-cart button. The meta carries the
     * shopper's personalisation and the two orders (price, final price: PersonalizationApi).
     */
    private ResponseProductCards productCards(long owner, ShopStore.Product product, Map<String, String> query) {
        String sizes = query.get("sizes[]");
        List<ShopStore.Product> offers = new ArrayList<>();
        offers.add(product);
        offers.addAll(product.offers);
        offers.removeIf(offer -> offer.stock == 0
            || sizes != null && offer.sizes.stream().noneMatch(List.of(sizes.split(","))::contains));
        // ranked by price, or with order_by=final_price by the final price of the shopper's personalisation
        boolean finalPrice = "final_price".equals(query.get("order_by"));
        offers.sort(java.util.Comparator.comparingDouble(offer -> finalPrice ? personalization.finalPrice(owner, offer) : offer.price));
        List<RestProductBox> boxes = new ArrayList<>();
        for (ShopStore.Product offer : offers) {
            CartInfo cartInfo = new CartInfo();
            cartInfo.setStock(offer.stock);
            cartInfo.setMaxQuantity(offer.stock);
            cartInfo.setCurrentQuantity(store.inCart(owner, offer.id));
            List<ProductSize> offerSizes = new ArrayList<>();
            for (String size : offer.sizes) offerSizes.add(new ProductSize(size, size, ""));
            RestAction add = new RestAction();
            add.setType("add_to_cart");
            RestButton button = new RestButton();
            button.setTitle("Add to cart");
            button.setAction(add);
            ShopStore.Shop shop = store.shop(offer.shopId);
            boxes.add(new RestProductBox(new RestProductInfo(offer.id, offerSizes, null, cartInfo), null,
                new RestProductBoxPriceInfo(offer.price, price(offer.price), offer.basePrice, price(offer.basePrice), null),
                null, List.of(new RestProductBoxInfoBox(text(offer.stock + " in stock" + (finalPrice
                    ? ", " + price(personalization.finalPrice(owner, offer)) + " with shipping and payment" : "")), null, button)),
                new RestProductBoxSellerInfo(text(shop == null ? "Vallarel" : shop.name), null, null, null)));
        }
        ResponseProductCards response = new ResponseProductCards();
        response.setProductCards(boxes);
        response.getMeta().shopCount = boxes.size();
        response.getMeta().paginator = paginator(1, PER_PAGE, boxes.size());
        response.getMeta().personalization = personalization.of(owner);
        response.getMeta().orderByMethods = new LinkedHashMap<>(Map.of("net_price", "Price"));
        response.getMeta().orderByMethods.put("final_price", "Final price");
        response.getMeta().orderedBy = finalPrice ? "final_price" : "net_price";
        return response;
    }

    /** The product page's layout: the app fills each of these sections from the product itself. */
    private List<RestContentSection> skuSections(ShopStore.Product product) {
        List<String> types = new ArrayList<>(List.of("media_gallery", "buy_box", "sku_description", "sku_info_menu",
            "horizontal_sku_recommendations"));
        if (!product.sizes.isEmpty()) types.add(1, "size_picker_section");
        if (product.model != null) types.add(1, "sku_variations_list");
        if (!boughtTogether(product).isEmpty()) types.add(types.size() - 1, "frequently_bought_together");
        List<RestContentSection> sections = new ArrayList<>();
        for (String type : types) {
            RestContentSection section = new RestContentSection();
            section.setId(type);
            section.setType(type);
            sections.add(section);
        }
        return sections;
    }

    // --- cart

    private Answer addToCart(long owner, long productId, Map<String, String> query) {
        // an offer of the product's page by another shop (the offers screen): the path names the product, product_id the offer
        ShopStore.Product product = store.product(productId);
        String offer = query.get("product_id");
        if (product != null && offer != null && product.offers.stream().anyMatch(o -> String.valueOf(o.id).equals(offer))) {
            productId = Long.parseLong(offer);
        }
        try {
            ShopStore.Line line = store.addToCart(owner, productId, query.get("size"),
                query.containsKey("quantity") ? Integer.valueOf(parseInt(query.get("quantity"), 1)) : null);
            CartLineItem item = lineItem(line);
            item.setAction(null); // the add stays on the page it was made from: the app runs a line's action after an add
            ResponseEcommerceCartLineItems response = new ResponseEcommerceCartLineItems();
            response.setEcommerceLineItems(List.of(item));
            return ok(response);
        } catch (ShopStore.Refused refused) {
            return new Answer(422, error("add_to_cart", refused.getMessage()));
        }
    }

    private Answer changeQuantity(long owner, long lineId, Map<String, String> query) {
        try {
            ShopStore.Line line = store.changeQuantity(owner, lineId, parseInt(query.get("quantity"), 1));
            if (line == null) return new Answer(404, error("not_found", "This item is not in your cart."));
            ResponseEcommerceCartLineItem response = new ResponseEcommerceCartLineItem();
            response.setEcommerceLineItem(lineItem(line));
            return ok(response);
        } catch (ShopStore.Refused refused) {
            return new Answer(422, error("quantity", refused.getMessage()));
        }
    }

    private static final Pattern SAVED_LINE = Pattern.compile("ecommerce/cart/saved_line_items/(\\d+)(/restore)?");

    /** The cart's other edits: clearing it (or one shop's lines) and the saved-for-later list. Null: not one of them. */
    private Answer cartEdits(String method, String path, long owner, Map<String, String> query) {
        Matcher m;
        if (method.equals("DELETE") && path.equals("ecommerce/cart/line_items")) {
            String shop = query.get("shop_id");
            int removed = store.clearCart(owner, shop == null || shop.isEmpty() ? null : Long.valueOf(shop)).size();
            return ok(message(removed + (removed == 1 ? " item was" : " items were") + " taken out of your cart."));
        }
        if (method.equals("POST") && path.equals("ecommerce/cart/saved_line_items")) {
            ShopStore.Line line = store.saveForLater(owner, parseInt(query.get("line_item_id"), -1));
            if (line == null) return new Answer(404, error("not_found", "This item is not in your cart."));
            return ok(message(line.product.name + " was saved for later."));
        }
        if (method.equals("GET") && path.equals("ecommerce/cart/saved_line_items")) {
            List<CartSavedLineItem> items = new ArrayList<>();
            for (ShopStore.Line line : store.savedLines(owner)) {
                CartSavedLineItem item = new CartSavedLineItem();
                item.setObjectId(line.id);
                // a shop's offer of a product is a marketplace product: its SKU is the product
                ShopStore.Product sku = MarketplaceApi.productOf(store, line.product);
                item.setMarketplace(sku != null);
                item.setSkuId(sku == null ? line.product.id : sku.id);
                item.setProductId(line.product.id);
                item.setName(line.product.name);
                item.setSize(line.size);
                item.setDisplaySize(line.size);
                item.setSkuImage(imageUrl(line.product));
                item.setAvailable(line.product.stock > 0);
                item.setAvailabilityError(line.product.stock > 0 ? null : "Out of stock");
                item.setUnitPrice(line.product.price);
                item.setFormattedUnitPrice(price(line.product.price));
                items.add(item);
            }
            ResponseEcommerceSavedItems response = new ResponseEcommerceSavedItems();
            response.setEcommerceSavedLineItems(items);
            return ok(response);
        }
        if ((m = SAVED_LINE.matcher(path)).matches() && m.group(2) == null && method.equals("DELETE")) {
            ShopStore.Line line = store.deleteSaved(owner, Long.parseLong(m.group(1)));
            if (line == null) return new Answer(404, error("not_found", "This item is not in your saved items."));
            return ok(message(line.product.name + " was taken out of your saved items."));
        }
        if (m.matches() && m.group(2) != null && method.equals("POST")) {
            try {
                ShopStore.Line line = store.restoreSaved(owner, Long.parseLong(m.group(1)));
                if (line == null) return new Answer(404, error("not_found", "This item is not in your saved items."));
                ResponseEcommerceCartLineItem response = new ResponseEcommerceCartLineItem();
                response.setEcommerceLineItem(lineItem(line));
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("restore", refused.getMessage()));
            }
        }
        return null;
    }

    // --- checkout: the payment step (the cart's checkout_payment action), its payment method, the order

    private static final String[][] PAYMENT_METHODS = {
        {"card_on_delivery", "Card on delivery"}, {"cash_on_delivery", "Cash on delivery"}, {"card_online", "Card online"}};

    /** The payment step's requests; null: not one of them. */
    private Answer checkout(String method, String path, long owner, Map<String, String> query) {
        if (method.equals("GET") && path.equals("ecommerce/checkout")) {
            if (store.cart(owner).isEmpty()) return new Answer(422, error("checkout", "Your cart is empty."));
            return ok(paymentSections(owner));
        }
        if (method.equals("POST") && path.equals("ecommerce/checkout/payment_method")) {
            String chosen = query.get("method");
            if (Arrays.stream(PAYMENT_METHODS).noneMatch(m -> m[0].equals(chosen))) {
                return new Answer(422, error("payment_method", "This payment method is not offered."));
            }
            store.choosePaymentMethod(owner, chosen);
            return ok(paymentSections(owner));
        }
        if (method.equals("GET") && path.equals("ecommerce/checkout/coupons")) return ok(coupons(owner));
        if (method.equals("POST") && path.equals("ecommerce/checkout/coupons/claim")) {
            try {
                ShopStore.Coupon coupon = store.applyCoupon(owner, query.get("coupon_code"));
                double off = ShopStore.discount(coupon, cartTotal(owner));
                ResponseEcommerceCoupon response = new ResponseEcommerceCoupon();
                response.setMessage("Coupon " + coupon.code + " applied: " + price(off) + " off.");
                // the payment step shows its new total
                response.setAction(requestAction("update_content", checkoutUrl(""), "GET"));
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("coupon", refused.getMessage()));
            }
        }
        if (method.equals("POST") && path.equals("ecommerce/checkout/coupons/redeem")) {
            // a coupon link's deferred request: the coupon goes to the user's cart, and the answer opens the cart
            try {
                store.applyCoupon(owner, query.get("coupon_code"));
                RestAction cart = new RestAction();
                cart.setType("cart");
                ResponseAction response = new ResponseAction();
                response.setAction(cart);
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("coupon", refused.getMessage()));
            }
        }
        if (method.equals("POST") && path.equals("ecommerce/checkout/loyalty/redeem")) {
            try {
                int coins = parseInt(query.get("points"), 0);
                store.redeemCoins(owner, coins);
                ResponseEcommerceCoupon response = new ResponseEcommerceCoupon();
                response.setMessage(coins + " points redeemed: " + price(coins / 100.0) + " off.");
                response.setAction(requestAction("update_content", checkoutUrl(""), "GET"));
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("loyalty", refused.getMessage()));
            }
        }
        Matcher m = ORDER_SUMMARY.matcher(path);
        if (method.equals("GET") && m.matches()) {
            ShopStore.Order order = OrderApi.find(store, owner, m.group(1));
            if (order == null) return new Answer(404, error("not_found", "You have no order " + m.group(1) + "."));
            ResponseEcommerceOrder response = new ResponseEcommerceOrder();
            response.setOrder(orderSummary(order));
            OrderApi.details(response.getOrder(), order, baseUrl.get()); // the order's page (OrderApi)
            return ok(response);
        }
        if (method.equals("POST") && path.equals("ecommerce/checkout/place_order")) {
            try {
                ShopStore.Order order = store.placeOrder(owner);
                ShopStore.Subscription bundle = plus.bundle(owner, true); // the Plus bundle of the cart, in the order's total
                order.plus = bundle == null ? 0 : bundle.price;
                RestRouteActionExtras extras = new RestRouteActionExtras();
                extras.setOrderCode(order.code);
                RestAction thankYou = new RestAction();
                thankYou.setType("thank_you");
                thankYou.setExtras(extras);
                if (order.paymentMethod.equals("card_online")) {
                    // a card paid online: the order's payment page, in the app's payment web view
                    extras.setUrl(baseUrl.get() + "/pay?order=" + order.code);
                    thankYou.setType("payment_webview");
                }
                ResponseAction response = new ResponseAction();
                response.setAction(thankYou);
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("place_order", refused.getMessage()));
            }
        }
        if (method.equals("POST") && path.equals("ecommerce/buy")) {
            // one-click buy: the product goes into the cart, and the answer is the web checkout's page for its line
            try {
                ShopStore.Line line = store.addToCart(owner, parseInt(query.get("product_id"), -1), query.get("size"), null);
                ResponseCheckoutItem response = new ResponseCheckoutItem();
                response.setData(new RestCheckoutData(baseUrl.get() + "/checkout?line_item_id=" + line.id));
                return ok(response);
            } catch (ShopStore.Refused refused) {
                return new Answer(422, error("buy", refused.getMessage()));
            }
        }
        return null;
    }

    private static final Pattern ORDER_SUMMARY = Pattern.compile("ecommerce/orders/([\\w-]+)/summary");

    private double cartTotal(long owner) {
        return store.cart(owner).stream().mapToDouble(ShopStore.Line::total).sum();
    }

    /**
     * The coupons sheet of the payment step: the shop's coupons (the applied one selected), each applied by the Apply
     * button once chosen, and a field for a code.
     */
    private ResponseCouponModal coupons(long owner) {
        ShopStore.Coupon applied = store.appliedCoupon(owner);
        List<RestEcommerceCartCouponItem> items = new ArrayList<>();
        for (ShopStore.Coupon coupon : store.coupons()) {
            RestEcommerceCartCouponItem item = new RestEcommerceCartCouponItem();
            item.setCodeCaption(text(coupon.code));
            item.setDiscount(text("−" + coupon.percent + "%"));
            item.setDescription(text(coupon.description));
            item.setSelected(coupon == applied);
            item.setAction(claim(coupon.code));
            items.add(item);
        }
        RestButton apply = new RestButton();
        apply.setTitle("Apply");
        RestButton enter = new RestButton();
        enter.setTitle("Apply code");
        enter.setAction(claim(""));
        RestManualCouponRedemption manual = new RestManualCouponRedemption();
        manual.setManualCouponPrompt(text("Have a coupon code?"));
        manual.setTitle(text("Enter your coupon code"));
        manual.setPlaceholder(text("Coupon code"));
        manual.setButton(enter);
        RestCouponRedemption redemption = new RestCouponRedemption();
        redemption.setCoupons(new ArrayList<>(items));
        redemption.setSubmitButton(apply);
        redemption.setManualRedemption(manual);
        ResponseCouponModal response = new ResponseCouponModal();
        response.setCouponRedemption(redemption);
        return response;
    }

    /**
     * The loyalty points row: the redemption sheet (a slider over the amount, up to what the points or the order are
     * worth, 100 points to 1 of the currency) whose Redeem sends the points to the payment step.
     */
    private RestContentSection loyalty(ShopStore.User user, double payable, int redeemed) {
        float most = (float) Math.floor(Math.min(user.coins / 100.0, payable));
        LoyaltyRedemptionInfo info = new LoyaltyRedemptionInfo();
        info.setHeader(coloured("Redeem your points"));
        info.setFooterText(coloured("You have " + user.coins + " points."));
        RestIcon graphic = new RestIcon();
        graphic.setLight(baseUrl.get() + "/images/loyalty/1.png");
        graphic.setDark(baseUrl.get() + "/images/loyalty/2.png");
        info.setGraphic(graphic);
        info.setCurrencyToCoinsRate(100f);
        info.setSliderRange(new float[] {Math.min(1f, most), most});
        info.setSliderStart(most);
        info.setSliderStep(1f);
        RestButton redeem = new RestButton();
        redeem.setTitle("Redeem");
        RestAction send = new RestAction();
        send.setType("send_data");
        send.setUrl(checkoutUrl("loyalty/redeem"));
        redeem.setAction(send);
        info.setSubmitButton(redeem);
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setLoyaltyRedemption(info);
        RestAction open = new RestAction();
        open.setType("bottom_sheet_loyalty_redemption");
        open.setExtras(extras);
        RestContentSection section = section("loyalty", "title", text("Loyalty points"),
            text(redeemed > 0 ? redeemed + " points redeemed" : user.coins + " points to redeem"));
        section.setAction(open);
        return section;
    }

    /** A text in the shop's ink colour (texts that the app reads only with a colour). */
    static RestText coloured(String value) {
        RestColor ink = new RestColor();
        ink.setLight("#1B1D22");
        ink.setDark("#FFFFFF");
        RestText text = text(value);
        text.setTextColor(ink);
        return text;
    }

    /** Sends the coupon code to the payment step's claim (the app sends a typed code in its place). */
    private RestAction claim(String code) {
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setPayload(new java.util.HashMap<>(Map.of("coupon_code", code)));
        RestAction action = new RestAction();
        action.setType("send_data");
        action.setUrl(checkoutUrl("coupons/claim"));
        action.setExtras(extras);
        return action;
    }

    /** An order's lines, "product × quantity: price" (its thank-you page's and its receipt's). */
    List<String> itemLines(ShopStore.Order order) {
        List<String> lines = new ArrayList<>();
        for (ShopStore.Line line : order.lines) lines.add(line.product.name + " × " + line.quantity + ": " + price(line.total()));
        return lines;
    }

    /** What an order paid after its lines: its coupon, points, shipping and Plus bundle, then its total. */
    List<String> paidLines(ShopStore.Order order) {
        double cost = order.lines.stream().mapToDouble(ShopStore.Line::total).sum();
        List<String> paid = new ArrayList<>();
        if (order.coupon != null) paid.add("Coupon " + order.coupon.code + ": −" + price(ShopStore.discount(order.coupon, cost)));
        if (order.coins > 0) paid.add(order.coins + " points: −" + price(order.coins / 100.0));
        if (order.shipping > 0) paid.add("Shipping: " + price(order.shipping));
        if (order.plus > 0) paid.add("Vallarel Plus: " + price(order.plus));
        paid.add("Total: " + price(order.total()));
        return paid;
    }

    /** An order as its thank-you page shows it: its code, its lines and what it costs, how it is paid. */
    private vallarel.sdk.data.rest.model.Order orderSummary(ShopStore.Order order) {
        List<String> lines = itemLines(order);
        RestOrderSummaryInfoSection items = new RestOrderSummaryInfoSection();
        items.setTitle("Your order");
        items.setImageUrl(baseUrl.get() + "/images/order/1.png");
        items.setValues(lines);
        items.setAction(OrderApi.orderRoute(Long.parseLong(order.code.replaceAll("\\D", "")))); // "Order status": the order's page
        RestOrderSummaryInfoSection payment = new RestOrderSummaryInfoSection();
        payment.setTitle("Payment");
        payment.setImageUrl(baseUrl.get() + "/images/order/2.png");
        String method = Arrays.stream(PAYMENT_METHODS).filter(pm -> pm[0].equals(order.paymentMethod))
            .map(pm -> pm[1]).findFirst().orElse(order.paymentMethod);
        List<String> paid = new ArrayList<>(List.of(method));
        paid.addAll(paidLines(order));
        double total = order.total();
        payment.setValues(paid);
        vallarel.sdk.data.rest.model.Order summary = new vallarel.sdk.data.rest.model.Order();
        summary.setCode(order.code);
        summary.setItemsCount(order.lines.stream().mapToInt(line -> line.quantity).sum());
        summary.setTitle("Thank you! Your order " + order.code + " is placed.");
        summary.setDescription(List.of("Order " + order.code, "We will let you know when it ships."));
        summary.setOrderInfo(items);
        summary.setPaymentInfo(payment);
        summary.setTotalCharged(total);
        summary.setShippingCost(order.shipping);
        summary.setPaymentMethod(method);
        return summary;
    }

    /**
     * The payment step: the payment methods (the chosen one selected), Google Pay, the cart's lines and total, and
     * the button that places the order.
     */
    private ResponseSections paymentSections(long owner) {
        List<ShopStore.Line> lines = store.cart(owner);
        String chosen = store.paymentMethod(owner);
        double total = lines.stream().mapToDouble(ShopStore.Line::total).sum();
        List<RestContentSection> sections = new ArrayList<>();
        sections.add(section("payment_methods_title", "title", text("Payment method"), null));
        for (String[] paymentMethod : PAYMENT_METHODS) {
            RestRadioButton radio = new RestRadioButton();
            radio.setSelected(paymentMethod[0].equals(chosen));
            radio.setText(text(paymentMethod[1]));
            RestContentSection section = section("payment_method_" + paymentMethod[0], "radio", null, null);
            section.setRadioButton(radio);
            section.setAction(requestAction("update_content",
                checkoutUrl("payment_method?method=" + paymentMethod[0]), "POST"));
            sections.add(section);
        }
        ShopStore.Coupon coupon = store.appliedCoupon(owner);
        int coins = store.redeemedCoins(owner);
        double off = ShopStore.discount(coupon, total) + coins / 100.0;
        double shipping = store.shipping(owner);
        ShopStore.Subscription bundle = plus.bundle(owner, false);
        double bundlePrice = bundle == null ? 0 : bundle.price;
        sections.add(googlePay(total - off + shipping + bundlePrice));
        sections.add(section("summary_title", "title", text("Your order"), null));
        for (ShopStore.Line line : lines) {
            RestContentSection section = section("line_" + line.id, "checkout_breakdown", text(line.product.name),
                text(price(line.total())));
            section.setLabel(text("× " + line.quantity));
            sections.add(section);
        }
        RestContentSection coupons = section("coupon", "title", text("Coupon"),
            text(coupon == null ? "Add a coupon" : coupon.code + ": " + coupon.description));
        RestAction openCoupons = new RestAction();
        openCoupons.setType("bottom_sheet_coupons");
        openCoupons.setTitle("Coupons");
        openCoupons.setUrl(checkoutUrl("coupons"));
        coupons.setAction(openCoupons);
        sections.add(coupons);
        ShopStore.User user = store.user(owner);
        if (user != null && user.coins > 0) sections.add(loyalty(user, total - off + coins / 100.0, coins));
        if (coupon != null || coins > 0) {
            sections.add(section("discount", "title_with_value", text("Discount"), text("−" + price(off))));
            total -= off;
        }
        if (shipping > 0) sections.add(section("shipping", "title_with_value", text("Shipping"), text(price(shipping))));
        total += shipping;
        if (bundle != null) {
            sections.add(section("plus", "title_with_value", text("Vallarel Plus, " + bundle.description), text(price(bundle.price))));
            total += bundle.price;
        }
        sections.add(section("total", "title_with_value", text("Total"), text(price(total))));
        RestButton place = new RestButton();
        place.setTitle("Place order");
        place.setKind("filled");
        place.setAction(requestAction("async_action", checkoutUrl("place_order"), "POST"));
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setButton(place);
        RestContentSectionItem item = new RestContentSectionItem();
        item.setAttributes(attributes);
        RestContentSection buttons = section("place_order", "buttons_full_width", null, null);
        buttons.setItems(List.of(item));
        ResponseSections response = new ResponseSections();
        response.setScreenTitle("Payment");
        response.setSections(sections);
        response.setBottomSections(List.of(buttons));
        return response;
    }

    /** The Google Pay button: its payment sheet's payload for the total, and the request its token would go to. */
    private RestContentSection googlePay(double total) {
        CardParameters card = new CardParameters();
        card.setAuthMethods(List.of("PAN_ONLY"));
        card.setCardNetworks(List.of("VISA", "MASTERCARD"));
        RestAllowedPaymentMethod allowed = new RestAllowedPaymentMethod();
        allowed.setType("CARD");
        allowed.setParameters(card);
        TransactionInfo transaction = new TransactionInfo(store.currency().abbreviation,
            String.format(Locale.ROOT, "%.2f", total), null, "FINAL");
        RestAction pay = requestAction("google_pay_payment", checkoutUrl("google_pay"), "POST");
        pay.getExtras().setCheckoutGooglePay(new RestGooglePayPayload(new Payload(null, 2, 0, null, transaction), null));
        RestContentSection section = section("google_pay", "google_pay", null, null);
        section.setAction(pay);
        section.setAllowedPaymentMethods(List.of(allowed));
        return section;
    }

    private static RestContentSection section(String id, String type, RestText title, RestText description) {
        RestContentSection section = new RestContentSection();
        section.setId(id);
        section.setType(type);
        section.setTitle(title);
        section.setDescription(description);
        return section;
    }

    /** An action of the given type over an API-defined request of this server (a signed-in user's). */
    private static RestAction requestAction(String type, String url, String httpMethod) {
        RestRequest request = new RestRequest();
        request.setUrl(url);
        request.setHttpMethod(httpMethod);
        request.setMustBeLoggedIn(true);
        // no extra headers (the app hands the map to Retrofit's @HeaderMap, which takes no null)
        request.setApiDefinedHeaders(new java.util.HashMap<>());
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setRequest(request);
        RestAction action = new RestAction();
        action.setType(type);
        action.setExtras(extras);
        return action;
    }

    private String checkoutUrl(String path) {
        return baseUrl.get() + "/api/ecommerce/checkout" + (path.isEmpty() ? "" : "/" + path);
    }

    private static vallarel.sdk.data.rest.response.Response message(String text) {
        vallarel.sdk.data.rest.response.Response response = new vallarel.sdk.data.rest.response.Response();
        response.setMessage(text);
        return response;
    }

    private ResponseEcommerceCart cart(long owner) {
        List<ShopStore.Line> lines = store.cart(owner);
        List<CartPackage> packages = new ArrayList<>();
        double total = 0;
        for (Map.Entry<Long, List<ShopStore.Line>> shop : ShopStore.byShop(lines).entrySet()) {
            CartPackage cartPackage = new CartPackage();
            cartPackage.setId("shop-" + shop.getKey());
            cartPackage.setShopName(store.shop(shop.getKey()).name);
            List<CartLineItem> items = new ArrayList<>();
            for (ShopStore.Line line : shop.getValue()) {
                items.add(lineItem(line));
                total += line.total();
            }
            cartPackage.setItems(items);
            cartPackage.setOptions(new ArrayList<>(List.of(deliveryOption(owner, shop.getKey()))));
            packages.add(cartPackage);
        }
        EcommerceCartSummary summary = new EcommerceCartSummary();
        summary.setProductCost(total);
        summary.setFormattedProductCost(price(total));
        double shipping = store.shipping(owner); // the fees of the delivery slots picked for the packages
        summary.setShippingCost(shipping);
        summary.setFormattedShippingCost(price(shipping));
        summary.setTotalCost(total + shipping);
        summary.setFormattedTotalCost(price(total + shipping));
        summary.setShopCount(packages.size());
        summary.setZeroShippingCost(shipping == 0);
        summary.setAllowsToProceedToCheckout(!lines.isEmpty());
        summary.setExists(!lines.isEmpty());
        CartProposal proposal = new CartProposal();
        proposal.setType("standard");
        proposal.setPackages(packages);
        proposal.setSummary(summary);
        proposal.setProceedToCheckoutAction(checkoutAction());
        EcommerceCart cart = new EcommerceCart();
        List<ShopStore.Line> saved = store.savedLines(owner);
        if (!saved.isEmpty()) {
            // the saved-for-later entry of the cart: how many, and their pictures
            List<RestSavedLineItemPreview> previews = new ArrayList<>();
            for (ShopStore.Line line : saved) {
                previews.add(new RestSavedLineItemPreview((int) line.product.id, imageUrl(line.product)));
            }
            cart.setSavedLineItemsInfo(new RestSavedLineItemsInfo(saved.size(), previews));
        }
        cart.setProposals(lines.isEmpty() ? List.of() : List.of(proposal));
        cart.setSelectedProposal(lines.isEmpty() ? null : "standard");
        plus.summarize(owner, lines, cart, summary);
        ResponseEcommerceCart response = new ResponseEcommerceCart();
        response.ecommerceCart = cart;
        // the header's address button (the address picker): where the cart delivers
        String[] deliveryTo = store.deliveryTo(owner);
        response.getMeta().addressPickerLabel = deliveryTo == null ? "Choose where we deliver" : deliveryTo[1];
        return response;
    }

    CartLineItem lineItem(ShopStore.Line line) {
        ShopStore.Product product = line.product;
        CartLineItem item = new CartLineItem();
        item.setObjectId(line.id);
        item.skuId = product.id;
        item.productId = product.id;
        item.name = product.name;
        item.skuImage = imageUrl(product);
        item.quantity = line.quantity;
        item.maxQuantity = product.stock;
        item.size = line.size;
        item.displaySize = line.size;
        item.sizeSelectLabel = line.size == null ? null : "Size";
        item.shopId = product.shopId;
        item.shopName = store.shop(product.shopId).name;
        item.setCategoryId((int) product.categoryId);
        item.setPrice(product.price);
        item.setFormattedPrice(price(product.price));
        item.totalCost = line.total();
        item.setFormattedTotalCost(price(line.total()));
        item.setAllowsSaveForLater(true);
        item.setAction(skuAction(product));
        List<ShopStore.Service> services = store.services(product);
        if (!services.isEmpty()) {
            // the services that come with the product, the line's choices selected
            List<RestAdditionalService> offered = new ArrayList<>();
            for (ShopStore.Service service : services) {
                RestAdditionalService restService = new RestAdditionalService();
                restService.setObjectId(service.id);
                restService.setTitle(service.title);
                restService.setPrice(service.price);
                restService.setFormattedPrice(price(service.price));
                restService.setSelected(line.services.contains(service));
                offered.add(restService);
            }
            RestAdditionalServiceSection section = new RestAdditionalServiceSection();
            section.setTitle("Services");
            section.setServices(offered);
            item.setAdditionalServicesSection(section);
        }
        if (product.freeText != null) {
            // the product's free-text field (FreeTextApi keeps the line's text)
            item.assortments = List.of(FreeTextApi.field(product.freeText, line.freeText));
            item.assortmentsPrompt = product.freeText.prompt;
        }
        return item;
    }

    // --- the models' small parts

    RestAction skuAction(ShopStore.Product product) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setId(product.id);
        attributes.setName(product.name);
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setCategoryId(product.categoryId);
        RestAction action = new RestAction();
        action.setType("sku");
        action.setTitle(product.name);
        action.setAttributes(attributes);
        action.setExtras(extras);
        action.setUrl(baseUrl.get() + "/s/" + product.id);
        return action;
    }

    /** The cart's checkout: the payment step, over the API-defined request that loads its sections. */
    private RestAction checkoutAction() {
        RestAction action = requestAction("checkout_payment", checkoutUrl(""), "GET");
        action.setTitle("Checkout");
        return action;
    }

    /** The listing of a category (null: of every category, id 0) for the keyphrase. */
    private RestAction categoryAction(ShopStore.Category category, String keyphrase) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setId(category == null ? 0L : category.id);
        attributes.setName(category == null ? keyphrase : category.name);
        attributes.isLeaf = true;
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setKeyphrase(keyphrase);
        RestAction action = new RestAction();
        action.setType("category");
        action.setTitle(category == null ? keyphrase : category.name);
        action.setAttributes(attributes);
        action.setExtras(extras);
        return action;
    }

    String imageUrl(ShopStore.Product product) {
        return baseUrl.get() + "/images/sku/" + product.id + ".png";
    }

    static RestText text(String value) {
        RestText text = new RestText();
        text.setText(value);
        return text;
    }

    String price(double value) {
        return String.format(Locale.ROOT, "%.2f %s", value, store.currency().symbol);
    }

    static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
