/*
 * Holds one product SKU as read from the REST layer, and moves it between Android components
 * through a Parcel. LoganSquare annotations on each field name its JSON key, and
 * Sku$$JsonObjectMapper reads and writes those keys. That mapper starts every parse from the
 * no-argument constructor, so the defaults set there show through for keys the JSON lacks.
 * writeToParcel and the Parcel constructor handle a fixed sequence of fields, each doing the
 * AbstractSku part first, and they must read in exactly the order they write.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestText;

/**
 * Marks Sku for LoganSquare, which pairs it with Sku$$JsonObjectMapper. The inherited fields are
 * handled by that mapper's AbstractSku parent mapper.
 */
@JsonObject
public class Sku extends AbstractSku {

    @JsonField(name = "author")
    public String author;
    /**
     * A Boolean rather than a boolean, so an absent or null JSON value stays null. The constructor
     * does not set it.
     */
    @JsonField(name = "should_track_event")
    public Boolean shouldTrackEvent;
    @JsonField(name = "plain_spec_summary")
    public String plainSpecSummary;
    @JsonField(name = "category_id")
    public int categoryId;
    @JsonField(name = "category_name")
    public RestText categoryName;
    @JsonField(name = "sizes_info")
    public SizesInfo sizesInfo;
    @JsonField
    public Manufacturer manufacturer;
    @JsonField(name = "unit_price")
    public double unitPrice;
    @JsonField(name = "formatted_unit_price")
    public String formattedUnitPrice;
    @JsonField(name = "unit_price_label")
    public String unitPriceLabel;

    @JsonField(name = "unit_price_text")
    public RestText unitPriceText;
    @JsonField(name = "base_unit_price")
    public double baseUnitPrice;
    @JsonField(name = "formatted_base_unit_price")
    public String formattedBaseUnitPrice;
    @JsonField(name = "description")
    public String description;
    /**
     * Filled from the JSON key variations, not variationsCount. It is null until the JSON gives a
     * number.
     */
    @JsonField(name = "variations")
    public Integer variationsCount;
    @JsonField(name = "variation_image")
    public String variationImage;
    @JsonField(name = "variation_color")
    public String variationColor;
    /**
     * JsonIgnore keeps this out of JSON despite the JsonField name, because the mapper neither
     * reads nor writes it. It only gets values from code or from a Parcel.
     */
    @JsonField(name = "thumbnail_variations")
    @JsonIgnore
    public List<Sku> thumbnailVariations;
    @JsonField(name = "preview_variations")
    public List<SkuVariation> previewVariations;
    @JsonField(name = "embedded_thumbnail_variations")
    public List<Sku> embeddedThumbnailVariations;
    @JsonField(name = "first_product_id")
    public long firstProductId;
    @JsonField(name = "navigate_to_marketplace_product")
    public boolean navigateToMarketplaceProduct;
    @JsonField(name = "assortments_info")
    public AssortmentsInfo assortmentsInfo;
    @JsonField(name = "shipping_info")
    public ShippingInfo shippingInfo;
    @JsonField(name = "offerings")
    public List<RestSkuOffering> offerings;
    @JsonField(name = "buy_box")
    public RestBuyBox buyBox;
    @JsonField(name = "base_price")
    public double basePrice;
    @JsonField(name = "formatted_base_price")
    public String formattedBasePrice;
    @JsonField(name = "vatfree_price_min")
    public double vatfreePriceMin;
    @JsonField(name = "formatted_vatfree_price_min")
    public String formattedVatfreePriceMin;
    @JsonField(name = "ecommerce_quantity")
    public int ecommerceQuantity;
    @JsonField(name = "ecommerce_quantity_label")
    public String ecommerceQuantityLabel;
    @JsonField(name = "ecommerce_max_quantity_reached")
    public boolean ecommerceMaxQuantityReached;
    @JsonField(name = "needs_cart_details")
    public boolean needsCartDetails;
    @JsonField(name = "frequently_bought_together")
    public RestBoughtTogether frequentlyBoughtTogether;
    @JsonField(name = "sku_screen_layout")
    public SkuScreenLayout skuScreenLayout;
    @JsonField(name = "show_price_history")
    public boolean showPriceHistory;
    @JsonField(name = "show_size_guide")
    public boolean showSizeGuide;
    /**
     * Read through isPlusAvailable(), which serialize also uses.
     */
    @JsonField(name = "plus_available")
    public boolean plusAvailable;
    @JsonField(name = "campaign_tracking")
    public RestCampaignTracking campaignTracking;
    @JsonField(name = "shipping_availability_warning")
    public String shippingAvailabilityWarning;
    @JsonField(name = "top_holiday_promo")
    public RestBanner topHolidayPromo;
    @JsonField(name = "relevant_promo_banner")
    public RestBanner relevantPromoBanner;
    @JsonField(name = "action")
    public RestAction action;
    @JsonField(name = "image_driven")
    public boolean imageDriven;
    @JsonField(name = "title_cta")
    public RestThemedCta titleCta;
    @JsonField(name = "plus_bundle_promo_modal")
    public RestPlusExplanationsModal plusBundlePromoModal;
    @JsonField(name = "variations_label")
    public RestText variationsLabel;
    @JsonField(name = "breadcrumb")
    public RestSkuBreadcrumb breadcrumb;
    @JsonField(name = "outlet_price_label")
    public RestTextWithLeadingIcon outletPriceLabel;
    /**
     * May hold null entries after parsing, while serialize writes only the non-null ids.
     */
    @JsonField(name = "thumbnail_variation_ids")
    public List<Long> thumbnailVariationIds;
    @JsonField(name = "book_cover")
    public boolean bookCover;
    @JsonField(name = "short_videos_url")
    public String shortVideosUrl;
    @JsonField(name = "recommendations_url")
    public String recommendationsUrl;
    @JsonField(name = "media_gallery_ctas")
    public List<RestButton> mediaGalleryCtas;
    @JsonField(name = "price_text")
    public RestText priceText;
    @JsonField(name = "installments_info")
    public RestText installmentsInfo;
    @JsonField(name = "shipping_caption")
    public RestText shippingCaption;
    @JsonField(name = "earth_category_group_name")
    public String earthCategoryGroupName;
    @JsonField(name = "earth_content_team_name")
    public String earthContentTeamName;

    /**
     * Sets the defaults that a parsed Sku keeps for keys absent from the JSON. Several are empty
     * objects or lists rather than null, for example manufacturer, sizesInfo and offerings. For
     * the list fields, a JSON value that is not an array, null included, replaces the empty list
     * with null during parsing.
     */
    public Sku() {
        plainSpecSummary = "";
        categoryId = 0;
        categoryName = new RestText();
        sizesInfo = new SizesInfo();
        manufacturer = new Manufacturer();
        unitPrice = 0;
        formattedUnitPrice = null;
        unitPriceLabel = null;
        unitPriceText = null;
        baseUnitPrice = 0;
        formattedBaseUnitPrice = null;
        description = "";
        variationsCount = null;
        variationImage = null;
        variationColor = null;
        thumbnailVariations = new ArrayList<>();
        previewVariations = new ArrayList<>();
        embeddedThumbnailVariations = new ArrayList<>();
        // -1 rather than 0, so a Sku whose JSON lacks first_product_id differs from one whose id
        // is 0 or null, both of which parse to 0.
        firstProductId = -1;
        navigateToMarketplaceProduct = false;
        assortmentsInfo = null;
        shippingInfo = null;
        offerings = new ArrayList<>();
        buyBox = null;
        basePrice = 0;
        formattedBasePrice = null;
        vatfreePriceMin = 0;
        formattedVatfreePriceMin = null;
        ecommerceQuantity = 0;
        ecommerceQuantityLabel = null;
        ecommerceMaxQuantityReached = false;
        needsCartDetails = false;
        frequentlyBoughtTogether = new RestBoughtTogether();
        skuScreenLayout = null;
        showPriceHistory = false;
        showSizeGuide = false;
        plusAvailable = false;
        campaignTracking = null;
        shippingAvailabilityWarning = "";
        topHolidayPromo = null;
        relevantPromoBanner = null;
        action = null;
        imageDriven = false;
        titleCta = null;
        plusBundlePromoModal = null;
        variationsLabel = null;
        breadcrumb = null;
        bookCover = false;
        shortVideosUrl = null;
        recommendationsUrl = null;
        mediaGalleryCtas = new ArrayList<>();
    }

    /*
     * Returns the sku description or the plain spec summary if the description
     * is not provided.
     */
    public String getDisplayDescription() {
        // TextUtils.isEmpty is true for both null and "". With description "" and plainSpecSummary
        // "3 GB RAM" this returns "3 GB RAM". With both at the constructor default "" it returns
        // "". If the JSON set plain_spec_summary to null and description is empty, it returns
        // null.
        return TextUtils.isEmpty(description) ? plainSpecSummary : description;
    }

    public boolean hasSizes(){
        // All three checks are needed. sizesInfo is created in the constructor, but the JSON can
        // set it to null, and availableSizes can be null or empty.
        return sizesInfo != null && sizesInfo.availableSizes != null && !sizesInfo.availableSizes.isEmpty();
    }

    public boolean isPlusAvailable() {
        return plusAvailable;
    }

    /* Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The AbstractSku part is written first, and Sku(Parcel) reads it first through super(in).
        // Every later write has to keep the same position as its read below, or each field after a
        // mismatch is read from the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeString(this.plainSpecSummary);
        dest.writeInt(this.categoryId);
        dest.writeParcelable(this.categoryName, flags);
        dest.writeParcelable(this.sizesInfo, flags);
        dest.writeParcelable(this.manufacturer, flags);
        dest.writeDouble(unitPrice);
        dest.writeString(formattedUnitPrice);
        dest.writeString(unitPriceLabel);
        dest.writeParcelable(unitPriceText,flags);
        dest.writeDouble(baseUnitPrice);
        dest.writeString(formattedBaseUnitPrice);
        dest.writeString(description);
        // writeSerializable keeps a null count apart from 0, which writeInt could not do for the
        // Integer.
        dest.writeSerializable(variationsCount);
        dest.writeString(variationImage);
        dest.writeString(variationColor);
        // writeTypedList writes each element through its own writeToParcel without class names,
        // and the reader rebuilds them with the matching CREATOR. Nested Skus therefore recurse
        // through this method.
        dest.writeTypedList(thumbnailVariations);
        dest.writeTypedList(previewVariations);
        dest.writeTypedList(embeddedThumbnailVariations);
        dest.writeLong(firstProductId);
        // Booleans are written as 1 or 0 and read back with == 1.
        dest.writeInt(navigateToMarketplaceProduct ? 1 : 0);
        dest.writeParcelable(assortmentsInfo, flags);
        dest.writeParcelable(shippingInfo, flags);
        // writeList records each element's type, so the reader passes RestSkuOffering's class
        // loader instead of a CREATOR.
        dest.writeList(offerings);
        dest.writeParcelable(buyBox, flags);
        dest.writeDouble(basePrice);
        dest.writeString(formattedBasePrice);
        dest.writeDouble(vatfreePriceMin);
        dest.writeString(formattedVatfreePriceMin);
        dest.writeInt(ecommerceQuantity);
        dest.writeString(ecommerceQuantityLabel);
        dest.writeInt(ecommerceMaxQuantityReached ? 1 : 0);
        dest.writeInt(needsCartDetails ? 1 : 0);
        dest.writeParcelable(frequentlyBoughtTogether, flags);
        dest.writeParcelable(skuScreenLayout, flags);
        dest.writeInt(showPriceHistory ? 1 : 0);
        dest.writeInt(showSizeGuide ? 1 : 0);
        dest.writeInt(plusAvailable ? 1 : 0);
        dest.writeParcelable(campaignTracking, flags);
        dest.writeString(shippingAvailabilityWarning);
        dest.writeParcelable(topHolidayPromo, flags);
        dest.writeParcelable(relevantPromoBanner, flags);
        dest.writeParcelable(action, flags);
        dest.writeInt(imageDriven ? 1 : 0);
        dest.writeParcelable(variationsLabel, flags);
        dest.writeInt(bookCover ? 1 : 0);
        dest.writeString(shortVideosUrl);
        dest.writeString(recommendationsUrl);
        // Written with writeList so that it matches the readList below.
        dest.writeList(mediaGalleryCtas);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The no-argument constructor does not run on
     * this path, so a field not read here keeps Java's null, 0 or false default rather than the
     * JSON defaults.
     */
    public Sku(Parcel in) {
        super(in);
        this.plainSpecSummary = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readParcelable(RestText.class.getClassLoader());
        this.sizesInfo = in.readParcelable(SizesInfo.class.getClassLoader());
        this.manufacturer = in.readParcelable(Manufacturer.class.getClassLoader());
        this.unitPrice = in.readDouble();
        this.formattedUnitPrice = in.readString();
        this.unitPriceLabel = in.readString();
        this.unitPriceText = in.readParcelable(RestText.class.getClassLoader());
        this.baseUnitPrice = in.readDouble();
        this.formattedBaseUnitPrice = in.readString();
        this.description = in.readString();
        // The cast matches the writeSerializable used for the Integer count, and null comes back
        // as null.
        this.variationsCount = (Integer) in.readSerializable();
        this.variationImage = in.readString();
        this.variationColor = in.readString();
        // readTypedList fills the list it is given, so a fresh list is created before each read.
        this.thumbnailVariations = new ArrayList<>();
        in.readTypedList(this.thumbnailVariations, Sku.CREATOR);
        this.previewVariations = new ArrayList<>();
        in.readTypedList(this.previewVariations, SkuVariation.CREATOR);
        this.embeddedThumbnailVariations = new ArrayList<>();
        in.readTypedList(this.embeddedThumbnailVariations, Sku.CREATOR);
        this.firstProductId = in.readLong();
        this.navigateToMarketplaceProduct = in.readInt() == 1;
        this.assortmentsInfo = in.readParcelable(AssortmentsInfo.class.getClassLoader());
        this.shippingInfo = in.readParcelable(ShippingInfo.class.getClassLoader());
        this.offerings = new ArrayList<>();
        // The class loader lets readList find RestSkuOffering when it rebuilds each element.
        in.readList(this.offerings, RestSkuOffering.class.getClassLoader());
        this.buyBox = in.readParcelable(RestBuyBox.class.getClassLoader());
        this.basePrice = in.readDouble();
        this.formattedBasePrice = in.readString();
        this.vatfreePriceMin = in.readDouble();
        this.formattedVatfreePriceMin = in.readString();
        this.ecommerceQuantity = in.readInt();
        this.ecommerceQuantityLabel = in.readString();
        this.ecommerceMaxQuantityReached = in.readInt() == 1;
        this.needsCartDetails = in.readInt() == 1;
        this.frequentlyBoughtTogether = in.readParcelable(RestBoughtTogether.class.getClassLoader());
        this.skuScreenLayout = in.readParcelable(SkuScreenLayout.class.getClassLoader());
        this.showPriceHistory = in.readInt() == 1;
        this.showSizeGuide = in.readInt() == 1;
        this.plusAvailable = in.readInt() == 1;
        this.campaignTracking = in.readParcelable(RestCampaignTracking.class.getClassLoader());
        this.shippingAvailabilityWarning = in.readString();
        this.topHolidayPromo = in.readParcelable(RestBanner.class.getClassLoader());
        this.relevantPromoBanner = in.readParcelable(RestBanner.class.getClassLoader());
        this.action = in.readParcelable(RestAction.class.getClassLoader());
        this.imageDriven = in.readInt() == 1;
        this.variationsLabel = in.readParcelable(RestText.class.getClassLoader());
        this.bookCover = in.readInt() == 1;
        this.shortVideosUrl = in.readString();
        this.recommendationsUrl = in.readString();
        this.mediaGalleryCtas = new ArrayList<>();
        in.readList(this.mediaGalleryCtas, RestButton.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild a Sku from a Parcel, and by readTypedList above for the two
     * nested Sku lists. newArray lets arrays of Sku be unparcelled.
     */
    public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
