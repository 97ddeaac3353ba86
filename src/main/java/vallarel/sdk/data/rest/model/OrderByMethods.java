/*
 * Model pairing a final price with a net price, both stored as strings, that LoganSquare fills
 * from JSON and Android passes through a Parcel. Each field starts as "".
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderByMethods extends RootObject {

    /** The final_price value */
    @JsonField(name = "final_price")
    public String finalPrice;

    /** The net_price value */
    @JsonField(name = "net_price")
    public String netPrice;

    /** Constructs a new {@code OrderByMethods} with default properties */
    public OrderByMethods() {
        super();

        // These defaults survive JSON parsing when a key is absent, so the mapper then writes ""
        // back out for that key.
        finalPrice = "";
        netPrice = "";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent state precedes the two prices, and the Parcel constructor must read finalPrice
        // and then netPrice in this same order.
        super.writeToParcel(out, flags);

        out.writeString(this.finalPrice);
        out.writeString(this.netPrice);
    }

    public static final Parcelable.Creator<OrderByMethods> CREATOR
            = new Parcelable.Creator<OrderByMethods>() {
        public OrderByMethods createFromParcel(Parcel in) {
            return new OrderByMethods(in);
        }

        public OrderByMethods[] newArray(int size) {
            return new OrderByMethods[size];
        }
    };

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading the parent's data and
     * then the fields in the order they were written.
     */
    protected OrderByMethods(Parcel in) {
        super(in);

        this.finalPrice = in.readString();
        this.netPrice = in.readString();
    }
}
