package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * A [Sentiments] for a product
 *
 * [mediocre] list of phrases for mediocre user feedback
 * [positive] list of phrases for positive user feedback
 * [negative] list of phrases for negative user feedback
 */
class Sentiments(
    val mediocre: List<String> = emptyList(),
    val positive: List<String> = emptyList(),
    val negative: List<String> = emptyList()
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Lists are written in the fixed order mediocre, positive, negative; createFromParcel
        // relies on the same order.
        dest.writeStringList(this.mediocre)
        dest.writeStringList(this.positive)
        dest.writeStringList(this.negative)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sentiments> = object : Parcelable.Creator<Sentiments> {
            // The lists are never null when written, so the !! only fails on a malformed parcel;
            // empty lists come back as empty lists.
            override fun createFromParcel(parcel: Parcel) = Sentiments(parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int): Array<Sentiments?> = arrayOfNulls(size)
        }
    }
}
