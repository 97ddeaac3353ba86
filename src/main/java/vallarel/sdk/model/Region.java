/*
 * A named region that prints as its name and parcels that name after the BaseObject state.
 */
package vallarel.sdk.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Represents a region.
 */
@JsonObject
public class Region extends BaseObject {

  /**
   * the name/description of this region
   */
  @JsonField
  public String name;

  public Region() {
    // Starts empty rather than null, so toString has text before parsing; parsing or unparceling
    // can still set it to null.
    name = "";
  }

  @Override
  public String toString() {
    return name;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.name);
  }

  public Region(Parcel in) {
    super(in);
    this.name = in.readString();
  }

  public static final Creator<Region> CREATOR = new Creator<Region>() {
    @Override
    public Region createFromParcel(Parcel source) {
      return new Region(source);
    }

    @Override
    public Region[] newArray(int size) {
      return new Region[size];
    }
  };
}
