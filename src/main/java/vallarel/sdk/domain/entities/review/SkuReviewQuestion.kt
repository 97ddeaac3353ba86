/*
 * Models a review question with its answer list and writes it to a Parcel as id, text, type, then
 * an answer count followed by each answer, which the creator reads back in the same order.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class SkuReviewQuestion(
        override var baseObjectId: Long,
        val text: String,
        val type: String,
        val answers: List<SkuReviewAnswer>
) : BaseObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(text)
        dest.writeString(type)
        dest.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SkuReviewQuestion> {
        override fun createFromParcel(parcel: Parcel): SkuReviewQuestion {
            val id = parcel.readLong()
            val text = parcel.readString()
            val type = parcel.readString()
            // answerCount tells the loop how many SkuReviewAnswer records follow; a count of 0
            // gives an empty list.
            val answerCount = parcel.readInt()
            val answers = ArrayList<SkuReviewAnswer>(answerCount)
            for (i in 0 until answerCount) {
                answers.add(SkuReviewAnswer.CREATOR.createFromParcel(parcel))
            }
            // !! turns a null text or type into a NullPointerException instead of building a
            // question with missing fields.
            return SkuReviewQuestion(id, text!!, type!!, answers)
        }

        override fun newArray(size: Int): Array<SkuReviewQuestion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuReviewQuestion> = Creator()
    }
}
