/*
 * Merchant model that LoganSquare fills from JSON and Android can send through a Parcel. Equality,
 * hashing and toString use only its two nullable strings.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class MerchantInfo(
  @field:JsonField(name = ["merchantId"]) var merchantId: String? = null,
  @field:JsonField(name = ["merchantName"]) var merchantName: String? = null) : Parcelable {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MerchantInfo) return false
    if (merchantId != other.merchantId) return false
    if (merchantName != other.merchantName) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the two hashes as 31 * id + name, using 0 for null, so a merchant with both fields
    // null hashes to 0.
    var result = merchantId?.hashCode() ?: 0
    result = 31 * result + (merchantName?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MerchantInfo(merchantId=$merchantId, merchantName=$merchantName)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order here must match the read order in createFromParcel: id first, then name.
    dest.writeString(merchantId)
    dest.writeString(merchantName)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MerchantInfo> = object : Parcelable.Creator<MerchantInfo> {
      override fun createFromParcel(source: Parcel): MerchantInfo {
        return MerchantInfo(source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<MerchantInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
