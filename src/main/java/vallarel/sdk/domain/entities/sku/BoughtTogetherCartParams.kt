/*
 * Holds cart parameters for a bought-together entry, namely an id, an optional product id and a
 * source string, as a data class that can pass through a Parcel. The nullable product id is
 * written as an int flag followed by the long only when present, and the parcel constructor reads
 * that same layout back.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

data class BoughtTogetherCartParams(
    override var baseObjectId: Long,
    val productId: Long?,
    val source: String
) : BaseObject, Parcelable {

    @Suppress("KotlinConstructor")
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readLong()
        },
        parcel.readString()!!
    )

    override val id: Long get() = baseObjectId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        when (productId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(productId)
            }
        }
        // The source read back uses !!, so a null here would throw on reading; the non-null
        // property type keeps writes from producing one.
        dest.writeString(source)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<BoughtTogetherCartParams> {
            override fun createFromParcel(parcel: Parcel): BoughtTogetherCartParams =
                BoughtTogetherCartParams(parcel)

            override fun newArray(size: Int): Array<BoughtTogetherCartParams?> =
                arrayOfNulls(size)
        }
    }
}
