/*
 * Maps nullable strings to an alignment side and a control size, matching case-insensitively.
 */
package app.parsing

import app.domain.util.Side
import app.domain.util.SpacingSize

object AlignmentParsers {
    /**
     * Only "end" in any letter case gives END; null or any other text gives START.
     */
    fun parseAlignment(value: String?): Side =
        if (value.equals("end", ignoreCase = true)) Side.END else Side.START

    fun parseControlSize(value: String?): SpacingSize =
        if (value.equals("small", ignoreCase = true)) SpacingSize.SMALL else SpacingSize.DEFAULT
}
