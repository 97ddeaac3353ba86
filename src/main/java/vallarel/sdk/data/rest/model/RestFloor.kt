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
   * Only a marker is written, so a floor that goes through a parcel comes back with empty strings.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only a marker is written; name and value are not parcelled.
    dest.writeInt(1)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RestFloor?> = ParcelCreator()
  }

  /**
   * The marker int is read back only to keep the parcel position in step; the result always has
   * the default empty name and value.
   */
  class ParcelCreator : Parcelable.Creator<RestFloor?> {
    override fun createFromParcel(parcel: Parcel): RestFloor {
      parcel.readInt()
      return RestFloor()
    }

    override fun newArray(size: Int): Array<RestFloor?> {
      return arrayOfNulls(size)
    }
  }
}
