package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Both fields default to an empty string, not null, so a key missing from the JSON leaves them
 * empty.
 */
@JsonObject
class RestFloor : BaseObject() {

  @JsonField
  var name: String? = ""

  @JsonField
  var value: String? = ""

  /**
   * A marker is written, followed by the id, the name and the value.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A marker is written, then the id, name and value.
    dest.writeInt(1)
    super.writeToParcel(dest, flags)
    dest.writeString(name)
    dest.writeString(value)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RestFloor?> = ParcelCreator()
  }

  /**
   * The marker int is read back only to keep the parcel position in step; the id, name and
   * value follow it.
   */
  class ParcelCreator : Parcelable.Creator<RestFloor?> {
    override fun createFromParcel(parcel: Parcel): RestFloor {
      parcel.readInt()
      return RestFloor().apply {
        objectId = parcel.readLong()
        name = parcel.readString()
        value = parcel.readString()
      }
    }

    override fun newArray(size: Int): Array<RestFloor?> {
      return arrayOfNulls(size)
    }
  }
}
