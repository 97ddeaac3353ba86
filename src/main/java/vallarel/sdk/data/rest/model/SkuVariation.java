/*
 * Holds a group of sku variants with its label, its explanation and a count of further variations.
 * The generated mapper fills it from JSON, and it is carried across Android Parcels. writeToParcel
 * and the Parcel constructor must move the fields in the same order after the BaseObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestText;

/**
 * <p>REST model for a sku's variations
 */
@JsonObject
public class SkuVariation extends BaseObject {

  @JsonField(name = "variations_type")
  public String variationsType = "";

  @JsonField(name = "label")
  public RestText label = null;

  @JsonField(name = "more_variations_count")
  public Integer moreVariationsCount = null;

  @JsonField(name = "skus")
  public List<SkuVariant> skus = new ArrayList<>();

  @JsonField(name = "explanation")
  public RestText explanation;

  public SkuVariation() {
    super(-1L);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeString(variationsType);
    out.writeParcelable(label, flags);
    // writeSerializable keeps a null count as null on the reading side, where the result of
    // readSerializable is cast back to Integer.
    out.writeSerializable(moreVariationsCount);
    out.writeTypedList(skus);
    out.writeParcelable(explanation, flags);
  }

  public static final Parcelable.Creator<SkuVariation> CREATOR
          = new Parcelable.Creator<SkuVariation> () {
    @Override
    public SkuVariation createFromParcel(Parcel in) {
      return new SkuVariation(in);
    }

    @Override
    public SkuVariation[] newArray(int size) {
      return new SkuVariation[size];
    }
  };

  public SkuVariation(Parcel in) {
    super(in);
    variationsType = in.readString();
    label = in.readParcelable(RestText.class.getClassLoader());
    moreVariationsCount = (Integer)in.readSerializable();
    // readTypedList fills the list it is given, so a fresh list is made first, and skus is
    // therefore never null after unparcelling.
    skus = new ArrayList<>();
    in.readTypedList(skus, SkuVariant.CREATOR);
    explanation = in.readParcelable(RestText.class.getClassLoader());
  }
}
