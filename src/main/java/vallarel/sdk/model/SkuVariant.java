/*
 * Model for one selectable SKU option, holding picture, name, price, spec value and type as
 * strings on top of BaseObject. The strings default to "". The Parcel constructor reads them back
 * in the same order that writeToParcel writes them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuVariant extends BaseObject {

  @JsonField(name = "picture")
  public String picture;

  @JsonField(name = "name")
  public String name;

  @JsonField(name = "price")
  public String price;

  @JsonField(name = "spec_value")
  public String specValue;

  @JsonField(name = "type")
  public String type;

  public SkuVariant() {
    // Every instance made this way, including those created by the JSON mapper, starts by passing
    // -1L to the BaseObject constructor.
    super(-1L);
    picture = "";
    name = "";
    price = "";
    specValue = "";
    type = "";
  }

  /* Parcelable region */

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(picture);
    dest.writeString(name);
    dest.writeString(price);
    dest.writeString(specValue);
    dest.writeString(type);
  }

  public SkuVariant(Parcel dest) {
    super(dest);
    picture = dest.readString();
    name = dest.readString();
    price = dest.readString();
    specValue = dest.readString();
    type = dest.readString();
  }

  /**
   * Used by SkuVariation to read its skus list back from a Parcel.
   */
  public static final Parcelable.Creator<SkuVariant> CREATOR =
      new Parcelable.Creator<SkuVariant>() {
        @Override
        public SkuVariant createFromParcel(Parcel in) {
          return new SkuVariant(in);
        }

        @Override
        public SkuVariant[] newArray(int size) {
          return new SkuVariant[size];
        }
      };

}
