/*
 * Holds a cart message of one or more progressive texts with a background color and an optional
 * graphic. It moves through a Parcel as count, texts, color, then graphic.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class CartMessage(
    val texts: List<ProgressiveText>,
    val backgroundColor: ThemedHexColor,
    val graphic: CartMessageGraphic?,
) : Parcelable {

    /**
     * Rejects an empty texts list with IllegalArgumentException. This check also runs in
     * createFromParcel, so a Parcel whose count is 0 fails to decode.
     */
    init {
        require(texts.isNotEmpty()) {
            "CartMessage texts list cannot be empty"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(texts.size)
            texts.forEach { writeParcelable(it, flags) }
            backgroundColor.writeToParcel(this, flags)
            writeParcelable(graphic, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartMessage> {
        override fun createFromParcel(source: Parcel): CartMessage {
            source.run {
                val texts = mutableListOf<ProgressiveText>().apply {
                    val size = readInt()
                    for (i in 0 until size) {
                        add(
                            source.readParcelable(CartMessage::class.java.classLoader)!!,
                        )
                    }
                }
                // Arguments are evaluated in the order written, so backgroundColor is read before
                // graphic, matching the write order; swapping these two lines would misread the
                // Parcel.
                return CartMessage(
                    texts = texts,
                    backgroundColor = ThemedHexColor.CREATOR.createFromParcel(this),
                    graphic = readParcelable(CartMessage::class.java.classLoader),
                )
            }
        }

        override fun newArray(size: Int): Array<CartMessage?> {
            return arrayOfNulls(size)
        }
    }
}
