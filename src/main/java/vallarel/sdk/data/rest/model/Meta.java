/*
 * Holds the meta block of a REST response as raw model objects, filled from JSON by
 * Meta$$JsonObjectMapper and passed between Android components as a Parcelable. The JSON mapper
 * starts from the no-argument constructor, so the defaults set there are what callers see for keys
 * the server omits. Most getters check one raw field for null and convert it into a domain entity,
 * returning null when the field is null. The list getters also drop null elements. writeToParcel
 * and the Parcel constructor handle the fields in one shared order, after the RootObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import mapping.ListMapper;
import app.mapper.ListingKeywordsKtKt;
import app.nav.BottomTabReplacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import vallarel.sdk.action.Action;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestMessage;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.response.ResponseAddressPicker;
import vallarel.sdk.data.rest.response.ResponseContentSection;
import vallarel.sdk.domain.entities.BelviZo;
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation;
import vallarel.sdk.domain.entities.common.FloatingPromoBar;
import vallarel.sdk.domain.entities.common.PromoBanner;
import vallarel.sdk.domain.entities.common.Search;
import vallarel.sdk.domain.entities.common.Sponsorship;
import vallarel.sdk.domain.entities.common.ThemedButton;
import vallarel.sdk.domain.entities.common.ObraRel;
import vallarel.sdk.domain.entities.common.WebUrl;
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo;
import vallarel.sdk.domain.entities.home.HeaderButton;
import vallarel.sdk.domain.entities.listing.ListingKeyword;
import vallarel.sdk.domain.entities.listing.ListingKeywords;
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents;
import vallarel.sdk.domain.entities.marketplace.ShopInfo;
import vallarel.sdk.domain.entities.paging.Pagination;
import vallarel.sdk.domain.entities.personalization.Personalization;
import vallarel.sdk.domain.entities.section.ContentSection;
import vallarel.sdk.domain.entities.section.ContentSectionListingPromoPost;
import vallarel.sdk.domain.entities.shop.ProSellerInfo;
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown;
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide;
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails;
import vallarel.sdk.domain.entities.briretor.SocialCommentable;
import vallarel.sdk.router.OpenFiltersBottomSheet;

@JsonObject
public class Meta extends RootObject {

    /**
     * Starts as an empty Paginator; only an explicit JSON null or a Parcel holding null makes it
     * null, and getTotalResults and getPagination both handle that case.
     */
    @JsonField(name = "pagination")
    public Paginator paginator;

    @JsonField(name = "available_filters")
    public AvailableFilters availableFilters;

    @JsonField(name = "applied_filters")
    public AppliedFilters appliedFilters;

    @JsonField(name = "applied_price_filters")
    public AppliedPriceFilters appliedPriceFilters;

    /**
     * Entries can be null when the JSON array held nulls; the mapper skips those entries again
     * when writing.
     */
    @JsonField(name = "size_filter_ids")
    public List<Long> sizeFilterIds;

    @JsonField(name = "applied_terms")
    public List<RestAppliedTerm> appliedTerms;

    @JsonField(name = "ordered_by")
    public String orderedBy;

    /**
     * Primitive, so an absent or null shop_count reads as 0.
     */
    @JsonField(name = "shop_count")
    public int shopCount;

    /**
     * Map of key to text as sent under order_by_methods. Values may be null, and the whole map is
     * null when the JSON value was not an object.
     */
    @Nullable
    @JsonField(name = "order_by_methods")
    public Map<String, String> orderByMethods;

    @JsonField(name = "filters")
    public Filters filters;

    @Nullable
    @JsonField(name = "sku_reviews_aggregation")
    public List<SkuReviewsAggregation> skuReviewsAggregation;

    @Nullable @JsonField(name = "own_review")
    public UserReview ownReview;

    @Nullable @JsonField(name = "review_media_gallery")
    public List<UserReviewImage> reviewMediaGallery;

    @Nullable @JsonField(name = "full_description")
    public String fullDescription;

    /**
     * Has no public modifier; code outside the package reads it through getProductGuides.
     */
    @Nullable @JsonField(name = "product_guides")
    List<RestProductGuide> productGuides;

    /**
     * Boxed so that null can stand for a count that was absent or JSON null. The mapper keeps null
     * by omitting the key, and the Parcel path uses writeSerializable, which keeps null distinct
     * from 0.
     */
    @JsonField(name = "total_items_count")
    public Integer totalItemsCount;

    @Nullable @JsonField(name = "messages")
    public List<String> messages;

    @JsonField(name = "polling")
    public RestPolling polling;

    /**
     * Primitive, unlike totalItemsCount, so a missing count and a zero count are both 0.
     */
    @JsonField(name = "total_saved_items_count")
    public int totalSavedItemsCount;

    @Nullable
    @JsonField(name = "success_message")
    public String successMessage;

    @Nullable @JsonField(name = "comments")
    public CommentsMeta comments;

    @Nullable @JsonField(name = "dialog")
    public MetaDialog dialog;

    @Nullable @JsonField(name = "filter_groups")
    public List<FilterGroup> filterGroups;

    @JsonField(name = "sticky_filters_applied")
    public boolean stickyFiltersApplied;

    @Nullable @JsonField(name = "plus_promo")
    public RestPromoBanner plusPromo;

    @Nullable @JsonField(name = "sku_card_layout")
    public RestSkuCardLayout skuCardLayout;

    @JsonField(name = "pro_seller_info")
    public RestProSellerInfo proSellerInfo;

    @Nullable @JsonField(name = "web_url")
    public String webUrl;

    /**
     * No public modifier; read through getPreselectedFilters, which the mapper also calls when
     * writing.
     */
    @Nullable
    @JsonField(name = "preselected_filters")
    List<Long> preselectedFilters;

    @JsonField(name = "use_product_for_ecommerce_actions")
    public boolean useProductForEcommerceActions;

    /**
     * The constructor sets this to true, so a response without shop_locations_map still reads
     * true, unlike the other boolean fields, which default to false.
     */
    @JsonField(name = "shop_locations_map")
    public boolean shopLocationsMap;

    /**
     * Filled from, and written back to, the staging_servers key.
     */
    @Nullable @JsonField(name = "staging_servers")
    public List<String> zenvaTix;

    @Nullable @JsonField(name = "international_promo_modal")
    public InternationalPromoInfo internationalPromoModal;

    @JsonField(name = "home_promo")
    public boolean homePromo;

    @JsonField(name = "review_info")
    public String reviewInfo;

    @JsonField(name = "review_info_tooltip")
    public String reviewInfoTooltip;

    @JsonField(name = "store_pickup_info")
    RestStorePickupInfo storePickupInfo;

    @JsonField(name = "user")
    public User user;

    @Nullable @JsonField(name = "sponsorship")
    public RestSponsorship sponsorship;

    @Nullable @JsonField(name = "coupon_code")
    public String couponCode;

    @Nullable @JsonField(name = "action_text")
    public String actionText;

    @JsonField(name = "action")
    public RestAction action;

    @JsonField(name = "shop_info")
    public RestShopInfo shopInfo;

    /**
     * Deprecated and without a public modifier; getListingSuggestions converts it for callers.
     */
    @Nullable @Deprecated @JsonField(name = "listing_suggestions")
    RestContentSection listingSuggestions;

    @JsonField(name = "similar")
    public List<RestContentSection> similar;

    @JsonField(name = "promo_posts")
    public List<RestContentSection> promoPosts;

    @JsonField(name = "address_picker_label")
    public String addressPickerLabel;

    @JsonField(name = "delivery_slots_info")
    public RestDeliverySlotInfo deliverySlotsInfo;

    @JsonField(name = "address_picker")
    ResponseAddressPicker addressPicker;

    @Nullable @JsonField(name = "listing_search_placeholder")
    public String listingSearchPlaceholder;

    @Nullable @JsonField(name = "bottom_tabs")
    public RestBottomNavigation bottomTabs;

    @Nullable @JsonField(name = "commentable")
    public RestSocialCommentable commentable;

    @Nullable
    @JsonField(name = "favorite")
    public RestFavoriteSection favorite;

    @JsonField(name = "has_cart_overview")
    public boolean hasCartOverview;

    /**
     * Three states: true, false, or null when the key is absent or sent as JSON null.
     */
    @Nullable
    @JsonField(name = "show_quantity_buttons")
    public Boolean showQuantityButtons;

    @Nullable @JsonField(name = "empty_state")
    public RestEmptyState emptyState;

    /**
     * Set to false here and again in the constructor; only an explicit JSON null makes it null.
     */
    @Nullable
    @JsonField(name = "hide_categories_from_search_bar")
    public Boolean hideCategoriesFromSearchBar = false;

    @Nullable
    @JsonField(name = "search")
    public RestSearch search;

    @Nullable
    @JsonField(name = "header_button")
    public RestHeaderButton headerButton;

    @Nullable
    @JsonField(name = "snackbar")
    public RestSnackbarDetails snackbar;

    @Nullable
    @JsonField(name = "submit_button")
    public RestButton submitButton;

    @Nullable
    @JsonField(name = "clear_button")
    public RestButton clearButton;

    @JsonField(name = "back_action_url")
    public String backActionUrl;

    @Nullable @JsonField(name = "cta")
    public RestButton cta;

    @Nullable @JsonField(name = "filters_fab_action")
    public RestAction filtersFabAction;

    @JsonField(name = "anchored_navigation")
    public boolean anchoredNavigation;

    @Nullable @JsonField(name = "replacement_bottom_tabs")
    public List<RestReplacementBottomTab> replacementBottomTabs;

    @Nullable @JsonField(name = "proposal_toggle_message")
    RestMessage proposalToggleMessage;

    @Nullable @JsonField(name = "onsite_notification")
    public RestFloatingPromoBar onsiteNotification;


    @JsonField(name = "saved_search")
    public boolean savedSearch;

    @Nullable
    @JsonField(name = "action_wall")
    public ActionWall actionWall;

    /**
     * proposalToggleMessage is never assigned by the constructor, so this returns null unless the
     * response carried proposal_toggle_message.
     */
    @Nullable
    public ObraRel getProposalToggleMessage() {
        return proposalToggleMessage == null ? null : proposalToggleMessage.toObraRel();
    }

    /**
     * Returns null for both a null and an empty list, so callers see either null or a mapped list
     * built by applying RestReplacementBottomTab.getReplacement to each element.
     */
    @Nullable
    public List<BottomTabReplacement> getReplacementTabs() {
        return replacementBottomTabs == null || replacementBottomTabs.isEmpty() ?
                null :
                ListMapper.INSTANCE.mapList(replacementBottomTabs, RestReplacementBottomTab::getReplacement);
    }

    @Nullable
    public HeaderButton getHeaderButton() {
        return headerButton == null ? null : headerButton.toHeaderButton();
    }

    @Nullable
    public SnackbarDetails getSnackbar() {
        return snackbar == null ? null : snackbar.toSnackbarDetails();
    }

    @Nullable
    public Search getSearch() {
        return search == null ? null : search.toSearch();
    }

    @Nullable
    public final ShopInfo getShopInfo() {
        return shopInfo == null ? null : shopInfo.toShopInfo();
    }

    /**
     * Never returns null. A null source gives Collections.emptyList, which cannot be modified,
     * while a present list gives a new ArrayList. Null elements are skipped, so [a, null, b]
     * yields two breakdowns, each converted with toShopRatingBreakdown.
     */
    public final List<ShopRatingBreakdown> getShopRatingBreakdowns() {
        if (shopRatingBreakdown == null) {
            return Collections.emptyList();
        }

        List<ShopRatingBreakdown> breakdowns = new ArrayList<>();
        for (ReviewRatingBreakdown mtRatingBreakdown : shopRatingBreakdown) {
            if (mtRatingBreakdown != null) {
                breakdowns.add(mtRatingBreakdown.toShopRatingBreakdown());
            }
        }

        return breakdowns;
    }

    public final List<vallarel.sdk.domain.entities.rating.SkuRatingBreakdown> getSkuRatingBreakdowns() {
        if (skuRatingBreakdown == null) {
            return Collections.emptyList();
        }

        List<vallarel.sdk.domain.entities.rating.SkuRatingBreakdown> breakdowns = new ArrayList<>();
        for (SkuRatingBreakdown restRatingBreakdown : skuRatingBreakdown) {
            if (restRatingBreakdown != null) {
                breakdowns.add(restRatingBreakdown.toDomain());
            }
        }

        return breakdowns;
    }

    public final List<vallarel.sdk.domain.entities.review.SkuReviewsAggregation> getSkuReviewsAggregations() {
        if (skuReviewsAggregation == null) {
            return Collections.emptyList();
        }

        List<vallarel.sdk.domain.entities.review.SkuReviewsAggregation> aggregations = new ArrayList<>();
        for (SkuReviewsAggregation restAggregation : skuReviewsAggregation) {
            if (restAggregation != null) {
                aggregations.add(SkuReviewsAggregationMapperKtKt.toDomain(restAggregation));
            }
        }

        return aggregations;
    }

    public final SocialCommentable getCommentable() {
        return commentable == null ? null : commentable.toSocialCommentable();
    }

    @Nullable
    public Sponsorship getSponsorship() {
        return sponsorship == null ? null : sponsorship.toSponsorship();
    }

    @Nullable
    public ThemedButton getSubmitButton() {
        return submitButton == null ? null : submitButton.toThemedButton();
    }

    /**
     * Deprecated like its field; converts through listingSuggestions() on the REST section, or
     * returns null.
     */
    @Deprecated
    @Nullable
    public final ContentSection getListingSuggestions() {
        return listingSuggestions == null ? null : listingSuggestions.listingSuggestions();
    }

    /**
     * The paginator's total result count. Null only when the paginator was replaced by null from
     * JSON or a Parcel.
     */
    @Nullable
    public Integer getTotalResults() {
        return paginator == null ? null : paginator.getTotalResults();
    }

    /**
     * Always delegates to WebUrl.parseOrNull, even when webUrl is empty or null; an empty, null or
     * invalid url gives null.
     */
    @Nullable
    public WebUrl getWebUrl() {
        return WebUrl.parseOrNull(webUrl);
    }

    /**
     * True only when address_picker arrived as an object, from JSON or a Parcel; the constructor
     * sets addressPicker to null.
     */
    public final boolean hasAddressPicker() {
        return addressPicker != null;
    }

    /**
     * backActionUrl starts as null in the constructor, so WebUrl.parseOrNull receives null, and
     * gives null, unless the server sent back_action_url.
     */
    @Nullable
    public WebUrl getBackActionWebUrl() {
        return WebUrl.parseOrNull(backActionUrl);
    }

    @Nullable
    public final BottomNavigation getBottomTabs() {
        return bottomTabs == null ? null : bottomTabs.toBottomNavigation();
    }

    /**
     * bottom_overview takes priority: when both fields are set, only belviZo is converted and
     * calreVikOverview is ignored. Returns null only when neither field is set.
     */
    @Nullable
    public BelviZo getBelviZo() {
        if (belviZo != null) {
            return belviZo.toBelviZo();
        }

        if (calreVikOverview != null) {
            return calreVikOverview.toBelviZo();
        }

        return null;
    }

    @Nullable
    public ThemedButton getClearButton() {
        return clearButton == null ? null : clearButton.toThemedButton();
    }

    @Nullable
    public ThemedButton getCta() {
        return cta == null ? null : cta.toThemedButton();
    }

    @Nullable
    public final DeliverySlotInfo getDeliverySlotInfo() {
        return deliverySlotsInfo == null ? null : deliverySlotsInfo.toDeliverySlotInfo();
    }

    /**
     * toAction may produce any Action. This returns the result only when it is an
     * OpenFiltersBottomSheet, and returns null for every other result.
     */
    @Nullable
    public OpenFiltersBottomSheet getFiltersFabAction() {
        if (filtersFabAction == null) return null;
        Action action = filtersFabAction.toAction();
        if (action instanceof OpenFiltersBottomSheet) {
            return (OpenFiltersBottomSheet) action;
        }
        return null;
    }

    @Nullable
    public FloatingPromoBar getOnsiteNotification() {
        return onsiteNotification == null ? null : onsiteNotification.toFloatingPromoBar();
    }

    @Nullable
    public vallarel.sdk.domain.entities.common.InternationalPromoInfo getInternationalPromoInfo() {
        return internationalPromoModal != null ? internationalPromoModal.toEntity() : null;
    }

    /**
     * Collects one keyword per applied term, skipping null terms and terms whose toListingKeyword
     * gives null. It then passes the list, possibly empty, to buildListingKeywords with null as
     * the second argument. For example, three terms, one null and one without a keyword, produce a
     * list of one.
     */
    public ListingKeywords getListingKeywords() {
        final List<ListingKeyword> aTerms = new ArrayList<>();
        if (appliedTerms != null) {
            for (final RestAppliedTerm appliedTerm : appliedTerms) {
                if (appliedTerm == null) continue;
                final ListingKeyword listingKeyword = appliedTerm.toListingKeyword();
                if (listingKeyword != null) aTerms.add(listingKeyword);
            }
        }

        return ListingKeywordsKtKt.buildListingKeywords(aTerms, null);
    }

    /**
     * Returns null when sku_card_layout was absent, since the constructor sets skuCardLayout to
     * null; otherwise it returns the result of buildComponents.
     */
    @Nullable
    public final ListingSkuCellComponents getSkuCardLayout() {
        return skuCardLayout == null ? null : skuCardLayout.buildComponents();
    }

    @Nullable
    public final Pagination getPagination() {
        return paginator == null ? null : paginator.toPagination();
    }

    @Nullable
    public final Personalization getPersonalization() {
        return personalization == null ? null : personalization.toPersonalization();
    }

    /**
     * Returns the stored list itself, so changes made through it alter this Meta and what the JSON
     * mapper writes.
     */
    public List<Long> getPreselectedFilters() {
        return preselectedFilters;
    }

    @Nullable
    public ProSellerInfo getProSellerInfo() {
        return proSellerInfo == null ? null : proSellerInfo.toProSellerInfo();
    }

    /**
     * Writes the RootObject data first, then each Meta field in a fixed order that Meta(Parcel)
     * reads back one to one. Adding, removing or reordering a line here needs the same change at
     * the same position there; otherwise every later read gets the wrong value. Booleans are
     * written as the int 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.paginator, 0);
        dest.writeParcelable(this.availableFilters, 0);
        dest.writeParcelable(this.appliedFilters, 0);
        dest.writeParcelable(this.appliedPriceFilters, 0);
        // writeList stores a type tag with each element, so the matching readList needs only a
        // class loader to rebuild the entries.
        dest.writeList(this.sizeFilterIds);
        dest.writeList(this.appliedTerms);
        dest.writeString(this.orderedBy);
        dest.writeInt(this.shopCount);
        dest.writeMap(this.orderByMethods);
        dest.writeParcelable(this.filters, 0);
        // writeTypedList stores the elements without class names, so the reader must use
        // createTypedArrayList with the element's CREATOR, as Meta(Parcel) does.
        dest.writeTypedList(this.skuReviewsAggregation);
        dest.writeParcelable(this.ownReview, 0);
        dest.writeList(this.reviewMediaGallery);
        dest.writeString(this.fullDescription);
        dest.writeTypedList(this.productGuides);
        // writeSerializable keeps a null Integer distinct from 0; Meta(Parcel) casts the value it
        // reads back to Integer.
        dest.writeSerializable(this.totalItemsCount);
        dest.writeStringList(this.messages);
        dest.writeInt(this.totalSavedItemsCount);
        dest.writeString(this.successMessage);
        dest.writeParcelable(this.comments, 0);
        dest.writeParcelable(this.dialog, 0);
        dest.writeTypedList(this.filterGroups);
        dest.writeInt(this.stickyFiltersApplied ? 1 : 0);
        dest.writeParcelable(this.plusPromo, 0);
        dest.writeParcelable(this.skuCardLayout, flags);
        dest.writeParcelable(this.proSellerInfo, flags);
        dest.writeString(this.webUrl);
        dest.writeList(this.preselectedFilters);
        dest.writeInt(this.useProductForEcommerceActions ? 1 : 0);
        dest.writeInt(this.shopLocationsMap ? 1 : 0);
        dest.writeStringList(this.zenvaTix);
        dest.writeParcelable(this.internationalPromoModal, flags);
        dest.writeInt(this.homePromo ? 1 : 0);
        dest.writeString(this.reviewInfo);
        dest.writeString(this.reviewInfoTooltip);
        dest.writeParcelable(this.storePickupInfo, 0);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.sponsorship, flags);
        dest.writeString(this.couponCode);
        dest.writeString(this.actionText);
        dest.writeParcelable(this.action, flags);
        dest.writeParcelable(this.shopInfo, flags);
        dest.writeParcelable(this.listingSuggestions, flags);
        dest.writeTypedList(this.similar);
        dest.writeTypedList(this.promoPosts);
        dest.writeString(this.addressPickerLabel);
        dest.writeParcelable(this.deliverySlotsInfo, flags);
        dest.writeParcelable(this.addressPicker, flags);
        dest.writeParcelable(this.bottomTabs, flags);
        dest.writeString(this.listingSearchPlaceholder);
        dest.writeParcelable(this.commentable, flags);
        dest.writeParcelable(this.favorite, flags);
        dest.writeInt(this.hasCartOverview ? 1 : 0);
        // Writes 1 only for a true Boolean; null and false both write 0, and Meta(Parcel) reads
        // that 0 back as false.
        dest.writeInt(this.showQuantityButtons != null && this.showQuantityButtons ? 1 : 0);
        dest.writeParcelable(this.emptyState, flags);
        dest.writeInt(this.hideCategoriesFromSearchBar != null && this.hideCategoriesFromSearchBar ? 1 : 0);
        dest.writeParcelable(this.search, flags);
        dest.writeParcelable(this.headerButton, flags);
        dest.writeParcelable(this.snackbar, flags);
        dest.writeParcelable(this.submitButton, flags);
        dest.writeParcelable(this.clearButton, flags);
        dest.writeString(this.backActionUrl);
        dest.writeParcelable(this.belviZo, flags);
        dest.writeParcelable(this.calreVikOverview, flags);
        dest.writeParcelable(this.filtersFabAction, flags);
        dest.writeInt(this.anchoredNavigation ? 1 : 0);
        dest.writeInt(this.savedSearch ? 1 : 0);
    }

    @Nullable @JsonField(name = "personalization")
    public RestPersonalization personalization;

    /**
     * Filled from bottom_overview; getBelviZo gives it priority over calreVikOverview.
     */
    @Nullable @JsonField(name = "bottom_overview")
    public RestBelviZo belviZo;

    /**
     * Filled from buyable_list_overview; getBelviZo uses it only when belviZo is null.
     */
    @Nullable @JsonField(name = "buyable_list_overview")
    public RestBelviZo calreVikOverview;

    /**
     * Not assigned in the constructor, so it stays null until JSON supplies an array;
     * getShopRatingBreakdowns turns null into an empty list.
     */
    @JsonField(name = "shop_rating_breakdown")
    public List<ReviewRatingBreakdown> shopRatingBreakdown;

    /**
     * Like shopRatingBreakdown, left null by the constructor and read through
     * getSkuRatingBreakdowns.
     */
    @JsonField(name = "sku_rating_breakdown")
    public List<SkuRatingBreakdown> skuRatingBreakdown;

    /**
     * Sets the default for every field the JSON mapper may leave untouched. Lists, the map and
     * several nested objects start as empty instances, so an absent key gives an empty value while
     * an explicit JSON null gives null. Fields set to null here stay null unless the response
     * provides them.
     */
    public Meta() {
        paginator = new Paginator();
        availableFilters = new AvailableFilters();
        appliedFilters = new AppliedFilters();
        appliedPriceFilters = new AppliedPriceFilters();
        sizeFilterIds = new ArrayList<>();
        appliedTerms = new ArrayList<>();
        orderedBy = "";
        shopCount = 0;
        orderByMethods = new HashMap<>();
        filters = new Filters();
        skuReviewsAggregation = new ArrayList<>();
        ownReview = null;
        reviewMediaGallery = new ArrayList<>();
        fullDescription = "";
        productGuides = new ArrayList<>();
        totalItemsCount = null;
        messages = new ArrayList<>();
        polling = new RestPolling();
        totalSavedItemsCount = 0;
        successMessage = "";
        comments = new CommentsMeta();
        filterGroups = new ArrayList<>();
        stickyFiltersApplied = false;
        plusPromo = null;
        skuCardLayout = null;
        proSellerInfo = new RestProSellerInfo();
        webUrl = "";
        preselectedFilters = new ArrayList<>();
        useProductForEcommerceActions = false;
        // The only boolean field that defaults to true.
        shopLocationsMap = true;
        zenvaTix = new ArrayList<>();
        internationalPromoModal = null;
        homePromo = false;
        reviewInfo = "";
        reviewInfoTooltip = "";
        storePickupInfo = null;
        user = null;
        sponsorship = null;
        couponCode = "";
        actionText = "";
        action = new RestAction();
        shopInfo = null;
        listingSuggestions = null;
        similar = new ArrayList<>();
        promoPosts = new ArrayList<>();
        addressPickerLabel = null;
        deliverySlotsInfo = null;
        addressPicker = null;
        listingSearchPlaceholder = "";
        bottomTabs = null;
        commentable = null;
        favorite = null;
        hasCartOverview = false;
        showQuantityButtons = null;
        emptyState = null;
        hideCategoriesFromSearchBar = false;
        search = null;
        headerButton = null;
        snackbar = null;
        submitButton = null;
        clearButton = null;
        backActionUrl = null;
        cta = null;
        filtersFabAction = null;
        anchoredNavigation = false;
        replacementBottomTabs = null;
        savedSearch = false;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, beginning with the
     * RootObject part through super(in).
     */
    protected Meta(Parcel in) {
        super(in);
        this.paginator = in.readParcelable(Paginator.class.getClassLoader());
        this.availableFilters = in.readParcelable(AvailableFilters.class.getClassLoader());
        this.appliedFilters = in.readParcelable(AppliedFilters.class.getClassLoader());
        this.appliedPriceFilters = in.readParcelable(AppliedPriceFilters.class.getClassLoader());
        // Fields written with writeList are read into a fresh ArrayList, with the element class's
        // loader used to resolve Parcelable entries.
        this.sizeFilterIds = new ArrayList<>();
        in.readList(this.sizeFilterIds, Long.class.getClassLoader());
        this.appliedTerms = new ArrayList<>();
        in.readList(this.appliedTerms, RestAppliedTerm.class.getClassLoader());
        this.orderedBy = in.readString();
        this.shopCount = in.readInt();
        this.orderByMethods = new HashMap<String, String>();
        // readMap fills the map created just above instead of returning a new one.
        in.readMap(this.orderByMethods, HashMap.class.getClassLoader());
        this.filters = in.readParcelable(Filters.class.getClassLoader());
        // Typed lists are rebuilt with the element type's CREATOR, matching the writeTypedList
        // call on the writing side.
        this.skuReviewsAggregation = in.createTypedArrayList(SkuReviewsAggregation.CREATOR);
        this.ownReview = in.readParcelable(UserReview.class.getClassLoader());
        this.reviewMediaGallery = new ArrayList<>();
        in.readList(this.reviewMediaGallery, UserReviewImage.class.getClassLoader());
        this.fullDescription = in.readString();
        this.productGuides = new ArrayList<>();
        this.productGuides = in.createTypedArrayList(RestProductGuide.CREATOR);
        // readSerializable returns the Integer or null that writeSerializable stored.
        this.totalItemsCount = (Integer) in.readSerializable();
        this.messages = new ArrayList<>();
        in.readStringList(this.messages);
        this.totalSavedItemsCount = in.readInt();
        this.successMessage = in.readString();
        this.comments = in.readParcelable(CommentsMeta.class.getClassLoader());
        this.dialog = in.readParcelable(MetaDialog.class.getClassLoader());
        this.filterGroups = in.createTypedArrayList(FilterGroup.CREATOR);
        // Each boolean field reads as true only when the stored int is exactly 1.
        this.stickyFiltersApplied = in.readInt() == 1;
        this.plusPromo = in.readParcelable(RestPromoBanner.class.getClassLoader());
        this.skuCardLayout = in.readParcelable(RestSkuCardLayout.class.getClassLoader());
        this.proSellerInfo = in.readParcelable(RestProSellerInfo.class.getClassLoader());
        this.webUrl = in.readString();
        this.preselectedFilters = new ArrayList<>();
        in.readList(preselectedFilters, Long.class.getClassLoader());
        this.useProductForEcommerceActions = in.readInt() == 1;
        this.shopLocationsMap = in.readInt() == 1;
        this.zenvaTix = new ArrayList<>();
        in.readStringList(zenvaTix);
        this.internationalPromoModal = in.readParcelable(InternationalPromoInfo.class.getClassLoader());
        this.homePromo = in.readInt() == 1;
        this.reviewInfo = in.readString();
        this.reviewInfoTooltip = in.readString();
        this.storePickupInfo = in.readParcelable(RestStorePickupInfo.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.sponsorship = in.readParcelable(RestSponsorship.class.getClassLoader());
        this.couponCode = in.readString();
        this.actionText = in.readString();
        this.action = in.readParcelable(RestAction.class.getClassLoader());
        this.shopInfo = in.readParcelable(RestShopInfo.class.getClassLoader());
        this.listingSuggestions = in.readParcelable(RestContentSection.class.getClassLoader());
        this.similar = in.createTypedArrayList(RestContentSection.CREATOR);
        this.promoPosts = in.createTypedArrayList(RestContentSection.CREATOR);
        this.addressPickerLabel = in.readString();
        this.deliverySlotsInfo = in.readParcelable(RestDeliverySlotInfo.class.getClassLoader());
        this.addressPicker = in.readParcelable(ResponseAddressPicker.class.getClassLoader());
        this.bottomTabs = in.readParcelable(RestBottomTab.class.getClassLoader());
        this.listingSearchPlaceholder = in.readString();
        this.commentable = in.readParcelable(RestSocialCommentable.class.getClassLoader());
        this.favorite = in.readParcelable(RestFavoriteSection.class.getClassLoader());
        this.hasCartOverview = in.readInt() == 1;
        this.showQuantityButtons = in.readInt() == 1;
        this.emptyState = in.readParcelable(RestEmptyState.class.getClassLoader());
        this.hideCategoriesFromSearchBar = in.readInt() == 1;
        this.search = in.readParcelable(RestSearch.class.getClassLoader());
        this.headerButton = in.readParcelable(RestHeaderButton.class.getClassLoader());
        this.snackbar = in.readParcelable(RestSnackbarDetails.class.getClassLoader());
        this.submitButton = in.readParcelable(RestButton.class.getClassLoader());
        this.clearButton = in.readParcelable(RestButton.class.getClassLoader());
        this.backActionUrl = in.readString();
        this.belviZo = in.readParcelable(RestBelviZo.class.getClassLoader());
        this.calreVikOverview = in.readParcelable(RestBelviZo.class.getClassLoader());
        this.filtersFabAction = in.readParcelable(RestAction.class.getClassLoader());
        this.anchoredNavigation = in.readInt() == 1;
        this.savedSearch = in.readInt() == 1;

    }

    /**
     * Android's Parcelable contract requires this static CREATOR. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Meta> CREATOR = new Parcelable.Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel source) {
            return new Meta(source);
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };

    /**
     * Returns null for a null field; otherwise each guide is converted with
     * RestProductGuide::toSkuProductGuide through ListMapper.
     */
    public final List<SkuProductGuide> getProductGuides() {
        return productGuides == null ? null : ListMapper.INSTANCE.mapList(productGuides,
            RestProductGuide::toSkuProductGuide
        );
    }

    public PromoBanner getPromoBanner() {
        return plusPromo == null ? null : plusPromo.toPromoBanner();
    }

    /**
     * Converts each section with toPromoPostItem and drops null results. The remaining posts go
     * into a single ContentSectionListingPromoPost, built with the string listing_promo_posts, and
     * returned as a one-element list. Returns null when the field is null or no posts remain. For
     * example, three sections where one converts to null give one wrapper holding two posts.
     */
    public final List<ContentSectionListingPromoPost> getPromoPosts() {

        if (promoPosts == null) return null;

        final List posts =
            promoPosts.stream().map(section -> section.toPromoPostItem())
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        return posts.isEmpty() ? null :
            Collections.singletonList(new ContentSectionListingPromoPost("listing_promo_posts", posts));
    }

}
