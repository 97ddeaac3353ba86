/*
 * Holds two type strings, a list of SizeInfoUnit entries, a list of match strings, a WizardInfo
 * and a lock flag on top of RootObject. The fields are read from JSON through the annotations and
 * passed across Android Parcels after the parent's data.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.WizardInfo;

@JsonObject
public class SizesInfo extends RootObject {
  @JsonField(name = "type")
  public String type = "";

  @JsonField(name = "prompt_type")
  public String promptType = "";

  @JsonField(name = "available_sizes")
  public List<SizeInfoUnit> availableSizes = new ArrayList<>();

  @JsonField(name = "match_sizes")
  public List<String> matchSizes = new ArrayList<>();

  @JsonField(name = "wizard")
  public WizardInfo wizard = new WizardInfo();

  @JsonField(name = "locked_size_picker")
  public boolean lockedSizePicker = false;

  public SizesInfo() {}

  /**
   * The write order must match the private constructor below, one field for one.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(type);
    dest.writeString(promptType);
    // writeTypedList stores each SizeInfoUnit through its own writeToParcel, so the read side
    // needs SizeInfoUnit.CREATOR rather than a class loader.
    dest.writeTypedList(availableSizes);
    dest.writeStringList(matchSizes);
    // writeParcelable stores the class name with the object, and readParcelable uses it with
    // WizardInfo's class loader to rebuild the object. A null wizard is read back as null.
    dest.writeParcelable(wizard, flags);
    dest.writeInt(lockedSizePicker ? 1 : 0);
  }

  public static final Parcelable.Creator<SizesInfo> CREATOR = new Parcelable.Creator<SizesInfo>() {
    public SizesInfo createFromParcel(Parcel in) { return new SizesInfo(in); }

    public SizesInfo[] newArray(int size) { return new SizesInfo[size]; }
  };
  private SizesInfo(Parcel in) {
    super(in);

    type = in.readString();
    promptType = in.readString();
    availableSizes = new ArrayList<>();
    in.readTypedList(availableSizes, SizeInfoUnit.CREATOR);
    matchSizes = new ArrayList<>();
    in.readStringList(matchSizes);
    wizard = (WizardInfo) in.readParcelable(WizardInfo.class.getClassLoader());
    lockedSizePicker = in.readInt() == 1;
  }
}
