/*
 * Holds an address, info text, coordinates, a phone list and three flags on top of RootObject. The
 * fields are read from JSON through the annotations and sent across Android Parcels after the
 * parent's data.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ShopLocation extends RootObject {
  @JsonField
  public boolean headquarter = false;
  @JsonField
  public List<String> phones = new ArrayList();
  @JsonField(name = "pickup_point")
  public boolean pickupPoint = false;
  @JsonField
  public boolean store = false;
  @JsonField(name = "full_address")
  public String fullAddress = "";
  @JsonField
  public double lat = 0;
  @JsonField
  public double lng = 0;
  @JsonField
  public String info = "";
  @JsonIgnore
  private Object ignoredValue = null;

  public ShopLocation() {}

  /**
   * Both coordinates must differ from 0, because 0 is also the default when a value is missing:
   * lat 0 with lng 12.5 gives false, and lat 1.5 with lng 12.5 gives true.
   */
  public boolean hasCoordinates() {
    return (Double.compare(this.lng, 0)) != 0 && (Double.compare(this.lat, 0)) != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // Booleans are stored as 1 or 0 and read back by comparing with 1. This write order must match
    // the Parcel constructor field for field.
    dest.writeInt(headquarter ? 1 : 0);
    dest.writeList(phones);
    dest.writeInt(pickupPoint ? 1 : 0);
    dest.writeInt(store ? 1 : 0);
    dest.writeString(fullAddress);
    dest.writeDouble(lat);
    dest.writeDouble(lng);
    dest.writeString(info);
  }

  public static final Parcelable.Creator<ShopLocation> CREATOR =
    new Parcelable.Creator<ShopLocation>() {
      public ShopLocation createFromParcel(Parcel in) { return new ShopLocation(in); }

      public ShopLocation[] newArray(int size) { return new ShopLocation[size]; }
    };
  public ShopLocation(Parcel in) {
    super(in);

    headquarter = in.readInt() == 1;
    // readList adds to the list it is given, so a fresh list is made first; the String class
    // loader is used to rebuild the items.
    phones = new ArrayList();
    in.readList(phones, String.class.getClassLoader());
    pickupPoint = in.readInt() == 1;
    store = in.readInt() == 1;
    fullAddress = in.readString();
    lat = in.readDouble();
    lng = in.readDouble();
    info = in.readString();
  }
}
