/*
 * Adds two string fields to RootObject, mapped to JSON names by the annotations and carried across
 * Android Parcels after the parent's data.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopExtraInfo extends RootObject {
  @JsonField(name = "time_on_platform")
  public String timeOnPlatform = "";
  @JsonField(name = "orders_per_week")
  public String ordersPerWeek = "";

  public ShopExtraInfo() {}

  /**
   * Parent data goes first, and the Parcel constructor below must read the two strings back in
   * this same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(timeOnPlatform);
    dest.writeString(ordersPerWeek);
  }

  public static final Parcelable.Creator<ShopExtraInfo> CREATOR =
    new Parcelable.Creator<ShopExtraInfo>() {
      public ShopExtraInfo createFromParcel(Parcel in) { return new ShopExtraInfo(in); }

      public ShopExtraInfo[] newArray(int size) { return new ShopExtraInfo[size]; }
    };
  public ShopExtraInfo(Parcel in) {
    super(in);

    timeOnPlatform = in.readString();
    ordersPerWeek = in.readString();
  }
}
