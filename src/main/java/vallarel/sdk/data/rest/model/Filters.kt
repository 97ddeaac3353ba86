/*
 * Defines Filters, a RootObject with optional applied and available parts, value equality over
 * those two parts, and hand-written Parcelable support. writeToParcel writes a presence flag
 * before each part. ParcelCreator reads the same flags in the same order to rebuild the object.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.parcelableCreator

/**
 * The model that represents the filters data structure.
 * @param applied The [Applied] object of the filters.
 * @param available An [Available] objet of the filters.
 */
@JsonObject
class Filters(
        @JsonField var applied: Applied? = Applied(),
        @JsonField var available: Available? = Available()
) : RootObject() {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Filters> = ParcelCreator()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Filters) return false

    // Only applied and available are compared; inherited RootObject state plays no part in
    // equality.
    if (this.applied != other.applied) return false

    if (this.available != other.available) return false

    return true
  }

  override fun hashCode(): Int {
    // hashCode on a nullable value gives 0 for null, so a Filters with both parts null hashes to
    // 31 * 0 + 0 = 0.
    var result =  this.applied.hashCode()
    result = 31 * result + this.available.hashCode()
    return result
  }

  override fun toString(): String {
    return "Filters(applied=${this.applied}, available=${this.available})"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {

    applied?.let {
      // A flag of 1 tells the reader that an Applied payload follows; a flag of 0 means no payload
      // is written.
      dest.writeInt(1)
      applied?.writeToParcel(dest, flags)

    } ?: run {
      dest.writeInt(0)
    }

    available?.let {
      dest.writeInt(1)
      available?.writeToParcel(dest, flags)
    } ?: run {
      dest.writeInt(0)
    }
  }

  class ParcelCreator : Parcelable.Creator<Filters> {
    override fun createFromParcel(parcel: Parcel): Filters {

      // Reads must match the write order exactly: flag and Applied, then flag and Available. A
      // flag of 0 moves straight on to the next field.
      val applied: Applied? = if (parcel.readInt() != 0) {
        parcelableCreator<Applied>().createFromParcel(parcel)
      } else {
        null
      }

      val available: Available? = if (parcel.readInt() != 0) {
        Available.CREATOR.createFromParcel(parcel)
      } else {
        null
      }

      return Filters(applied, available)
    }

    override fun newArray(size: Int): Array<out Filters?> {
      return arrayOfNulls(size)
    }
  }
}
