/*
 * Holds the JSON-mapped data for a SKU listing: the LoganSquare mapper reads and writes it through
 * the annotated fields, and it travels between Android components as a Parcelable. The no-arg
 * constructor sets the defaults that stay in place for any key the JSON omits. The Parcel
 * constructor rebuilds every field in the same order writeToParcel writes them. hasShops,
 * getFirstProductShopId and getFirstProductShopName derive values from shop_count, future and the
 * pipe-separated first_product_shop_info string, and the last two share a cached split of that
 * string.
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
import vallarel.sdk.data.rest.model.components.RestText;

@JsonObject
public class AbstractSku extends BaseObject {

    /**
     * Cache of firstProductShopInfo split on '|', filled by whichever shop getter runs first and
     * reused afterwards. It is excluded from JSON and not written to the parcel, so a freshly
     * parsed or unparcelled object starts with it null. Once set it is never refreshed, so
     * assigning a new firstProductShopInfo afterwards leaves both getters returning parts of the
     * old string.
     */
    @JsonIgnore
    private String[] pipeParts;

    @JsonField
    public String name;

    @JsonField(name = "display_name")
    public String displayName;

    @JsonField(name = "name_source")
    public String nameSource;

    @JsonField(name = "price_min")
    public double priceMin;

    @JsonField(name = "text_subtitle")
    public RestText textSubtitle;

    @JsonField(name = "first_product_shop_info")
    public String firstProductShopInfo;

    @JsonField
    public boolean future;

    @JsonField(name = "sticky_offering")
    public boolean stickyOffering;

    @JsonField(name = "shop_count")
    public int shopCount;

    // The following be Objects since they can be null
    @JsonField(name = "reviewscore")
    public Double reviewScore;

    @JsonField(name = "reviews_count")
    public Integer reviewsCount;
    // The above be Objects since they can be null

    @JsonField(name = "comments_count")
    public int commentsCount;

    @JsonField
    public boolean favorited;

    @JsonField
    public SkuImage images;

    @JsonField
    public boolean comparable;

    @JsonField
    public boolean reviewable;

    @JsonField
    public boolean favorable;

    @JsonField(name = "price_notifiable")
    public boolean priceNotifiable;

    @JsonField
    public boolean syncable;

    @JsonField(name = "ecommerce_enabled")
    public boolean ecommerceEnabled;

    @JsonField(name = "ecommerce_available")
    public boolean ecommerceAvailable;

    @JsonField(name = "ecommerce_price_min")
    public double ecommercePriceMin;

    @JsonField(name = "cart_info")
    public EcommerceInfoSection cartInfo;

    /**
     * No constructor default, so this is null when the JSON lacks the key, and serialize then
     * omits it.
     */
    @JsonField(name = "formatted_price_min")
    public String formattedPriceMin;

    @JsonField(name = "formatted_ecommerce_price_min")
    public String formattedEcommercePriceMin;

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

    /**
     * Starts as an empty list, but a non-array JSON value sets it to null; after unparcelling it
     * is always a non-null list.
     */
    @JsonField
    public List<RestYoutubeVideo> videos;

    @JsonField(name = "previews")
    public RestSkuPreviews previews;

    @JsonField(name = "components_count")
    public int componentsCount;

    @JsonField(name = "price_drop_percentage")
    public double priceDropPercentage;

    @JsonField(name = "badge")
    public RestBadge badge;

    @JsonField(name = "advertising_badge")
    public RestBadge advertisingBadge;

    @JsonField(name = "bottom_badge")
    public RestExtendedBadge bottomBadge;

    @JsonField(name = "sku_context")
    public RestSkuContext skuContext;

    @JsonField(name = "report_action")
    public RestAction reportAction;

    /**
     * The no-arg constructor does not set this field, so it stays null unless the JSON holds an
     * array for spec_list. After unparcelling it is always a non-null list.
     */
    @JsonField(name = "spec_list")
    public List<RestSpecListItem> specList;

    @JsonField(name = "is_digital_good")
    public boolean digitalGood;

    @JsonField
    public RestFavorite favorite;

    /**
     * Creates a new AbstractSku object.
     */
    public AbstractSku() {
        super(-1L);

        this.name = "";
        this.displayName = "";
        // The same "display_name" value is the fallback when the Parcel constructor fails to read
        // this field.
        this.nameSource = "display_name";
        this.priceMin = 0.0;
        this.textSubtitle = null;
        this.firstProductShopInfo = "";
        this.future = false;
        // stickyOffering and syncable default to true, so JSON without those keys yields true,
        // unlike the other flags, which default to false.
        this.stickyOffering = true;
        this.shopCount = 0;
        this.reviewScore = null;
        this.reviewsCount = null;
        this.commentsCount = 0;
        this.favorited = false;
        // images and category start as empty objects rather than null, so they are present when
        // the key is absent; an explicit JSON null still sets them to null.
        this.images = new SkuImage();
        this.comparable = false;
        this.reviewable = false;
        this.favorable = false;
        this.priceNotifiable = false;
        this.syncable = true;
        this.ecommerceEnabled = false;
        this.ecommerceAvailable = false;
        this.ecommercePriceMin = 0.0;
        this.cartInfo = null;
        this.webUri = "";
        this.category = new Category();
        this.showSpecSummary = false;
        this.showSpecifications = false;
        this.blp = null;
        this.videos = new ArrayList<>();
        this.previews = null;
        this.componentsCount = 0;
        this.priceDropPercentage = 0.0;
        this.badge = null;
        this.advertisingBadge = null;
        this.bottomBadge = null;
        this.skuContext = null;
        this.reportAction = null;
    }

    /**
     * Check whether there are any available shops for this AbstractSku object. Take into account the
     * {@code future} and {@code shop_count} attributes.
     *
     * @return {@code true} if any shops are available, {@code false} otherwise.
     */
    public boolean hasShops() {
        // Example: shopCount 3 with future true gives false, and shopCount 0 gives false whatever
        // future is.
        return this.shopCount > 0 && !this.future;
    }

    /**
     * Returns display_name from AbstractSku Object.
     *
     * @return String
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Get the ID of the first product's shop appearing in the main AbstractSku listing. It's safe
     * to call this method multiple times since the {@code first_product_shop_info} string is split
     * only the first time it's needed. This value is saved and any successive calls will simply
     * access it.
     *
     * @return The ID of the first product's shop.
     */
    public long getFirstProductShopId() {
        // A null or empty info string returns 0 without filling the cache, so a later call checks
        // the string again. Example: "123|Shop A" splits to ["123", "Shop A"] and returns 123. A
        // first part that is not a decimal long makes Long.parseLong throw NumberFormatException.
        if (this.pipeParts == null) {

            if (TextUtils.isEmpty(this.firstProductShopInfo)) {
                return 0;
            }
            this.pipeParts = this.firstProductShopInfo.split("\\|");
        }

        // split drops trailing empty strings, so an info string of "|" yields an empty array and
        // the method returns 0.
        if (this.pipeParts.length > 0) {
            return Long.parseLong(this.pipeParts[0]);
        }

        return 0;
    }

    /**
     * Get the name of the first product's shop appearing in the main AbstractSku listing. It's safe
     * to call this method multiple times since the {@code first_product_shop_info} string is split
     * only the first time it's needed. This value is saved and any successive calls will simply
     * access it.
     *
     * @return The name of the first product's shop.
     */
    public String getFirstProductShopName() {
        // Examples: "123|Shop A|x" returns "Shop A", while "123" and "123|" each split to one part
        // and return "".
        if (this.pipeParts == null) {

            if (TextUtils.isEmpty(this.firstProductShopInfo)) {
                return "";
            }
            this.pipeParts = this.firstProductShopInfo.split("\\|");
        }

        if (this.pipeParts.length > 1) {
            return this.pipeParts[1];
        }

        return "";
    }

    /**
     * Writes object to parcel.
     *
     * @param out   parcel
     * @param flags flags for writing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in AbstractSku(Parcel) exactly. Adding,
        // removing or reordering a field on only one side makes every later field read from the
        // wrong position. The superclass data comes first, matching super(in).
        super.writeToParcel(out, flags);

        out.writeString(name);
        out.writeString(displayName);
        out.writeString(nameSource);
        out.writeDouble(priceMin);
        out.writeParcelable(textSubtitle, flags);
        out.writeString(firstProductShopInfo);
        // Booleans travel as ints 1 or 0 and are read back with == 1.
        out.writeInt(future ? 1 : 0);
        out.writeInt(stickyOffering ? 1 : 0);
        out.writeInt(shopCount);
        // writeSerializable preserves null for these boxed values, which writeDouble or writeInt
        // cannot represent.
        out.writeSerializable(reviewScore);
        out.writeSerializable(reviewsCount);
        out.writeInt(commentsCount);
        out.writeInt(favorited ? 1 : 0);
        out.writeParcelable(images, flags);
        out.writeInt(comparable ? 1 : 0);
        out.writeInt(reviewable ? 1 : 0);
        out.writeInt(favorable ? 1 : 0);
        out.writeInt(priceNotifiable ? 1 : 0);
        out.writeInt(syncable ? 1 : 0);
        out.writeInt(ecommerceEnabled ? 1 : 0);
        out.writeInt(ecommerceAvailable ? 1 : 0);
        out.writeDouble(ecommercePriceMin);
        out.writeParcelable(cartInfo, flags);
        out.writeParcelable(category, flags);
        out.writeString(webUri);
        out.writeInt(showSpecSummary ? 1 : 0);
        out.writeInt(showSpecifications ? 1 : 0);
        // blp is written with flags 0 rather than the flags passed in.
        out.writeParcelable(blp, 0);
        // The lists go out through writeList and come back through readList into ArrayLists
        // created by the Parcel constructor.
        out.writeList(videos);
        out.writeInt(componentsCount);
        out.writeDouble(priceDropPercentage);
        out.writeParcelable(previews, flags);
        out.writeParcelable(badge, flags);
        out.writeParcelable(advertisingBadge, flags);
        out.writeParcelable(bottomBadge, flags);
        out.writeInt(digitalGood ? 1 : 0);
        out.writeParcelable(skuContext, flags);
        out.writeParcelable(reportAction, flags);
        out.writeString(formattedPriceMin);
        out.writeString(formattedEcommercePriceMin);
        out.writeList(specList);
        out.writeParcelable(favorite, flags);
    }

    /**
     * Creates an AbstractSku object from a {@link Parcel}.
     *
     * @param in {@link Parcel}
     */
    public AbstractSku(Parcel in) {
        super(in);

        this.name = in.readString();
        this.displayName = in.readString();
        // If reading nameSource throws IllegalArgumentException, the field falls back to the same
        // default the no-arg constructor uses.
        try {
            this.nameSource = in.readString();
        } catch (IllegalArgumentException e) {
            this.nameSource = "display_name";
        }
        this.priceMin = in.readDouble();
        this.textSubtitle = in.readParcelable(RestText.class.getClassLoader());
        this.firstProductShopInfo = in.readString();
        this.future = in.readInt() == 1;
        this.stickyOffering = in.readInt() == 1;
        this.shopCount = in.readInt();

        // The casts match the boxed types written by writeSerializable, and a written null comes
        // back as null.
        this.reviewScore = (Double) in.readSerializable();
        this.reviewsCount = (Integer) in.readSerializable();

        this.commentsCount = in.readInt();
        this.favorited = in.readInt() == 1;

        this.images = in.readParcelable(SkuImage.class.getClassLoader());

        this.comparable = in.readInt() == 1;
        this.reviewable = in.readInt() == 1;
        this.favorable = in.readInt() == 1;
        this.priceNotifiable = in.readInt() == 1;
        this.syncable = in.readInt() == 1;
        this.ecommerceEnabled = in.readInt() == 1;
        this.ecommerceAvailable = in.readInt() == 1;
        this.ecommercePriceMin = in.readDouble();
        this.cartInfo = in.readParcelable(EcommerceInfoSectionMapperKt.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.webUri = in.readString();
        this.showSpecSummary = in.readInt() == 1;
        this.showSpecifications = in.readInt() == 1;
        this.blp = in.readParcelable(Blp.class.getClassLoader());
        // videos is created here and readList only adds to it, so videos is non-null after
        // unparcelling even if it was null when written.
        this.videos = new ArrayList<>();
        in.readList(this.videos, RestYoutubeVideo.class.getClassLoader());
        this.componentsCount = in.readInt();
        this.priceDropPercentage = in.readDouble();
        this.previews = in.readParcelable(RestSkuPreviews.class.getClassLoader());
        this.badge = in.readParcelable(RestBadge.class.getClassLoader());
        this.advertisingBadge = in.readParcelable(RestBadge.class.getClassLoader());
        this.bottomBadge = in.readParcelable(RestExtendedBadge.class.getClassLoader());
        this.digitalGood = in.readInt() == 1;
        this.skuContext = in.readParcelable(RestSkuContext.class.getClassLoader());
        this.reportAction = in.readParcelable(RestAction.class.getClassLoader());
        this.formattedPriceMin = in.readString();
        this.formattedEcommercePriceMin = in.readString();
        // As with videos, specList ends up non-null here even though the no-arg constructor leaves
        // it null.
        this.specList = new ArrayList<>();
        in.readList(this.specList, RestSpecListItem.class.getClassLoader());
        this.favorite = in.readParcelable(RestFavorite.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<AbstractSku> CREATOR =
            new Parcelable.Creator<AbstractSku>() {

                @Override
                public AbstractSku createFromParcel(Parcel parcel) {
                    return new AbstractSku(parcel);
                }

                @Override
                public AbstractSku[] newArray(int size) {
                    return new AbstractSku[size];
                }
            };
}
