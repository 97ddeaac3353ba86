/*
 * Adds reply text and a negative flag to Review, for both JSON and Android Parcels.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopReview extends Review {
  @JsonField(name = "shop_reply")
  public String shopReply = "";
  @JsonField
  public boolean negative = false;

  public ShopReview() {}

  /**
   * Review's data is written first. The constructor below must then read the reply and the flag,
   * stored as 1 or 0, in this same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(shopReply);
    dest.writeInt(negative ? 1 : 0);
  }

  public static final Parcelable.Creator<ShopReview> CREATOR =
    new Parcelable.Creator<ShopReview>() {
      public ShopReview createFromParcel(Parcel in) { return new ShopReview(in); }

      public ShopReview[] newArray(int size) { return new ShopReview[size]; }
    };
  public ShopReview(Parcel in) {
    super(in);

    shopReply = in.readString();
    negative = in.readInt() == 1;
  }
}
