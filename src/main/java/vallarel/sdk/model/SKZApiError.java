/*
 * An API error entry holding a code and a list of messages. It can be both serialized and
 * parceled, and both fields stay null until they are set.
 */
package vallarel.sdk.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Contains all the properties present in an APIError.
 */
@JsonObject
public class SKZApiError extends RootObject implements Serializable {

  @JsonField
  public String code = null;

  @JsonField
  public String[] messages = null;

  public SKZApiError() { }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after RootObject's empty state and read back in the same order by the Parcel
    // constructor; a null array travels as null.
    dest.writeString(this.code);
    dest.writeStringArray(this.messages);
  }

  public SKZApiError(Parcel in) {
    super(in);
    this.code = in.readString();
    this.messages = in.createStringArray();
  }

  public static final Creator<SKZApiError> CREATOR = new Creator<SKZApiError>() {
    @Override
    public SKZApiError createFromParcel(Parcel source) {
      return new SKZApiError(source);
    }

    @Override
    public SKZApiError[] newArray(int size) {
      return new SKZApiError[size];
    }
  };
}
