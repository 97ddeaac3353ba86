/*
 * Pairs a RatingScore with an optional action; as a data class, its equality, hash and toString
 * come from both fields.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.RatingScore

data class Rating(
    val score: RatingScore,
    val action: Action?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Score is written inline and read via RatingScore.CREATOR, while the nullable action carries
     * its class name and may come back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        score.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): Rating = Rating(
                score = RatingScore.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable<Action>(Rating::class.java.classLoader),
            )
        }
    }
}
