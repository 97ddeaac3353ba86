/*
 * Turns band and cup measurements into band and cup size labels. Callers check the band with
 * createBraBand, pass the resulting ValidBraBand to createBraCup, and give both valid values to
 * getSizes. getSizes rounds the band to a multiple of five and picks a cup letter from the
 * cup-minus-band difference.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import catalog.attributes.AbstractSizeSpec

class BraWizard : AbstractSizeSpec(), Parcelable {

    /**
     * Thresholds must stay ascending, since findCupLetter returns the first key not below the
     * difference.
     */
    private val cupSizes =
        linkedMapOf(12.0 to "A", 15.0 to "B", 17.0 to "C", 20.0 to "D", 22.0 to "E", 25.0 to "F", 28.0 to "G", 30.0 to "H")

    fun createBraBand(measurement: Double): BraBand {
        return if (isInvalidBandMeasurement(measurement)) InvalidBraBand else ValidBraBand(measurement)
    }

    private fun isInvalidBandMeasurement(measurement: Double): Boolean {
        return measurement < 58.0 || measurement > 132.0
    }

    fun createBraCup(measurement: Double, band: ValidBraBand): BraCup {
        return if (isInvalidCupMeasurement(
                measurement,
                band.value
            )
        ) InvalidBraCup else ValidBraCup(measurement)
    }

    private fun isInvalidCupMeasurement(cupMeasurement: Double, bandMeasurement: Double): Boolean {
        // Both values must lie in 58..132, and the cup may not be below the band; band 80 with cup
        // 78 is invalid.
        return cupMeasurement < 58.0 || cupMeasurement > 132.0 || cupMeasurement < bandMeasurement
    }

    fun getSizes(band: ValidBraBand, cup: ValidBraCup): Pair<Size, Size>? {
        var bandSize = formatBand(band)
        var cupSize = findCupLetter(cup, band)

        if (cupSize.isEmpty()) return null

        return Pair(Size(bandSize), Size(cupSize))
    }

    private fun formatBand(band: ValidBraBand): String {
        val roundedBand = roundBand(band)
        //convert Double e.g 90.0, to string and then to Big decimal
        val bigDecimal = BigDecimal(roundedBand.toString())
        //remove fractions
        return bigDecimal.toInt().toString()
    }

    private fun roundBand(band: ValidBraBand): Double {
        // Remainders below 3 round down and the rest round up: 82.9 gives 80.0, and 83.0 gives
        // 85.0.
        return when {
            band.value % 5.0 == 0.0 -> {
                band.value
            }
            band.value % 5.0 < 3.0 -> {
                band.value - (band.value % 5.0)
            }
            else -> {
                band.value + (5 - (band.value % 5.0))
            }
        }
    }

    private fun findCupLetter(cup: ValidBraCup, band: ValidBraBand): String {
        // Uses the unrounded band. Band 80 with cup 96 gives 16, whose first threshold is 17, so
        // C. A difference above 30 gives an empty string, and getSizes then returns null.
        var diff = cup.value - band.value
        for (bef in cupSizes.keys) {
            if (diff <= bef) {
                return cupSizes[bef] ?: ""
            }
        }
        return ""
    }

    /**
     * No state is parcelled; createFromParcel reads and discards this placeholder int and builds a
     * fresh instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BraWizard> {
        override fun createFromParcel(parcel: Parcel): BraWizard {
            parcel.readInt()
            return BraWizard()
        }

        override fun newArray(size: Int): Array<BraWizard?> {
            return arrayOfNulls(size)
        }
    }
}
