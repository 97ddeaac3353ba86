package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RestFavorite extends BaseObject {

    /** The ID of the SKU */
    @JsonField(name = "sku_id")
    public long skuId;

    /** The actual SKU */
    @JsonField
    public Sku sku;

    /** The absolute price threshold */
    @JsonField(name = "get_absolute_threshold")
    public Double absoluteThreshold;

    /**
     * Whether this object is censored for mobile apps
     *
     */
    @JsonField(name = "mobile_app_censored")
    public boolean mobileAppCensored;

    /**
     * Constructs a new {@code RestFavorite} with default properties
     */
    public RestFavorite() {
        // Default: id 0, skuId 0, an empty Sku, threshold 0.0 and not censored.
        this(0, 0, new Sku(), 0.0, false);
    }

    /**
     * Constructs a new {@code RestFavorite} with the provided properties
     *
     * @param objectId The object id that backs this model
     * @param skuId The ID of the SKU
     * @param sku The actual SKU
     * @param absoluteThreshold The absolute price threshold
     * @param mobileAppCensored Whether this object is censored for mobile apps
     */
    public RestFavorite(long objectId, long skuId, Sku sku, Double absoluteThreshold, boolean mobileAppCensored) {
        super(objectId);

        this.skuId              = skuId;
        this.sku                = sku;
        this.absoluteThreshold  = absoluteThreshold;
        this.mobileAppCensored  = mobileAppCensored;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeLong(this.skuId);
        // Unlike ProductLocation, the caller's flags are passed on to the nested Sku.
        out.writeParcelable(this.sku, flags);
        // The Double is written as Serializable so a null threshold survives the round trip; a
        // primitive write could not hold null.
        out.writeSerializable(this.absoluteThreshold);
        out.writeInt(this.mobileAppCensored ? 1 : 0);
    }

    public static final Parcelable.Creator<RestFavorite> CREATOR
            = new Parcelable.Creator<RestFavorite>() {
        public RestFavorite createFromParcel(Parcel in) {
            return new RestFavorite(in);
        }

        public RestFavorite[] newArray(int size) {
            return new RestFavorite[size];
        }
    };

    /**
     * The superclass state is read first, then skuId, sku, threshold and the censored flag, in the
     * same order writeToParcel wrote them.
     */
    public RestFavorite(Parcel in) {
        super(in);

        this.skuId              = in.readLong();
        this.sku                = in.readParcelable(Sku.class.getClassLoader());
        // The cast is to the boxed Double; the value may be null if null was written.
        this.absoluteThreshold  = (Double)in.readSerializable();
        // The flag is stored as an int, and only 1 reads back as true.
        this.mobileAppCensored  = in.readInt() == 1;
    }
}
