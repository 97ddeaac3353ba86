package app.typography

import app.resources3.FontFamilyIds
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight as e0_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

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
        object Normal : FontWeight(e0_2.Normal)
        object DemiBold : FontWeight(e0_2.SemiBold)
        object ExtraBold : FontWeight(e0_2.ExtraBold)
    }

    companion object {
        /**
         * Every text style uses this family, and each font file is tied to the weight that chooses
         * it.
         */
        val value = FontFamily(
            Font(
                FontFamilyIds.tt_commons_pro_normal,
                AppFonts.FontWeight.Normal.value
            ),
            Font(
                FontFamilyIds.tt_commons_pro_demi_bold,
                AppFonts.FontWeight.DemiBold.value
            ),
            Font(
                FontFamilyIds.tt_commons_pro_extra_bold,
                AppFonts.FontWeight.ExtraBold.value
            ),
        )
    }

    /**
     * Sizes are in descending order; a name gives a rank, not a value, and Large means 18 while
     * Large22 means 22.
     */
    sealed class FontSize(val value: TextUnit) {
        object Ultra32 : FontSize(32.sp)
        object Huge26 : FontSize(26.sp)
        object Large22 : FontSize(22.sp)
        object MediumLarge20 : FontSize(20.sp)
        object Large : FontSize(18.sp)
        object Medium : FontSize(16.sp)
        object Small : FontSize(14.sp)
        object Smaller : FontSize(13.sp)
        object CompactSmall : FontSize(11.sp)
    }
}
