package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data structure representing a retailer.
 */
@JsonObject
public class Shop extends BaseObject {
    /*
     * Public properties
     */

    /** The shop's name. */
    @JsonField
    public String name = "";

    /** The shop's phone number. */
    @JsonField
    public String phone = "";

    /** The shop's supplier's register. */
    @JsonField(name = "suppliers_register")
    public String suppliersRegister = "";

    /** The shop's image URL. */
    @JsonField(name = "image_url")
    public String imageUrl = "";

    /** The shop's number of reviews. */
    @JsonField(name = "reviews_count")
    public int reviewsCount = 0;

    /** The shop's number of latest reviews. */
    @JsonField(name = "latest_reviews_count")
    public int latestReviewsCount = 0;

    /** The shop's review score. */
    @JsonField(name = "review_score")
    public double reviewScore = 0;

    /**
     * The shop's payment methods.
     */
    @JsonField(name = "payment_methods")
    public PaymentMethods paymentMethods = new PaymentMethods();

    /** Shipping options of this shop. */
    @JsonField(name = "shipping") public Shipping shipping = new Shipping();

    /** Extra information of the shop. */
    @JsonField(name = "extra_info") public ShopExtraInfo extraInfo = new ShopExtraInfo();

    /**
     * Read by hasPickupPoints(), which the JSON serializer uses instead of reading the field
     * directly.
     */
    @JsonField(name = "has_pickup_points")
    public boolean hasPickupPoints = false;

    @JsonField(name = "top_positive_reasons")
    public List<String> topPositiveReasons = new ArrayList<>();

    /**
     * Boxed so that it can hold a JSON null; the Parcel write turns null into false.
     */
    @JsonField(name = "has_logo")
    public Boolean hasLogo = false;

    /**
     * Never read from or written to JSON; only a Parcel carries it.
     */
    @JsonIgnore
    public ArrayList<ShopLocation> locations = new ArrayList<>();

    /**
     * Check whether this shop declares pickup points.
     *
     * @return whether this shop declares pickup points
     */
    public boolean hasPickupPoints() { return this.hasPickupPoints; }

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<Shop> CREATOR =
            new Parcelable.Creator<Shop>() {
                @Override
                public Shop createFromParcel(final Parcel source) { return new Shop(source); }

                @Override
                public Shop[] newArray(final int size) { return new Shop[size]; }
            };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The field order below must match the Parcel constructor exactly, or every later field is
        // read wrong.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.suppliersRegister);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.reviewsCount);
        dest.writeInt(this.latestReviewsCount);
        dest.writeDouble(this.reviewScore);
        // Nested objects are written with the same flags; readParcelable gives null back for a
        // null written here.
        dest.writeParcelable(this.paymentMethods, flags);
        dest.writeParcelable(this.shipping, flags);
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeInt(this.hasPickupPoints ? 1 : 0);
        dest.writeStringList(this.topPositiveReasons);
        // hasLogo is written last, after the locations list, and the constructor reads it last as
        // well.
        dest.writeTypedList(this.locations);
        // hasLogo may be null when parsed from a JSON null
        dest.writeInt(Boolean.TRUE.equals(this.hasLogo) ? 1 : 0);
    }

    /** Creates a new Shop object from a Parcel. */
    public Shop(final Parcel p) {
        super(p);
        this.name = p.readString();
        this.phone = p.readString();
        this.suppliersRegister = p.readString();
        this.imageUrl = p.readString();
        this.reviewsCount = p.readInt();
        this.latestReviewsCount = p.readInt();
        this.reviewScore = p.readDouble();
        this.paymentMethods = p.readParcelable(PaymentMethods.class.getClassLoader());
        this.shipping = p.readParcelable(Shipping.class.getClassLoader());
        this.extraInfo = p.readParcelable(ShopExtraInfo.class.getClassLoader());
        this.hasPickupPoints = (p.readInt() == 1);
        // A fresh list is needed because readStringList fills an existing list instead of
        // returning one.
        this.topPositiveReasons = new ArrayList<>();
        p.readStringList(this.topPositiveReasons);
        this.locations = p.createTypedArrayList(ShopLocation.CREATOR);
        // A null hasLogo comes back as false after a Parcel round trip, not as null.
        this.hasLogo = (p.readInt() == 1);
    }

    /** Create a new Shop object. */
    public Shop() {
        // -1 is passed to the BaseObject constructor for objects built without data.
        super(-1L);
    }

}
