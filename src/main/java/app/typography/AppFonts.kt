package app.typography

import app.resources3.FontFamilyIds
import o3.e0_2
import o3.n_2
import o3.t_2
import y3.x_2

/**
 * Maps each weight to its own font file within a single family.
 */
internal class AppFonts {
    sealed class FontWeight(
        val value: e0_2
    ) {
        /**
         * Each weight object has one fixed value, which is reused for the font-file mapping below.
         */
        object Normal : FontWeight(e0_2.y.e())
        object DemiBold : FontWeight(e0_2.y.f())
        object ExtraBold : FontWeight(e0_2.y.h())
    }

    companion object {
        /**
         * Every text style uses this family, and each font file is tied to the weight that chooses
         * it.
         */
        val value = n_2.b(
            t_2.b(
                FontFamilyIds.tt_commons_pro_normal,
                AppFonts.FontWeight.Normal.value
            ),
            t_2.b(
                FontFamilyIds.tt_commons_pro_demi_bold,
                AppFonts.FontWeight.DemiBold.value
            ),
            t_2.b(
                FontFamilyIds.tt_commons_pro_extra_bold,
                AppFonts.FontWeight.ExtraBold.value
            ),
        )
    }

    /**
     * Sizes are in descending order; a name gives a rank, not a value, and Large means 18 while
     * Large22 means 22.
     */
    sealed class FontSize(val value: Long) {
        object Ultra32 : FontSize(x_2.f(32))
        object Huge26 : FontSize(x_2.f(26))
        object Large22 : FontSize(x_2.f(22))
        object MediumLarge20 : FontSize(x_2.f(20))
        object Large : FontSize(x_2.f(18))
        object Medium : FontSize(x_2.f(16))
        object Small : FontSize(x_2.f(14))
        object Smaller : FontSize(x_2.f(13))
        object CompactSmall : FontSize(x_2.f(11))
    }
}
