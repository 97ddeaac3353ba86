/*
 * Model for a user account on top of BaseObject, holding profile strings, a birth year, staff and
 * plus-member flags, and a nested UserStats. The no-argument constructor sets every string to "",
 * creates an empty UserStats and sets objectId to -1L directly. The sex checks compare the stored
 * string exactly, while differsFromSex treats null and "" as the same empty value.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class User extends BaseObject {

  @JsonField
  public String username;

  @JsonField
  public String name;

  @JsonField
  public String sex;

  @JsonField
  public String avatar;

  @JsonField
  public String email;

  @JsonField(name = "birthyear")
  public int birthyear;

  @JsonField
  public String mobile;

  @JsonField(name = "type")
  public String type;

  @JsonField(name = "stats")
  public UserStats stats;

  @JsonField(name = "created_at")
  public String createdAt;

  @JsonField(name = "is_staff")
  public boolean isStaff;

  @JsonField(name = "is_plus_member")
  public boolean isPlusMember;

  public User() {
    objectId = -1L;
    username = "";
    name = "";
    sex = "";
    avatar = "";
    email = "";
    birthyear = 0;
    mobile = "";
    type = "";
    stats = new UserStats();
    createdAt = "";
    isStaff = false;
    isPlusMember = false;
  }

  /**
   * Returns true when the two values differ, counting null and "" as equal. For example, null vs
   * "" gives false, "" vs "male" gives true, and "male" vs "Male" gives true because the final
   * comparison is case-sensitive.
   */
  public boolean differsFromSex(String sex) {
    if (TextUtils.isEmpty(sex)) {
      return !TextUtils.isEmpty(this.sex);
    } else if (TextUtils.isEmpty(this.sex)) {
      return !TextUtils.isEmpty(sex);
    } else {
      return !TextUtils.equals(sex, this.sex);
    }
  }

  public boolean isFemale() {
    // The literal is the receiver, so a null sex simply gives false.
    return "female".equals(sex);
  }

  public boolean isMale() {
    return "male".equals(sex);
  }

  /* Parcelable region */

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // objectId is written after the BaseObject part and must be read back at the same point in the
    // Parcel constructor.
    dest.writeLong(objectId);
    dest.writeString(username);
    dest.writeString(name);
    dest.writeString(sex);
    dest.writeString(avatar);
    dest.writeString(email);
    dest.writeInt(birthyear);
    dest.writeString(mobile);
    dest.writeString(type);
    // writeParcelable records the class name, so reading it back needs a class loader that can
    // find UserStats.
    dest.writeParcelable(stats, flags);
    dest.writeString(createdAt);
    dest.writeInt(isStaff ? 1 : 0);
    dest.writeInt(isPlusMember ? 1 : 0);
  }

  public User(Parcel dest) {
    super(dest);
    objectId = dest.readLong();
    username = dest.readString();
    name = dest.readString();
    sex = dest.readString();
    avatar = dest.readString();
    email = dest.readString();
    birthyear = dest.readInt();
    mobile = dest.readString();
    type = dest.readString();
    stats = dest.readParcelable(UserStats.class.getClassLoader());
    createdAt = dest.readString();
    isStaff = dest.readInt() == 1;
    isPlusMember = dest.readInt() == 1;
  }

  public static final Parcelable.Creator<User> CREATOR =
      new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
          return new User(in);
        }

        @Override
        public User[] newArray(int size) {
          return new User[size];
        }
      };

}
