/*
 * Holds a non-negative review score together with the number of reviews behind it. create is the
 * public entry point and returns null for missing, NaN, negative or inconsistent input instead of
 * throwing. The init block's require checks throw IllegalArgumentException for anything that
 * reaches the private constructor, including values read from a parcel.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class ReviewScore private  constructor(
    val score: Double ,
    val count: Int) : RootObject
{

    init {
        require(score >= 0 ){"cannot have a negative score"}
        require(count >= 0 ){"cannot have a negative count"}
        // Rejects a positive score with no reviews: for example, score 4.5 with count 0 fails,
        // while score 0.0 with count 0 passes.
        require(!(score > 0 && count <= 0)){"a score value without counts is invalid"}
    }

    companion object{

        @JvmField val  CREATOR: Parcelable.Creator<ReviewScore> = ParcelCreator()

        /**
         * Worked cases: create(4.2, 10) returns a ReviewScore. create(4.2, 0) returns null.
         * create(0.0, 0) returns a zero score. create(null, 3) returns null.
         */
        fun create( score: Double? , count: Int? ): ReviewScore?{

            return if( score == null || count == null ){
                null
            } else if(score.isNaN() || score < 0 || count < 0){
                null
            } else if (score > 0 && count == 0){
                null
            } else{
                ReviewScore(score, count)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(score)
        parcel.writeInt(count)
    }

    class ParcelCreator : Parcelable.Creator<ReviewScore> {

        /**
         * Reads the double and then the int, in the order writeToParcel wrote them. Invalid values
         * throw from init here rather than becoming null as they do in create.
         */
        override fun createFromParcel(parcel: Parcel): ReviewScore {
            return ReviewScore(
                score = parcel.readDouble(),
                count = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReviewScore?> = Array(size){null}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewScore) return false

        if (score != other.score) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + count
        return result
    }
}
