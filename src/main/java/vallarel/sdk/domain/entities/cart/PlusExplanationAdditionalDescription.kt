/*
 * Holds a call-to-action text and a non-empty list of benefit explanations. These are written to a
 * parcel as the CTA, then a count, then each benefit, and CREATOR reads back the same sequence
 * through the constructor.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText

class PlusExplanationAdditionalDescription(
    val moreCTA: ProgressiveText,
    val benefits: List<PlusBenefitExplanation>,
) : Parcelable {
    init {
        // This check also runs on unparcel, so a count of 0 read back makes createFromParcel throw
        // IllegalArgumentException here.
        require(benefits.isNotEmpty()) { "Benefits list must not be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(moreCTA, flags)
        // The size prefix tells createFromParcel how many benefit records to read, for example 3
        // followed by three benefit records.
        dest.writeInt(benefits.size)
        benefits.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusExplanationAdditionalDescription> {
            override fun createFromParcel(parcel: Parcel): PlusExplanationAdditionalDescription {
                // The !! throws if the parcel held null in this slot, since moreCTA is non-null.
                val moreCTA = parcel.readParcelable<ProgressiveText>(PlusExplanationAdditionalDescription::class.java.classLoader)!!
                val size = parcel.readInt()
                val benefits = ArrayList<PlusBenefitExplanation>(size)
                repeat(size) { benefits.add(PlusBenefitExplanation.CREATOR.createFromParcel(parcel)) }
                return PlusExplanationAdditionalDescription(moreCTA = moreCTA, benefits = benefits)
            }

            override fun newArray(size: Int): Array<PlusExplanationAdditionalDescription?> = arrayOfNulls(size)
        }
    }
}
