/*
 * Shop details kept as strings, with JSON names given by the annotations and a Parcel form that
 * follows the RootObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopExtraInfo extends RootObject {
    /**
     * Both start as empty strings; parsing a JSON null sets them to null.
     */
    @JsonField(name = "time_on_platform")
    public String timeOnPlatform = "";
    @JsonField(name = "orders_per_week")
    public String ordersPerWeek = "";

    public static final Creator<ShopExtraInfo> CREATOR = new Creator<ShopExtraInfo>() {
        @Override
        public ShopExtraInfo createFromParcel(Parcel source) {
            return new ShopExtraInfo(source);
        }

        @Override
        public ShopExtraInfo[] newArray(int size) {
            return new ShopExtraInfo[size];
        }
    };

    public ShopExtraInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the order timeOnPlatform, ordersPerWeek, which the Parcel constructor must
        // read in the same order.
        dest.writeString(this.timeOnPlatform);
        dest.writeString(this.ordersPerWeek);
    }

    public ShopExtraInfo(Parcel in) {
        super(in);
        this.timeOnPlatform = in.readString();
        this.ordersPerWeek = in.readString();
    }
}
