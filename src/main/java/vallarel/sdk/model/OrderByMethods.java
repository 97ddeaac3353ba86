/*
 * Holds the final and net price values as strings on top of RootObject and carries them through
 * JSON and Android parcels. Both fields start empty. The Parcel constructor reads them after the
 * superclass data, finalPrice before netPrice, as writeToParcel writes them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * represents the final price and net price ordering values
 */
@JsonObject
public class OrderByMethods extends RootObject {
    @JsonField(name = "final_price")
    public String finalPrice;

    @JsonField(name = "net_price")
    public String netPrice;

    /**
     * Create an empty OrderByMethods object.
     */
    public OrderByMethods() {
        this.finalPrice = "";
        this.netPrice = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the Parcel constructor can hand the same parcel to
        // super(in) before it reads the prices.
        super.writeToParcel(dest, flags);
        dest.writeString(this.finalPrice);
        dest.writeString(this.netPrice);
    }

    protected OrderByMethods(Parcel in) {
        super(in);
        this.finalPrice = in.readString();
        this.netPrice = in.readString();
    }

    public static final Parcelable.Creator<OrderByMethods>
        CREATOR = new Parcelable.Creator<OrderByMethods>() {
        @Override
        public OrderByMethods createFromParcel(Parcel source) {
            return new OrderByMethods(source);
        }

        @Override
        public OrderByMethods[] newArray(int size) {
            return new OrderByMethods[size];
        }
    };
}
