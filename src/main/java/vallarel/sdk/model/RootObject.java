package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The root object of the api response.
 */
@JsonObject
public class RootObject implements Parcelable, vallarel.sdk.domain.entities.RootObject {
  /**
   * Kept out of JSON, so it always holds the constructor value of 3 after parsing.
   */
  @JsonIgnore
  public int apiVersion;

  public RootObject() {
    this.apiVersion = 3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * There is no state to parcel, and the Parcel constructor below reads nothing in return;
   * apiVersion is not carried, so a copy read back keeps the default of 3.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) { }

  public RootObject(Parcel in) { this(); }

  public static final Creator<RootObject> CREATOR = new Creator<RootObject>() {
    @Override
    public RootObject createFromParcel(Parcel source) {
      return new RootObject(source);
    }

    @Override
    public RootObject[] newArray(int size) {
      return new RootObject[size];
    }
  };
}
