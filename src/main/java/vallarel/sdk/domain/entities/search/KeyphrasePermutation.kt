/*
 * Carries a keyphrase, the tokens dropped from it, a total count and proposed SKUs, and flattens
 * them to a parcel. Each list is written as its size followed by its entries, so createFromParcel
 * must read the fields in exactly the write order.
 */
package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.AbstractSku

class KeyphrasePermutation(
    val keyphrase:String = "",
    private val droppedKeyphraseTokens:List<DroppedKeyphraseToken> = emptyList(),
    private val totalCount:Int = 0,
    val proposedSkus:List<AbstractSku> = emptyList()
) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyphrase)

        dest.writeInt(droppedKeyphraseTokens.size)
        droppedKeyphraseTokens.forEach {
            // Tokens are written inline without a class name, so the reader rebuilds them through
            // DroppedKeyphraseToken.CREATOR directly.
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(totalCount)
        dest.writeInt(proposedSkus.size)
        proposedSkus.forEach {
            // writeParcelable records each SKU's concrete class, which lets the reader restore
            // AbstractSku subclasses.
            dest.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeyphrasePermutation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): KeyphrasePermutation {
            val keyphrase = parcel.readString()!!
            val droppedKeyphraseTokenCount = parcel.readInt()
            // Presizes the list from the count written earlier; a count of zero yields an empty
            // list.
            val droppedKeyphraseTokens = ArrayList<DroppedKeyphraseToken>(droppedKeyphraseTokenCount)
            for (i in 0 until droppedKeyphraseTokenCount) {
                droppedKeyphraseTokens.add(DroppedKeyphraseToken.CREATOR.createFromParcel(parcel))
            }
            val totalCount = parcel.readInt()
            val proposedSkuCount = parcel.readInt()
            // entries are taken as read from the parcel, nulls included
            val proposedSkus = ArrayList<AbstractSku?>(proposedSkuCount)
            for (i in 0 until proposedSkuCount) {
                // This class's loader resolves the SKU classes named in the parcel.
                proposedSkus.add(parcel.readParcelable<AbstractSku>(KeyphrasePermutation::class.java.classLoader))
            }

            return KeyphrasePermutation(keyphrase, droppedKeyphraseTokens, totalCount, proposedSkus as List<AbstractSku>)
        }

        override fun newArray(size: Int): Array<KeyphrasePermutation?> {
            return arrayOfNulls(size)
        }
    }
}
