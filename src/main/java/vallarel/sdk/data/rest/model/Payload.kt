/*
 * Carries a payment request payload with merchant, version, allowed payment method and transaction
 * data. Its fields are read from JSON by annotation, and it is passed between Android components
 * as a Parcelable. Equality and hashing are by value over all five properties. writeToParcel and
 * PayloadCreator share one layout: for each property in a fixed order, an int flag of 0 for null
 * or 1 for present, followed by the value when present, so both sides must change together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Payload(
    merchantInfo: MerchantInfo? = null,
    apiVersion: Int? = null,
    apiVersionMinor: Int? = null,
    allowedPaymentMethods: List<AllowedPaymentMethod>? = null,
    transactionInfo: TransactionInfo? = null
) : Parcelable {

    @field:JsonField(name = ["merchantInfo"])
    var merchantInfo: MerchantInfo? = merchantInfo

    @field:JsonField(name = ["apiVersion"])
    var apiVersion: Int? = apiVersion

    @field:JsonField(name = ["apiVersionMinor"])
    var apiVersionMinor: Int? = apiVersionMinor

    @field:JsonField(name = ["allowedPaymentMethods"])
    var allowedPaymentMethods: List<AllowedPaymentMethod>? = allowedPaymentMethods

    @field:JsonField(name = ["transactionInfo"])
    var transactionInfo: TransactionInfo? = transactionInfo

    /**
     * No special contents such as file descriptors are flagged, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payload) return false
        // Each nested value is compared with its own equals; the list compares element by element,
        // so two lists of equal methods in the same order match.
        if (merchantInfo != other.merchantInfo) return false
        if (apiVersion != other.apiVersion) return false
        if (apiVersionMinor != other.apiVersionMinor) return false
        if (allowedPaymentMethods != other.allowedPaymentMethods) return false
        if (transactionInfo != other.transactionInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the first property's hash, or 0 when null, and folds in each later one as 31
        // * result + hash. It uses the same five properties as equals, so equal payloads hash
        // alike.
        var result = merchantInfo?.hashCode() ?: 0
        result = 31 * result + (apiVersion?.hashCode() ?: 0)
        result = 31 * result + (apiVersionMinor?.hashCode() ?: 0)
        result = 31 * result + (allowedPaymentMethods?.hashCode() ?: 0)
        result = 31 * result + (transactionInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Payload(merchantInfo=$merchantInfo, apiVersion=$apiVersion, apiVersionMinor=$apiVersionMinor, allowedPaymentMethods=$allowedPaymentMethods, transactionInfo=$transactionInfo)"
    }

    class PayloadCreator : Parcelable.Creator<Payload> {
        override fun createFromParcel(source: Parcel): Payload {
            // Each property begins with a presence flag: 0 means null, and nothing else was
            // written for it.
            val merchantInfoExist = source.readInt()
            val merchantInfo = if (merchantInfoExist == 0) {
                null
            } else {
                MerchantInfo.CREATOR.createFromParcel(source)
            }
            val apiVersionExist = source.readInt()
            val apiVersion = if (apiVersionExist == 0) {
                null
            } else {
                source.readInt()
            }
            val apiVersionMinorExist = source.readInt()
            val apiVersionMinor = if (apiVersionMinorExist == 0) {
                null
            } else {
                source.readInt()
            }
            val allowedPaymentMethodsExist = source.readInt()
            val allowedPaymentMethods = if (allowedPaymentMethodsExist == 0) {
                null
            } else {
                // The list part is laid out as the size, then that many AllowedPaymentMethod
                // entries; a size of 2 reads exactly two entries before the transaction flag.
                val inputSize = source.readInt()
                val listPayment = ArrayList<AllowedPaymentMethod>(inputSize)
                repeat(inputSize) {
                    listPayment.add(AllowedPaymentMethod.CREATOR.createFromParcel(source))
                }
                listPayment
            }
            val transactionInfoExist = source.readInt()
            val transactionInfo = if (transactionInfoExist == 0) {
                null
            } else {
                TransactionInfo.CREATOR.createFromParcel(source)
            }
            return Payload(
                merchantInfo = merchantInfo,
                apiVersion = apiVersion,
                apiVersionMinor = apiVersionMinor,
                allowedPaymentMethods = allowedPaymentMethods,
                transactionInfo = transactionInfo
            )
        }

        override fun newArray(size: Int): Array<Payload?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (merchantInfo == null) {
            dest.writeInt(0)
        } else {
            // Writes the flag 1 and then the merchant's own parcel data, in the spot
            // createFromParcel expects it.
            dest.writeInt(1)
            merchantInfo!!.writeToParcel(dest, flags)
        }
        if (apiVersion == null) {
            dest.writeInt(0)
        } else {
            // For example, apiVersion 2 is written as 1 then 2, and null as a single 0.
            dest.writeInt(1)
            dest.writeInt(apiVersion!!)
        }
        if (apiVersionMinor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(apiVersionMinor!!)
        }
        if (allowedPaymentMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many entries to read back.
            dest.writeInt(allowedPaymentMethods!!.size)
            allowedPaymentMethods!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (transactionInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transactionInfo!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = PayloadCreator()
    }
}
