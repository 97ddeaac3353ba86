/*
 * Holds text fields, an int index and a list of RestSize values on top of RootObject. The fields
 * are read from JSON through the annotations and sent across Android Parcels after the parent's
 * data.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.RestSize;

@JsonObject
final public class SizeInfoUnit extends RootObject {

  @JsonField(name = "title")
  public String title = "";

  @JsonField(name = "description")
  public String description = "";

  /**
   * Unlike the other strings this one starts null, so serialization leaves it out until it is set.
   */
  @JsonField(name = "description_genitive")
  public String descriptionGenitive;

  @JsonField(name = "values")
  public List<RestSize> values = new ArrayList<>();

  @JsonField(name = "group_index")
  public int groupIndex = 0;

  @JsonField(name = "dominant_title")
  public String dominantTitle = "";

  @JsonField(name = "system_delimiter")
  public String systemDelimiter = "";

  public SizeInfoUnit() {
  }

  /**
   * Fields are written in a fixed order that the private Parcel constructor reads back exactly, so
   * changing one side alone shifts every later value.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(title);
    dest.writeString(description);
    dest.writeString(descriptionGenitive);
    // writeList sends each element through writeValue, so RestSize items must be a type that
    // Parcel can write.
    dest.writeList(values);
    dest.writeInt(groupIndex);
    dest.writeString(dominantTitle);
    dest.writeString(systemDelimiter);
  }

  private SizeInfoUnit(Parcel in) {
    super(in);

    title = in.readString();
    description = in.readString();
    descriptionGenitive = in.readString();
    // readList adds to the list it is given, so a fresh list is made; RestSize's class loader lets
    // the items be rebuilt.
    values = new ArrayList<>();
    in.readList(values, RestSize.class.getClassLoader());
    groupIndex = in.readInt();
    dominantTitle = in.readString();
    systemDelimiter = in.readString();
  }

  public static final Parcelable.Creator<SizeInfoUnit> CREATOR
    = new Parcelable.Creator<SizeInfoUnit>() {
    @Override
    public SizeInfoUnit createFromParcel(Parcel in) {
      return new SizeInfoUnit(in);
    }

    @Override
    public SizeInfoUnit[] newArray(int size) {
      return new SizeInfoUnit[size];
    }
  };
}
