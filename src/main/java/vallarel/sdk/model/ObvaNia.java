/*
 * Model for a YouTube-linked record that extends RootObject, with its fields exposed to
 * LoganSquare through annotations and written to Android Parcels by hand. The no-argument
 * constructor fills every string with "", so keys missing from the JSON stay empty rather than
 * null. The Parcel constructor must read values in exactly the order that writeToParcel writes
 * them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ObvaNia extends RootObject {

  @JsonField(name = "youtube_id")
  public String youtubeId;

  @JsonField(name = "youtube_title")
  public String youtubeTitle;

  @JsonField(name = "youtube_channel")
  public String youtubeChannel;

  @JsonField(name = "youtube_url")
  public String youtubeUrl;

  @JsonField(name = "youtube_thumbnail_url")
  public String youtubeThumbnailUrl;

  @JsonField(name = "outdated")
  public boolean outdated;

  public ObvaNia() {
    youtubeId = "";
    youtubeTitle = "";
    youtubeChannel = "";
    youtubeUrl = "";
    youtubeThumbnailUrl = "";
    outdated = false;
  }

  /* Parcelable region */

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The RootObject part goes first, matching super(dest) as the first read in the Parcel
    // constructor.
    super.writeToParcel(dest, flags);
    dest.writeString(youtubeId);
    dest.writeString(youtubeTitle);
    dest.writeString(youtubeChannel);
    dest.writeString(youtubeUrl);
    dest.writeString(youtubeThumbnailUrl);
    // Stored as an int: written as 1 or 0, and read back as true only when it is 1.
    dest.writeInt(outdated ? 1 : 0);
  }

  public ObvaNia(Parcel dest) {
    super(dest);
    youtubeId = dest.readString();
    youtubeTitle = dest.readString();
    youtubeChannel = dest.readString();
    youtubeUrl = dest.readString();
    youtubeThumbnailUrl = dest.readString();
    outdated = dest.readInt() == 1;
  }

  /**
   * Android calls this to rebuild single instances and arrays from a Parcel.
   */
  public static final Parcelable.Creator<ObvaNia> CREATOR =
       new Parcelable.Creator<ObvaNia>() {
    @Override
    public ObvaNia createFromParcel(Parcel in) {
      return new ObvaNia(in);
    }

    @Override
    public ObvaNia[] newArray(int size) {
      return new ObvaNia[size];
    }
  };
}
