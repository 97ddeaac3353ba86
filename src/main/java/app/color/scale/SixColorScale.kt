/*
 * Groups six Compose colors into one scale whose equality, hash and text form are all computed
 * slot by slot through Color2 helpers; only the three and five slots are readable from outside.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color
import app.graphics.Color2

/**
 * A value class for six colors; equality and hashing go through Color2 helpers rather than raw
 * comparison, so two scales are equal exactly when Color2 considers every slot equal.
 */
class SixColorScale(
    private val zero: Color,
    private val one: Color,
    private val two: Color,
    val three: Color,
    private val four: Color,
    val five: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SixColorScale) return false

        // Slots are compared in order, and the first mismatch returns false without checking the
        // rest.
        if (!Color2.valuesEqual(this.zero, other.zero)) return false
        if (!Color2.valuesEqual(this.one, other.one)) return false
        if (!Color2.valuesEqual(this.two, other.two)) return false
        if (!Color2.valuesEqual(this.three, other.three)) return false
        if (!Color2.valuesEqual(this.four, other.four)) return false
        if (!Color2.valuesEqual(this.five, other.five)) return false

        return true
    }

    /**
     * Combines the six slot hashes in the same order equals checks them, multiplying by 31 before
     * each addition, so a slot added to equals must also be added here to keep equal scales
     * hashing alike.
     */
    override fun hashCode(): Int {
        var result = Color2.hashCodeOf(zero)
        result = 31 * result + Color2.hashCodeOf(one)
        result = 31 * result + Color2.hashCodeOf(two)
        result = 31 * result + Color2.hashCodeOf(three)
        result = 31 * result + Color2.hashCodeOf(four)
        result = 31 * result + Color2.hashCodeOf(five)
        return result
    }

    override fun toString(): String {
        return "VallarelSixColorScale(zero=${Color2.toStringOf(zero)}, one=${Color2.toStringOf(one)}, two=${
            Color2.toStringOf(
                two
            )
        }, three=${Color2.toStringOf(three)}, four=${Color2.toStringOf(four)}, five=${Color2.toStringOf(five)})"
    }
}
