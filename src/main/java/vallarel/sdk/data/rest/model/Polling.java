package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Model class wrapping the polling object.
 */
@JsonObject
public class Polling extends RootObject {
  @JsonField
  public boolean active = false;

  @JsonField(name = "interval_ms")
  public int intervalMs = 0;

  @JsonField(name = "max_retries")
  public int maxRetries = 0;

  /**
   * @return true if polling is active, has a positive interval and the given retry count
   * is below the maximum number of retries, false otherwise.
   */
  protected boolean shouldRetry(int retries) {
    // With the defaults (inactive, 0 ms, 0 retries) this is always false, so an object missing
    // these fields never retries.
    return active && intervalMs > 0 && retries < maxRetries;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The superclass state is written first, and the constructor must read it back first in the
    // same order.
    super.writeToParcel(dest, flags);
    dest.writeInt(active ? 1 : 0);
    dest.writeInt(intervalMs);
    dest.writeInt(maxRetries);
  }

  public static final Parcelable.Creator<Polling> CREATOR = new Parcelable.Creator<Polling>() {
    @Override
    public Polling createFromParcel(Parcel source) {
      return new Polling(source);
    }

    @Override
    public Polling[] newArray(int size) {
      return new Polling[size];
    }
  };

  /**
   * Fields are read in the exact order writeToParcel writes them; reordering either side shifts
   * every later value.
   */
  public Polling(Parcel in) {
    super(in);
    // Any value other than 1 reads back as false, matching the 1/0 encoding written above.
    active = in.readInt() == 1 ? true : false;
    intervalMs = in.readInt();
    maxRetries = in.readInt();
  }

  public Polling() {
    super();
  }
}
