/*
 * Model for a group of SKU variants with a type, a label and an optional count of further
 * variations, on top of BaseObject. skus starts as an empty list, and moreVariationsCount starts
 * as null to mean that no count was given. Reading from a Parcel mirrors writeToParcel field for
 * field.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuVariation extends BaseObject {

  @JsonField(name = "variations_type")
  public String variationsType;

  @JsonField(name = "label")
  public String label;

  @JsonField(name = "more_variations_count")
  public Integer moreVariationsCount;

  @JsonField(name = "skus")
  public List<SkuVariant> skus;

  public SkuVariation() {
    super(-1L);
    variationsType = "";
    label = "";
    moreVariationsCount = null;
    skus = new ArrayList<SkuVariant>();
  }

  /* Parcelable region */

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(variationsType);
    dest.writeString(label);
    // Written as a Serializable so that a null count survives the Parcel round trip.
    dest.writeSerializable(moreVariationsCount);
    dest.writeTypedList(skus);
  }

  public SkuVariation(Parcel dest) {
    super(dest);
    // readTypedList fills the list it is given, so skus must exist before that call.
    skus = new ArrayList<SkuVariant>();

    variationsType = dest.readString();
    label = dest.readString();
    moreVariationsCount = (Integer) dest.readSerializable();
    // Each element is rebuilt through SkuVariant.CREATOR, in the order writeTypedList wrote them.
    dest.readTypedList(skus, SkuVariant.CREATOR);
  }

  public static final Parcelable.Creator<SkuVariation> CREATOR =
      new Parcelable.Creator<SkuVariation>() {
        @Override
        public SkuVariation createFromParcel(Parcel in) {
          return new SkuVariation(in);
        }

        @Override
        public SkuVariation[] newArray(int size) {
          return new SkuVariation[size];
        }
      };

}
