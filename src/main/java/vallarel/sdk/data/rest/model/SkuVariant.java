/*
 * Holds one variant of a sku as read from JSON and carried across Android Parcels. The generated
 * mapper fills the public fields from JSON. writeToParcel and the Parcel constructor move the same
 * fields in a fixed order after the BaseObject part, so the two must list them identically.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * <p>REST model for a sku's variant
 */
@JsonObject
public class SkuVariant extends BaseObject {

  @JsonField(name = "picture")
  public String picture = "";

  @JsonField(name = "name")
  public String name = "";

  /**
   * Boxed so JSON null can be kept; writeToParcel writes it as a value, so a null price is
   * kept through parcelling.
   */
  @JsonField(name = "price")
  public Double price = 0.0;

  @JsonField(name = "formatted_price")
  public String formattedPrice = "";

  @JsonField(name = "spec_value")
  public String specValue = "";

  @JsonField(name = "type")
  public String type = "";

  /**
   * Unlike the string fields, the context defaults to null, so a variant built without it
   * serializes no sku_context key.
   */
  @JsonField(name = "sku_context")
  public RestSkuContext skuContext = null;

  @JsonField(name = "shop_count")
  public int shopCount = 0;

  public SkuVariant() {
    super(-1L);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeString(this.picture);
    out.writeString(this.name);
    // Written as a value so a null price is kept.
    out.writeValue(this.price);
    out.writeString(this.formattedPrice);
    out.writeString(this.specValue);
    out.writeString(this.type);
    // writeParcelable accepts a null context and records it, so readParcelable returns null for
    // it.
    out.writeParcelable(this.skuContext, flags);
    out.writeInt(shopCount);
  }

  public static final Parcelable.Creator<SkuVariant> CREATOR
          = new Parcelable.Creator<SkuVariant>() {
    @Override
    public SkuVariant createFromParcel(Parcel in) {
      return new SkuVariant(in);
    }

    @Override
    public SkuVariant[] newArray(int size) {
      return new SkuVariant[size];
    }
  };

  /**
   * Reads in exactly the order writeToParcel wrote; reordering or adding a field on one side only
   * shifts every later read.
   */
  public SkuVariant(Parcel in) {
    super(in);
    this.picture = in.readString();
    this.name = in.readString();
    this.price = (Double) in.readValue(Double.class.getClassLoader());
    this.formattedPrice = in.readString();
    this.specValue = in.readString();
    this.type = in.readString();
    this.skuContext = in.readParcelable(RestSkuContext.class.getClassLoader());
    this.shopCount = in.readInt();
  }
}
