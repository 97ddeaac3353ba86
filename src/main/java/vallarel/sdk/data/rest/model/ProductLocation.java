package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ProductLocation extends BaseObject {

    /** @param headquarter Shortcut to identify a headquarter location */
    @JsonField
    public boolean headquarter;

    /** @param phones The phone numbers of this location */
    @JsonField
    public List<String> phones;

    /** @param pickup_point Shortcut to identify a pickup point location */
    @JsonField(name = "pickup_point")
    public boolean pickupPoint;

    /** @param store Shortcut to identify a store location */
    @JsonField
    public boolean store;

    /** @param full_address The address associated with this location */
    @JsonField(name = "full_address")
    public String fullAddress;

    /** @param format The format value */
    @JsonField
    public String format;

    /** @param lat Returns the latitude of this point */
    @JsonField
    public String lat;

    /** @param lng Returns the longitude of this point */
    @JsonField
    public String lng;

    /** @param info Any extra info */
    @JsonField
    public String info;

    /** @param shop The shop this location points to */
    @JsonField
    public Shop shop;

    /** @param product The product this location points to */
    @JsonField
    public Product product;

    @JsonIgnore
    private Object ignored;

    /** Constructs a new {@code ProductLocation} with default properties */
    public ProductLocation() {
        // A default id of -1, with every string empty and nested objects created, so unfilled
        // fields are never null after construction.
        super(-1L);

        headquarter = false;
        phones = new ArrayList<>();
        pickupPoint = false;
        store = false;
        fullAddress = "";
        format = "";
        lat = "";
        lng = "";
        info = "";
        shop = new Shop();
        product = new Product();
        ignored = null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // Booleans are stored as 1 or 0; the reader treats only 1 as true.
        out.writeInt( this.headquarter ? 1 : 0);
        out.writeStringList(this.phones);
        out.writeInt( this.pickupPoint ? 1 : 0);
        out.writeInt( this.store ? 1 : 0);
        out.writeString(this.fullAddress);
        out.writeString(this.format);
        out.writeString(this.lat);
        out.writeString(this.lng);
        out.writeString(this.info);
        // Shop and product are written with flags 0, so nested objects ignore the flags given to
        // this call.
        out.writeParcelable(this.shop, 0);
        out.writeParcelable(this.product, 0);
    }

    public static final Parcelable.Creator<ProductLocation> CREATOR
            = new Parcelable.Creator<ProductLocation>() {
        public ProductLocation createFromParcel(Parcel in) {
            return new ProductLocation(in);
        }

        public ProductLocation[] newArray(int size) {
            return new ProductLocation[size];
        }
    };

    /**
     * Reads must mirror writeToParcel exactly: booleans as ints, then phones, strings, shop and
     * product, after the superclass state.
     */
    public ProductLocation(Parcel in) {
        super(in);

        this.headquarter = in.readInt() == 1;
        // readStringList fills an existing list, so a fresh one is created first.
        this.phones = new ArrayList<>();
        in.readStringList(this.phones);
        this.pickupPoint = in.readInt() == 1;
        this.store = in.readInt() == 1;
        this.fullAddress = in.readString();
        this.format = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.info = in.readString();
        // Each nested object is read with its own class loader so the Parcel can rebuild the right
        // type.
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.product = in.readParcelable(Product.class.getClassLoader());
    }
}
