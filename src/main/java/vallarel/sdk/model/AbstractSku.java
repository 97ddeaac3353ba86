/*
 * Holds one abstract SKU record: its names, price range, review figures, shop summary, e-commerce
 * flags, and nested images, category, badge and video list. Instances get defaults from the
 * no-argument constructor, are filled from JSON by the generated mapper, and are carried between
 * Android components as a Parcelable whose write and read sequences must match field for field.
 * The helper methods derive shop and availability answers from shopCount, future, the e-commerce
 * flags and the pipe-separated firstProductShopInfo string, whose split result is cached in
 * infoParts.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.EcommerceInfoSection;
import vallarel.sdk.data.rest.model.RestBadge;
import vallarel.sdk.data.rest.model.SkuSections;

/**
 * Represents an implementation of an <b>abstract_sku</b> resource in the API.
 */
@JsonObject
public class AbstractSku extends BaseObject {

    @JsonField
    public String name;

    @JsonField(name = "display_name")
    public String displayName;

    @JsonField(name = "name_source")
    public String nameSource;

    @JsonField(name = "price_max")
    public double priceMax;

    @JsonField(name = "price_min")
    public double priceMin;

    @JsonField(name = "reviewscore")
    public double reviewScore;

    @JsonField(name = "first_product_shop_info")
    public String firstProductShopInfo;

    @JsonField(name = "future")
    public boolean future;

    @JsonField(name = "shop_count")
    public int shopCount;

    @JsonField(name = "reviews_count")
    public int reviewsCount;

    @JsonField(name = "favorited")
    public boolean favorited;

    @JsonField(name = "favorite")
    public Favorite favorite;

    @JsonField(name = "images")
    public SkuImage image;

    @JsonField(name = "comparable")
    public boolean comparable;

    @JsonField(name = "reviewable")
    public boolean reviewable;

    @JsonField(name = "ecommerce_enabled")
    public boolean ecommerceEnabled;

    @JsonField(name = "ecommerce_available")
    public boolean ecommerceAvailable;

    @JsonField(name = "ecommerce_price_min")
    public double ecommercePriceMin;

    @JsonField(name = "cart_info")
    public EcommerceInfoSection cartInfo;

    @JsonField(name = "web_uri")
    public String webUri;

    @JsonField
    public Category category;

    @JsonField(name = "show_spec_summary")
    public boolean showSpecSummary;

    @JsonField(name = "show_specifications")
    public boolean showSpecifications;

    @JsonField
    public Blp blp;

    @JsonField
    public List<ObvaNia> videos;

    @JsonField(name = "previews")
    public SkuSections previews;

    @JsonField(name = "components_count")
    public int componentsCount;

    @JsonField(name = "price_drop_percentage")
    public double priceDropPercentage;

    @JsonField(name = "badge")
    public RestBadge badge;

    /**
     * Passes -1L to BaseObject. These defaults are what a parsed instance keeps for keys missing
     * from the JSON: image, category and videos start as non-null objects, while cartInfo, blp,
     * previews and badge start null.
     */
    public AbstractSku() {
        super(-1L);
        name = "";
        displayName = "";
        nameSource = "display_name";
        priceMax = 0.0;
        priceMin = 0.0;
        reviewScore = 0.0;
        firstProductShopInfo = "";
        future = false;
        shopCount = 0;
        reviewsCount = 0;
        favorited = false;
        image = new SkuImage();
        comparable = false;
        reviewable = false;
        ecommerceEnabled = false;
        ecommerceAvailable = false;
        ecommercePriceMin = 0;
        cartInfo = null;
        webUri = "";
        category = new Category();
        showSpecSummary = false;
        showSpecifications = false;
        blp = null;
        videos = new ArrayList<>();
        previews = null;
        componentsCount = 0;
        priceDropPercentage = 0;
        badge = null;
    }

    /**
     * @return <code>true</code> if the Sku has multiple shops, <code>false</code> if not.
     */
    public boolean hasMultipleShops() {
        // A shopCount of 2 or more returns true; 1 or 0 returns false.
        return shopCount > 1;
    }

    /**
     * @return The name of the first shop of the Sku or if no shops exist returns empty string.
     */
    public String getFirstShopName() {
        // firstProductShopInfo is split on the literal pipe character, escaped because split takes
        // a regex, and the second part is the shop name. "42|Corner Store" gives "Corner Store",
        // while "42" or "42|" gives "" because split drops trailing empty parts.
        String shopName = "";

        // The split is done once and stored in infoParts, which both this method and
        // getFirstShopId reuse as is, even if firstProductShopInfo is reassigned afterwards.
        if (infoParts == null) {
            if (TextUtils.isEmpty(firstProductShopInfo)) {
                return shopName;
            }

            infoParts = firstProductShopInfo.split("\\|");
        }

        if (infoParts.length > 1) {
            shopName = infoParts[1];
        }

        return shopName;
    }


    @JsonIgnore
    private String[] infoParts;

    /**
     * @return The display name of this Sku.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return The first shop id of the Sku or if no shops exist returns 0.
     */
    public long getFirstShopId() {
        // The first pipe-separated part is parsed as the shop id: "42|Corner Store" gives 42, and
        // an empty or null string gives 0. A string of only "|" splits into no parts and also
        // gives 0. A non-numeric first part, such as "x|Shop" or the empty first part of "|Shop",
        // makes Long.parseLong throw NumberFormatException.
        long shopId = 0;

        if (infoParts == null) {
            if (TextUtils.isEmpty(firstProductShopInfo)) {
                return shopId;
            }

            infoParts = firstProductShopInfo.split("\\|");
        }

        if (infoParts.length > 0) {
            shopId = Long.parseLong(infoParts[0]);
        }

        return shopId;
    }

    /**
     * @return <code>true</code> if this Sku is available (has shops and it's not future), <code>false</code> if not.
     */
    public boolean isAvailable() {
        // True only when there is at least one shop and future is false; a shopCount of 3 with
        // future set to true still returns false.
        return shopCount > 0
                && !future;
    }

    /**
     * @return <code>true</code> if e-commerce is both enabled and available, <code>false</code> otherwise.
     */
    public boolean isEcommerceAvailable() {
        // Both flags must be set; ecommerceEnabled alone is not enough.
        return ecommerceEnabled && ecommerceAvailable;
    }

    public boolean hasNoShops() {
        // Only an exact zero counts; a negative count returns false here and also fails
        // isAvailable.
        return shopCount == 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor below.
     */
    public static final Parcelable.Creator<AbstractSku> CREATOR = new Parcelable.Creator<AbstractSku>() {

        @Override
        public AbstractSku createFromParcel(Parcel in) {
            return new AbstractSku(in);
        }

        @Override
        public AbstractSku[] newArray(int size) {
            return new AbstractSku[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseObject's data goes first, so the Parcel constructor must call super(in) before
        // reading anything here.
        super.writeToParcel(dest, flags);

        // Every write below has a matching read at the same position in the Parcel constructor;
        // adding, removing or reordering one shifts every later value.
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(nameSource);
        dest.writeDouble(priceMax);
        dest.writeDouble(priceMin);
        dest.writeDouble(reviewScore);
        dest.writeString(firstProductShopInfo);
        // Booleans are written as 1 or 0 and read back as true only for 1.
        dest.writeInt(future ? 1 : 0);
        dest.writeInt(shopCount);
        dest.writeInt(reviewsCount);
        dest.writeInt(favorited ? 1 : 0);
        // Nested objects go through writeParcelable, which also records null, so a null cartInfo,
        // blp, previews or badge comes back as null.
        dest.writeParcelable(image, flags);
        dest.writeInt(comparable ? 1 : 0);
        dest.writeInt(reviewable ? 1 : 0);
        dest.writeInt(ecommerceEnabled ? 1 : 0);
        dest.writeInt(ecommerceAvailable ? 1 : 0);
        dest.writeDouble(ecommercePriceMin);
        dest.writeParcelable(cartInfo, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(webUri);
        dest.writeInt(showSpecSummary ? 1 : 0);
        dest.writeInt(showSpecifications ? 1 : 0);
        dest.writeParcelable(blp, 0);
        dest.writeList(videos);
        dest.writeInt(componentsCount);
        dest.writeDouble(priceDropPercentage);
        dest.writeParcelable(previews, flags);
        dest.writeParcelable(badge, flags);
    }

    public AbstractSku(Parcel in) {
        super(in);

        name = in.readString();
        displayName = in.readString();

        try {
            nameSource = in.readString();
        } catch (IllegalArgumentException e) {
            // Fall back to the default name source when it cannot be read
            nameSource = "display_name";
        }

        priceMax = in.readDouble();
        priceMin = in.readDouble();
        reviewScore = in.readDouble();
        firstProductShopInfo = in.readString();
        future = (in.readInt() == 1);
        shopCount = in.readInt();
        reviewsCount = in.readInt();
        favorited = (in.readInt() == 1);
        // Each readParcelable call gets the class loader of the expected type so the Parcel can
        // instantiate it.
        image = in.readParcelable(SkuImage.class.getClassLoader());
        comparable = (in.readInt() == 1);
        reviewable = (in.readInt() == 1);
        ecommerceEnabled = (in.readInt() == 1);
        ecommerceAvailable = (in.readInt() == 1);
        ecommercePriceMin = in.readDouble();
        cartInfo = in.readParcelable(EcommerceInfoSection.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        webUri = in.readString();
        showSpecSummary = (in.readInt() == 1);
        showSpecifications = (in.readInt() == 1);
        blp = in.readParcelable(Blp.class.getClassLoader());
        // videos gets a fresh list, which readList fills using ObvaNia's class loader for the
        // elements.
        videos = new ArrayList<>();
        in.readList(videos, ObvaNia.class.getClassLoader());
        componentsCount = in.readInt();
        priceDropPercentage = in.readDouble();
        previews = in.readParcelable(SkuSections.class.getClassLoader());
        badge = in.readParcelable(RestBadge.class.getClassLoader());
    }
}
