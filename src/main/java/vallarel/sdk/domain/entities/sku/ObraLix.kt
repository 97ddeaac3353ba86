/*
 * Holds a titled SKU section made of a list of SkuSpecification entries and moves it to and from
 * an Android Parcel. Equality and hashing add the list to the title, type and showMore checks
 * inherited from SkuSection. The creator reads fields in exactly the order writeToParcel writes
 * them: title, type, count, specs, then the showMore flag.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import java.util.Objects
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification

class ObraLix(override val title: String,
                        override val type: TapAction,
                        private val values: List<SkuSpecification>,
                        override val showMore: ShowMore?) : SkuSection() {

    /**
     * The cast runs only after super.equals has confirmed that other has this exact class.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) && values == (other as ObraLix).values

    override fun hashCode(): Int = Objects.hash(super.hashCode(), values)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The enum travels by name, and TapAction.valueOf on read throws IllegalArgumentException
        // for a name it does not know.
        dest.writeString(type.name)
        // The count tells the reader how many SkuSpecification records follow, for example 2 and
        // then two records.
        dest.writeInt(values.size)
        for (value in values) value.writeToParcel(dest, flags)
        if (showMore == null) dest.writeInt(0) else {
            dest.writeInt(1)
            showMore.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObraLix> = ObraLixCreator()
    }

    class ObraLixCreator : Parcelable.Creator<ObraLix> {
        override fun createFromParcel(parcel: Parcel): ObraLix {
            val title = parcel.readString()!!
            val type = TapAction.valueOf(parcel.readString()!!)
            val valuesLength = parcel.readInt()
            val values = mutableListOf<SkuSpecification>()
            for (i in 0 until valuesLength) {
                val value = SkuSpecification.CREATOR.createFromParcel(parcel)
                values.add(value)
            }
            val showMore = if (parcel.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(parcel)
            return ObraLix(title, type, values, showMore)
        }

        override fun newArray(size: Int): Array<ObraLix?> = arrayOfNulls(size)
    }
}
