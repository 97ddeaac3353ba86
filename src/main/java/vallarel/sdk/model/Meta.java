/*
 * Holds the metadata that accompanies a response. It is mapped to and from JSON through its
 * annotated fields and carried between Android components as a Parcelable. The no-argument
 * constructor gives most reference fields non-null defaults, so code reading a Meta parsed from
 * JSON sees those defaults for keys the response omits. writeToParcel and the Parcel constructor
 * handle the fields after RootObject's, in one sequence that the two must keep identical. promo
 * and skuCardLayout are held in their REST form and converted to domain objects only when their
 * getters are called.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vallarel.sdk.data.rest.model.EcommerceInfoSection;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.data.rest.model.MetaDialog;
import vallarel.sdk.data.rest.model.RestListingPromo;
import vallarel.sdk.data.rest.model.RestSkuCardLayout;
import vallarel.sdk.domain.entities.listing.ListingPromo;
import vallarel.sdk.domain.entities.listing.SkuCardLayout;

/**
 * Response metadata.
 */
@JsonObject
public class Meta extends RootObject {
    /**
     * Pagination data.
     */
    @JsonField(name = "pagination")
    public Paginator paginator;
    /**
     * Filters that are available for the current page.
     */
    @JsonField(name = "available_filters")
    public AvailableFilters availableFilters;

    @JsonField(name = "applied_filters")
    public AppliedFilters appliedFilters;

    @JsonField(name = "applied_price_filters")
    public AppliedPriceFilters appliedPriceFilters;

    /**
     * Entries may be null, because the mapper keeps JSON null ids as null elements.
     */
    @JsonField(name = "size_filter_ids")
    public List<Long> sizeFilterIds;

    /**
     * The keyphrase used in the search.
     */
    @JsonField(name = "applied_keyphrase")
    public String appliedKeyphrase;

    /**
     * Defines if the keyphrase should be displayed or not.
     */
    @JsonField(name = "show_applied_keyphrase")
    public boolean showAppliedKeyphrase;

    /**
     * Defines if the category_name should be displayed or not.
     */
    @JsonField(name = "show_category_name")
    public boolean showCategoryName;

    /**
     * The name of the method by which the results are ordered by
     */
    @JsonField(name = "ordered_by")
    public String orderedBy;

    /**
     * The complete number of shops.
     */
    @JsonField(name = "shop_count")
    public int shopCount;

    /**
     * The default sorting method for the current page.
     */
    @JsonField(name = "default_order_by")
    public String defaultOrderBy;

    /**
     * Dictionary with available sorting methods.
     */
    @JsonField(name = "order_by_methods")
    public Map<String, String> orderByMethods;


    /**
     * The number of new items.
     */
    @JsonField(name = "new_items_count")
    public int newItemsCount;

    /**
     * Rating breakdown of the shop.
     */
    @JsonField(name = "shop_rating_breakdown")
    public List<ReviewRatingBreakdown> shopRatingBreakdown;

    /**
     * Rating breakdown of the sku.
     */
    @JsonField(name = "sku_rating_breakdown")
    public List<SkuRatingBreakdown> skuRatingBreakdown;

    /**
     * Reviews aggregation
     */
    @JsonField(name = "sku_reviews_aggregation")
    public List<SkuReviewsAggregation> skuReviewsAggregation;

    /**
     * Current user's review
     */
    @JsonField(name = "own_review")
    public UserReview ownReview;

    /**
     * Media gallery
     */
    @JsonField(name = "review_media_gallery")
    public List<UserReviewImage> reviewMediaGallery;
    /**
     * The upper level category.
     */
    @JsonField(name = "ancestor")
    public Ancestor ancestor;

    /**
     * Starts as an empty string, and becomes null if the JSON value is null.
     */
    @JsonField(name = "full_description")
    public String fullDescription;
    /**
     * The number of total items.
     */
    @JsonField(name = "total_items_count")
    public Integer totalItemsCount;

    /**
     * The minimum supported app version.
     */
    @JsonField(name = "minimum_supported_app_version")
    public int minimumSupportedAppVersion;

    /**
     * Message to be shown if user needs to upgrade app.
     */
    @JsonField(name = "upgrade_message")
    public String upgradeMessage;

    /**
     * Generic app messages.
     */
    @JsonField(name = "messages")
    public List<String> messages;

    /**
     * The boolean flags here default to false and are written by the mapper on every serialize
     * call, even when false.
     */
    @JsonField(name = "show_reviews_origin")
    public boolean showReviewsOrigin;

    /**
     * Consulted by isPollingEnabled. It starts as a new Polling, but a parcel written with a null
     * polling restores it as null.
     */
    @JsonField(name = "polling")
    public Polling polling;

    @JsonField(name = "requires_adult_consent")
    public boolean requiresAdultConsent;

    @JsonField(name = "show_blp_filters")
    public boolean showBlpFilters;

    /**
     * A promoted sku if it exists.
     */
    @JsonField(name = "promoted_sku")
    public PromotedSku promotedSku;

    /**
     * Not set by the constructor, so it stays null unless the personalization key is parsed or a
     * parcel restores it.
     */
    @JsonField(name = "personalization")
    public Personalization personalization;

    @JsonField(name = "filters")
    public Filters filters;

    /**
     * Defaults to 0 and has no null state, so a missing key and an explicit 0 look the same.
     */
    @JsonField(name = "total_saved_items_count")
    public int totalSavedItemsCount;

    /**
     * A message that is shown to the user
     */
    @JsonField(name = "success_message")
    public String successMessage;

    /**
     * The dialog content of this item
     */
    @JsonField(name = "dialog")
    public MetaDialog dialog;

    /**
     * Like dialog, this is left null by the constructor and set only from JSON or a parcel.
     */
    @JsonField(name = "cart_info")
    public EcommerceInfoSection cartInfo;

    /**
     * The list of available manufacturers for this page.
     */
    @JsonField(name = "manufacturers")
    public List<Manufacturer> manufacturers;

    /**
     * The filter groups for the available filters
     */
    @JsonField(name = "filter_groups")
    public List<FilterGroup> filterGroups;

    /**
     * Filters have been applied automatically (sticky filters)
     */
    @JsonField(name = "sticky_filters_applied")
    public boolean stickyFiltersApplied;

    /**
     * Package-private and kept in its REST form. Code outside the package reaches it through
     * getPromo, which converts it.
     */
    @JsonField(name = "promo")
    RestListingPromo promo;

    /**
     * Package-private. getSkuCardLayout converts it to the domain SkuCardLayout on each call.
     */
    @JsonField(name = "sku_card_layout")
    RestSkuCardLayout skuCardLayout;

    /**
     * Sets the defaults that parsing leaves in place for absent keys. Most fields get new objects,
     * empty lists, an empty map or empty strings. ownReview, totalItemsCount, promotedSku, promo
     * and skuCardLayout are set to null, and personalization, dialog and cartInfo are not touched,
     * so they also stay null.
     */
    public Meta() {
        paginator = new Paginator();
        availableFilters = new AvailableFilters();
        appliedFilters = new AppliedFilters();
        appliedPriceFilters = new AppliedPriceFilters();
        sizeFilterIds = new ArrayList<>();
        appliedKeyphrase = "";
        // The only boolean that defaults to true, so a response without show_applied_keyphrase
        // reads as true.
        showAppliedKeyphrase = true;
        showCategoryName = false;
        orderedBy = "";
        shopCount = 0;
        defaultOrderBy = "";
        orderByMethods = new HashMap<>();
        filters = new Filters();
        newItemsCount = 0;
        shopRatingBreakdown = new ArrayList<>();
        skuRatingBreakdown = new ArrayList<>();
        skuReviewsAggregation = new ArrayList<>();
        ownReview = null;
        reviewMediaGallery = new ArrayList<>();
        ancestor = new Ancestor();
        fullDescription = "";
        // Null rather than 0, so an absent total stays distinguishable from a total of 0.
        totalItemsCount = null;
        minimumSupportedAppVersion = 0;
        upgradeMessage = "";
        messages = new ArrayList<>();
        showReviewsOrigin = false;
        polling = new Polling();
        requiresAdultConsent = false;
        showBlpFilters = false;
        promotedSku = null;
        totalSavedItemsCount = 0;
        successMessage = "";
        manufacturers = new ArrayList<>();
        filterGroups = new ArrayList<>();
        stickyFiltersApplied = false;
        promo = null;
        skuCardLayout = null;
    }

    /**
     * True only for a non-null list with at least one element. The null check matters because the
     * mapper sets the list to null when the JSON value is not an array.
     */
    public boolean hasSkuReviewsAggregation() {
        return skuReviewsAggregation != null && !skuReviewsAggregation.isEmpty();
    }

    /**
     * Same test as hasSkuReviewsAggregation, applied to skuRatingBreakdown.
     */
    public boolean hasSkuRatingBreakdown() {
        return skuRatingBreakdown != null && !skuRatingBreakdown.isEmpty();
    }

    /**
     * Returns the {@link ListingPromo}.
     */
    public ListingPromo getPromo() {
        // Converts on each call and returns null when no promo was parsed or restored. Callers
        // receive the domain type, not the REST one.
        return promo == null ? null : promo.toDomain();
    }

    /**
     * Returns the {@link SkuCardLayout}.
     */
    public final SkuCardLayout getSkuCardLayout() {
        // Same null handling as getPromo, applied to the card layout.
        return skuCardLayout == null ? null : skuCardLayout.toDomain();
    }

    /**
     * Determines whether polling should happen for the given attempt.
     *
     * @param pollingAttempt the number of the current polling attempt.
     */
    public boolean isPollingEnabled(int pollingAttempt) {
        // False whenever polling is null; otherwise the decision for the given attempt number is
        // left to Polling.shouldPoll.
        return polling != null && polling.shouldPoll(pollingAttempt);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // RootObject's data is written first. The Parcel constructor calls super(parcel) first,
        // which keeps the two aligned.
        super.writeToParcel(parcel, flags);
        // Every write below must sit at the same position as its read in Meta(Parcel). Inserting,
        // removing or reordering one without the other shifts every later value.
        parcel.writeParcelable(this.paginator, 0);
        parcel.writeParcelable(this.availableFilters, 0);
        parcel.writeParcelable(this.appliedFilters, 0);
        parcel.writeParcelable(this.appliedPriceFilters, 0);
        parcel.writeList(this.sizeFilterIds);
        parcel.writeString(this.appliedKeyphrase);
        // Booleans travel as 1 or 0 and are read back as readInt() == 1.
        parcel.writeInt(this.showAppliedKeyphrase ? 1 : 0);
        parcel.writeInt(this.showCategoryName ? 1 : 0);
        parcel.writeString(this.orderedBy);
        parcel.writeInt(this.shopCount);
        parcel.writeString(this.defaultOrderBy);
        // writeMap and readMap carry each key and value together with its type.
        parcel.writeMap(this.orderByMethods);
        parcel.writeParcelable(this.personalization, 0);
        parcel.writeParcelable(this.filters, 0);
        parcel.writeInt(this.newItemsCount);
        // Typed lists are read back with createTypedArrayList using the element type's CREATOR,
        // which must match the type written here.
        parcel.writeTypedList(this.shopRatingBreakdown);
        parcel.writeTypedList(this.skuRatingBreakdown);
        parcel.writeTypedList(this.skuReviewsAggregation);
        parcel.writeParcelable(this.ownReview, 0);
        // reviewMediaGallery uses writeList rather than writeTypedList, so the reader uses
        // readList with UserReviewImage's class loader.
        parcel.writeList(this.reviewMediaGallery);
        parcel.writeParcelable(this.ancestor, 0);
        parcel.writeString(this.fullDescription);
        // writeSerializable keeps a null totalItemsCount as null, which writeInt could not do.
        parcel.writeSerializable(this.totalItemsCount);
        parcel.writeInt(this.minimumSupportedAppVersion);
        parcel.writeString(this.upgradeMessage);
        parcel.writeStringList(this.messages);
        parcel.writeInt(this.showReviewsOrigin ? 1 : 0);
        parcel.writeParcelable(this.polling, 0);
        parcel.writeInt(this.requiresAdultConsent ? 1 : 0);
        parcel.writeInt(this.showBlpFilters ? 1 : 0);
        parcel.writeParcelable(this.promotedSku, 0);
        parcel.writeInt(this.totalSavedItemsCount);
        parcel.writeString(this.successMessage);
        parcel.writeParcelable(this.dialog, 0);
        parcel.writeParcelable(this.cartInfo, 0);
        parcel.writeTypedList(this.manufacturers);
        parcel.writeTypedList(this.filterGroups);
        parcel.writeInt(this.stickyFiltersApplied ? 1 : 0);
        parcel.writeParcelable(this.promo, 0);
        parcel.writeParcelable(this.skuCardLayout, flags);
    }

    /**
     * Rebuilds a Meta in the order writeToParcel wrote it, and is reached through CREATOR.
     */
    protected Meta(Parcel parcel) {
        super(parcel);
        this.paginator = parcel.readParcelable(Paginator.class.getClassLoader());
        this.availableFilters = parcel.readParcelable(AvailableFilters.class.getClassLoader());
        this.appliedFilters = parcel.readParcelable(AppliedFilters.class.getClassLoader());
        this.appliedPriceFilters = parcel.readParcelable(AppliedPriceFilters.class.getClassLoader());
        // readList appends into an existing list, so each such list is created just before it is
        // read.
        this.sizeFilterIds = new ArrayList<>();
        parcel.readList(this.sizeFilterIds, Long.class.getClassLoader());
        this.appliedKeyphrase = parcel.readString();
        this.showAppliedKeyphrase = parcel.readInt() == 1;
        this.showCategoryName = parcel.readInt() == 1;
        this.orderedBy = parcel.readString();
        this.shopCount = parcel.readInt();
        this.defaultOrderBy = parcel.readString();
        this.orderByMethods = new HashMap<>();
        parcel.readMap(this.orderByMethods, HashMap.class.getClassLoader());
        this.personalization = parcel.readParcelable(Personalization.class.getClassLoader());
        this.filters = parcel.readParcelable(Filters.class.getClassLoader());
        this.newItemsCount = parcel.readInt();
        this.shopRatingBreakdown = parcel.createTypedArrayList(ReviewRatingBreakdown.CREATOR);
        this.skuRatingBreakdown = parcel.createTypedArrayList(SkuRatingBreakdown.CREATOR);
        this.skuReviewsAggregation = parcel.createTypedArrayList(SkuReviewsAggregation.CREATOR);
        this.ownReview = parcel.readParcelable(UserReview.class.getClassLoader());
        this.reviewMediaGallery = new ArrayList<>();
        parcel.readList(this.reviewMediaGallery, UserReviewImage.class.getClassLoader());
        this.ancestor = parcel.readParcelable(Ancestor.class.getClassLoader());
        this.fullDescription = parcel.readString();
        // The cast matches the Integer written by writeSerializable, and a null written there
        // reads back as null.
        this.totalItemsCount = (Integer) parcel.readSerializable();
        this.minimumSupportedAppVersion = parcel.readInt();
        this.upgradeMessage = parcel.readString();
        this.messages = new ArrayList<>();
        parcel.readStringList(this.messages);
        this.showReviewsOrigin = parcel.readInt() == 1;
        this.polling = parcel.readParcelable(Polling.class.getClassLoader());
        this.requiresAdultConsent = parcel.readInt() == 1;
        this.showBlpFilters = parcel.readInt() == 1;
        this.promotedSku = parcel.readParcelable(PromotedSku.class.getClassLoader());
        this.totalSavedItemsCount = parcel.readInt();
        this.successMessage = parcel.readString();
        this.dialog = parcel.readParcelable(MetaDialog.class.getClassLoader());
        this.cartInfo = parcel.readParcelable(EcommerceInfoSection.class.getClassLoader());
        this.manufacturers = parcel.createTypedArrayList(Manufacturer.CREATOR);
        this.filterGroups = parcel.createTypedArrayList(FilterGroup.CREATOR);
        this.stickyFiltersApplied = parcel.readInt() == 1;
        this.promo = parcel.readParcelable(ListingPromo.class.getClassLoader());
        this.skuCardLayout = parcel.readParcelable(RestSkuCardLayout.class.getClassLoader());
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor, and
     * newArray only allocates an array of the given size.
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
}
