package vallarel.sdk.domain.entities

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Bottom overview component
 *
 * @param labels The optional labels to display; must not be empty when present
 * @param skuParams The optional list of [BuyableItemSkuParam]
 * @param button The button of the bottom overview component
 * @param sendStateOnPartialUpdate A value indicating if the state should be sent on a partial update
 */
data class BelviZo(
    val labels: List<ProgressiveText>?,
    val skuParams: List<BuyableItemSkuParam>?,
    val button: BelviZoButton,
    val sendStateOnPartialUpdate: Boolean
) : Parcelable {

    init {
        // Null means no labels; an empty list is refused so the two cases stay distinct.
        if (labels != null && labels.isEmpty()) {
            throw IllegalArgumentException("labels must not be empty")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag precedes each nullable list so null and a list can be told apart on read;
        // e.g. two labels write 1, 2, then both labels.
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            labels.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (skuParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skuParams.size)
            skuParams.forEach {
                // Items are written without a class name, so the reader must call
                // BuyableItemSkuParam.createFromParcel directly.
                it.writeToParcel(dest, flags)
            }
        }
        // Written with its class name, so the reader can rebuild whichever BelviZoButton
        // subtype was stored.
        dest.writeParcelable(button, flags)
        dest.writeInt(if (sendStateOnPartialUpdate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BelviZo> {
        override fun createFromParcel(parcel: Parcel): BelviZo {
            // Reads must follow writeToParcel's order: labels flag and list, sku flag and list,
            // button, then the boolean.
            val labels = if (parcel.readInt() == 0) {
                null
            } else {
                val labelCount = parcel.readInt()
                ArrayList<ProgressiveText>(labelCount).apply {
                    for (i in 0 until labelCount) {
                        add(parcel.readParcelable(BelviZo::class.java.classLoader)!!)
                    }
                }
            }
            val skuParams = if (parcel.readInt() == 0) {
                null
            } else {
                val skuParamCount = parcel.readInt()
                ArrayList<BuyableItemSkuParam>(skuParamCount).apply {
                    for (i in 0 until skuParamCount) {
                        add(BuyableItemSkuParam.createFromParcel(parcel))
                    }
                }
            }
            val button = parcel.readParcelable<BelviZoButton>(BelviZo::class.java.classLoader)!!
            // Any non-zero int is true, matching the 1/0 written.
            val sendStateOnPartialUpdate = parcel.readInt() != 0

            return BelviZo(labels, skuParams, button, sendStateOnPartialUpdate)
        }

        override fun newArray(size: Int): Array<BelviZo?> {
            return arrayOfNulls(size)
        }
    }
}
