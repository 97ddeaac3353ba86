/*
 * Represents one subscription choice, with a non-blank type, texts, a selection state and an
 * optional promo tag, and moves it through an Android Parcel in a fixed field order. equals and
 * hashCode look only at type. Two instances with the same type but different texts or selection
 * therefore count as the same key in sets and maps. type and tag are written inline, the tag after
 * a presence marker. The ProgressiveText fields use writeParcelable.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.PromoTag

class PlusSubscription(val type: NonBlankString,
                       val description: ProgressiveText,
                       val selected: Boolean,
                       val selectionPrompt: ProgressiveText,
                       val text: ProgressiveText?,
                       val value: ProgressiveText,
                       val tag: PromoTag?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality rests on type alone. The javaClass check also makes an instance of a subclass
     * unequal to a plain PlusSubscription.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlusSubscription

        if (type != other.type) return false

        return true
    }

    /**
     * Hashing only type keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is written inline with no presence marker. The reader therefore calls
        // NonBlankString.CREATOR first and unconditionally, which relies on type never being null.
        type.writeToParcel(dest, flags)
        dest.writeParcelable(description, flags)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeParcelable(selectionPrompt, flags)
        dest.writeParcelable(text, flags)
        dest.writeParcelable(value, flags)
        // The 0/1 marker lets the reader skip PromoTag parsing when no tag was written.
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
    }

    class PlusSubscriptionCreator : Parcelable.Creator<PlusSubscription> {
        override fun createFromParcel(parcel: Parcel): PlusSubscription {
            val type = NonBlankString.CREATOR.createFromParcel(parcel)
            // description, selectionPrompt and value are required by the constructor, so !! throws
            // if any of them was parcelled as null. text is allowed to stay null.
            val description = parcel.readParcelable<ProgressiveText>(PlusSubscription::class.java.classLoader)!!
            val selected = parcel.readInt() != 0
            val selectionPrompt = parcel.readParcelable<ProgressiveText>(PlusSubscription::class.java.classLoader)!!
            val text = parcel.readParcelable<ProgressiveText>(PlusSubscription::class.java.classLoader)
            val value = parcel.readParcelable<ProgressiveText>(PlusSubscription::class.java.classLoader)!!
            var tag: PromoTag? = null
            if (parcel.readInt() != 0) {
                tag = PromoTag.CREATOR.createFromParcel(parcel)
            }
            return PlusSubscription(type, description, selected, selectionPrompt, text, value, tag)
        }

        override fun newArray(size: Int): Array<PlusSubscription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlusSubscription> = PlusSubscriptionCreator()
    }
}
