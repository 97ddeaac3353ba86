/*
 * Product model for the SDK: name, ids, availability, pickup and marketplace flags, click URL,
 * sizes, color, expenses, price and shop, plus a note. Every field except note maps to JSON
 * through the generated mapper, while all of them, note included, travel through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, after the
 * BaseObject part.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.util.HtmlStringTypeConverter;

@JsonObject
public class Product extends BaseObject {

    /**
     * The Product name
     *
     */
    @JsonField(typeConverter = HtmlStringTypeConverter.class)
    public String name;

    /**
     * The SKU id.
     *
     */
    @JsonField(name = "sku_id")
    public long skuId;

    /**
     * The Shop's id where this product belongs.
     *
     */
    @JsonField(name = "shop_id")
    public long shopId;

    /**
     * The category id where this product belongs.
     *
     */
    @JsonField(name = "category_id")
    public long categoryId;

    /**
     * The product availability.
     *
     */
    @JsonField
    public String availability;

    /**
     * Whether the product offers immediate pickup.
     *
     */
    @JsonField(name = "immediate_pickup")
    public boolean immediatePickup;

    /**
     * The Product click url
     *
     */
    @JsonField(name = "click_url")
    public String clickUrl;

    /**
     * Available sizes for this product.
     *
     */
    @JsonField
    public List<ProductSize> sizes;

    /**
     * The Product color.
     *
     */
    @JsonField
    public String color;

    /**
     * The Product expenses.
     *
     */
    @JsonField
    public Double expenses;

    /**
     * The Product price.
     *
     */
    @JsonField
    public double price;

    /**
     * If its true then it offered via a Marketplace
     *
     */
    @JsonField(name = "marketplace")
    public boolean marketplace;

    /**
     * The shop which hosts this product
     *
     */
    @JsonField
    public Shop shop;

    /**
     * More notes about the product
     *
     */
    @JsonIgnore
    public String note;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent writes first, and the fourteen fields below then follow the exact order in
        // which the Parcel constructor reads them.
        super.writeToParcel(out, flags);
        out.writeString(this.name);
        out.writeLong(this.skuId);
        out.writeLong(this.shopId);
        out.writeLong(this.categoryId);
        out.writeString(this.availability);
        // Booleans are stored as 1 or 0 and read back by comparing to 1.
        out.writeInt(this.immediatePickup ? 1 : 0);
        out.writeString(this.clickUrl);
        // Each ProductSize element is written as a list item and restored by the reader with
        // ProductSize's class loader.
        out.writeList(this.sizes);
        out.writeString(this.color);
        // writeValue is used because expenses is a boxed Double that may be null; readValue
        // restores the null.
        out.writeValue(this.expenses);
        out.writeDouble(this.price);
        out.writeInt(this.marketplace ? 1 : 0);
        // The shop is written with the same flags this method received.
        out.writeParcelable(this.shop, flags);
        // note is ignored for JSON, so the Parcel is the only path that carries it across.
        out.writeString(this.note);
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Product() {
        super(-1);
        // Every reference field except note starts non-null, so fresh or partly parsed products
        // have empty strings, an empty sizes list and a default Shop.
        this.name = "";
        this.skuId = 0;
        this.shopId = 0;
        this.categoryId = 0;
        this.availability = "";
        this.immediatePickup = false;
        this.clickUrl = "";
        this.sizes = new ArrayList<>();
        this.color = "";
        // expenses starts at 0.0, so it is written to JSON unless set to null.
        this.expenses = 0.0;
        this.price = 0.0;
        this.marketplace = false;
        this.shop = new Shop();
    }

    public Product(Parcel in) {
        super(in);
        this.name = in.readString();
        this.skuId = in.readLong();
        this.shopId = in.readLong();
        this.categoryId = in.readLong();
        this.availability = in.readString();
        this.immediatePickup = in.readInt() == 1;
        this.clickUrl = in.readString();
        // readList adds into an existing list, so sizes has to be created first.
        this.sizes = new ArrayList<>();
        in.readList(this.sizes, ProductSize.class.getClassLoader());
        this.color = in.readString();
        // Cast back from the boxed value written by writeValue; a null stays null.
        this.expenses = (Double) in.readValue(Double.class.getClassLoader());
        this.price = in.readDouble();
        this.marketplace = in.readInt() == 1;
        // If a null shop was written, readParcelable gives null here.
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.note = in.readString();
    }
}
